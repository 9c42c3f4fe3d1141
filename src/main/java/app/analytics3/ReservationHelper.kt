/*
 * Adds, cancels and deletes game reservations through the network API and shows the related
 * dialogs. submitReservation posts a new reservation with a push body from buildPushRequest. On
 * success it records the game id in GameIdCache, runs the caller's callback, persists the WeChat
 * config and shows a success dialog; on failure it tracks the result and shows a toast.
 * addReservation and cancelReservation both go through changeReservation, which removes the id
 * from GameIdCache on success. The cancel dialog only tracks clicks and hands the decision to
 * caller callbacks, so the caller must start the request itself.
 */
package app.analytics3

import android.annotation.SuppressLint
import android.content.Context
import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics.flowableIoToMainTransformer
import app.analytics.getColor
import app.analytics.toJsonRequestBodyObject
import app.gamecache.GameIdCache
import app.ui2.PageTracker
import app.util.AppUtils
import app.util2.SettingsStore
import app.util2.ToastUtils
import app.util2.VoidCallback
import app.util2.gson
import app.util2.toJson
import callback.ActionCallback
import callback.CancelCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.entity.WechatConfigEntity
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.core.provider.IPushProvider
import com.gh.gamecenter.entity.ReserveReminderEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.gson.reflect.TypeToken
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import okhttp3.RequestBody
import okhttp3.ResponseBody

object ReservationHelper {
    /**
     * Passes deleteReservation = false, so changeReservation takes the cancelGameAppointment
     * branch.
     */
    @JvmStatic
    fun addReservation(game: GameEntity, refreshCallback: VoidCallback) {
        changeReservation(game, false, refreshCallback)
    }

    /**
     * Passes deleteReservation = true, so changeReservation takes the deleteGameAppointment
     * branch.
     */
    @JvmStatic
    fun cancelReservation(game: GameEntity, refreshCallback: VoidCallback) {
        changeReservation(game, true, refreshCallback)
    }

    @JvmStatic
    fun buildPushRequest(game: GameEntity?, context: Context): RequestBody {
        // Looks up the push provider through ARouter; if nothing is registered at the path, or it
        // is not an IPushProvider, jpush_id is sent as an empty string.
        val iPush = ARouter.getInstance().build("/push/push").navigation()
        val provider = iPush as? IPushProvider
        val jpushId = provider?.getRegistrationId(context) ?: ""
        // A null game gives region 0, and -1 is also sent as 0; for example, 2 goes out as 2 but
        // -1 becomes 0.
        val region = game?.regionSettingValue ?: 0

        return mapOf(
            "jpush_id" to jpushId,
            "mirror_type" to if (region == -1) 0 else region,
        ).toJsonRequestBodyObject()
    }

    @SuppressLint("CheckResult")
    @JvmStatic
    fun submitReservation(context: Context, entity: GameEntity?, sourceEntrance: String = "其他", callback: VoidCallback) {
        RetrofitManager.getInstance().newApi.createGameAppointment(entity?.gameId ?: "", buildPushRequest(entity, context))
                .compose(flowableIoToMainTransformer())
                .subscribe(object : BiResponse<ReserveReminderEntity>() {
                    // The steps run in this order: result event, cache update, caller callback,
                    // config save, second tracking call, dialog. The callback therefore sees the
                    // game id already in GameIdCache.
                    override fun onSuccess(data: ReserveReminderEntity) {
                        // trackParams is spread onto the end as extra arguments, or an empty array
                        // when customAlbeDorData or its trackParams is null. The failure branch
                        // sends the same list with only the result value changed.
                        Analytics.trackEvent("AppointmentGameResult",
                                "game_name", entity?.displayName ?: "",
                                "game_id", entity?.gameId ?: "",
                                "game_type", entity?.categoryLabel ?: "",
                                "result", "成功",
                                "source_entrance", sourceEntrance,
                                "page_name", PageTracker.getCurrentPage().pageName,
                                "page_id", PageTracker.getCurrentPage().pageId,
                                "page_business_id", PageTracker.getCurrentPage().pageBusinessId,
                                "last_page_name", PageTracker.getPreviousPage().pageName,
                                "last_page_id", PageTracker.getPreviousPage().pageId,
                                "last_page_business_id", PageTracker.getPreviousPage().pageBusinessId,
                                "source", entity?.exposureEvent?.source?.toString() ?: "",
                                *(entity?.customAlbeDorData?.trackParams ?: arrayOf())
                        )
                        GameIdCache.addGameId(entity?.gameId ?: "")
                        callback.onComplete()
                        saveWechatConfig(data.wechatConfig)

                        if (entity != null) {
                            // isHaloPush and isSystemPush are null when the response has no
                            // matching config, so the call can tell an absent setting from a
                            // disabled one.
                            Analytics.trackAppointmentResult(
                                gameId = entity.gameId,
                                gameName = entity.displayName ?: "",
                                gameType = entity.categoryLabel,
                                isWeChatFollowed = data.wechatConfig.isAllEnabled(),
                                isHaloPush = if (data.hasPushConfig) data.pushConfig.isPushEnabled else null,
                                isSystemPush = if (data.hasSubscribeConfig) data.isSubscribed else null,
                            )
                        }

                        // Shown last, after all tracking and saving, and also reached when entity
                        // is null.
                        DialogHelper.showReservationSuccessDialog(context, entity, data)
                    }

                    override fun onFailure(exception: Exception) {
                        Analytics.trackEvent("AppointmentGameResult",
                                "game_name", entity?.displayName ?: "",
                                "game_id", entity?.gameId ?: "",
                                "game_type", entity?.categoryLabel ?: "",
                                "result", "失败",
                                "source_entrance", sourceEntrance,
                                "page_name", PageTracker.getCurrentPage().pageName,
                                "page_id", PageTracker.getCurrentPage().pageId,
                                "page_business_id", PageTracker.getCurrentPage().pageBusinessId,
                                "last_page_name", PageTracker.getPreviousPage().pageName,
                                "last_page_id", PageTracker.getPreviousPage().pageId,
                                "last_page_business_id", PageTracker.getPreviousPage().pageBusinessId,
                                "source", entity?.exposureEvent?.source?.toString() ?: "",
                                *(entity?.customAlbeDorData?.trackParams ?: arrayOf())
                        )
                        // Shows an empty toast when the exception has no message; the caller's
                        // callback does not run on failure.
                        ToastUtils.showToast(exception.message ?: "")
                    }
                })
    }

    /**
     * Writes the new config only if none could be read back, or if bind, follow, notice or
     * nickName differ; a change in other fields alone leaves the stored copy as it was.
     */
    private fun saveWechatConfig(entity: WechatConfigEntity) {
        val wechatConfigStr = SettingsStore.getString("wechat_config")
        // A stored value that fails to parse is treated as no value, so the new config overwrites
        // it.
        val lastWechatConfig = try {
            gson.fromJson<WechatConfigEntity>(wechatConfigStr, object : TypeToken<WechatConfigEntity>() {}.type)
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }

        if (lastWechatConfig == null ||
                entity.bind != lastWechatConfig.bind ||
                entity.follow != lastWechatConfig.follow ||
                entity.notice != lastWechatConfig.notice ||
                entity.nickName != lastWechatConfig.nickName) {
            SettingsStore.putString("wechat_config", entity.toJson())
        }
    }

    @JvmStatic
    fun showCancelDialog(context: Context, entity: GameEntity?, emptyCallback: VoidCallback) {
        // Delegates with no cancel listener and no dismiss callback, so only the confirm button
        // does anything beyond tracking.
        showCancelReservationDialog(context, entity, emptyCallback, null)
    }

    /**
     * dialogCancelCallback has only a Kotlin default, so Java callers pass it explicitly. A
     * reservation click is tracked as soon as the dialog is requested; a null entity skips every
     * tracking call but the dialog still shows.
     */
    @JvmStatic
    fun showCancelReservationDialog(context: Context, entity: GameEntity?, emptyCallback: VoidCallback, cancelListener: CancelCallback?, dialogCancelCallback: (() -> Unit)? = null) {
        if (entity != null) {
            Analytics.trackAppointmentClick(
                gameId = entity.gameId,
                gameName = entity.displayName ?: "",
                gameType = entity.categoryLabel
            )
        }
        // Each exit calls trackCancelClick with its own cancelType and then runs one callback:
        // confirm runs emptyCallback, cancel runs cancelListener and dismiss runs
        // dialogCancelCallback.
        CommonDialogs.buildAlertDialog(
            context = context,
            title = "取消预约",
            content = "取消之后你将无法收到游戏上线的通知，确定取消预约吗？",
            confirmText = "确定取消",
            cancelText = "暂不取消",
            confirmClickCallback = {
                if (entity != null) {
                    Analytics.trackCancelClick(
                        gameId = entity.gameId,
                        gameName = entity.displayName ?: "",
                        gameType = entity.categoryLabel,
                        cancelType = "确定取消"
                    )
                }
                emptyCallback.onComplete()
            },
            cancelClickCallback = {
                if (entity != null) {
                    Analytics.trackCancelClick(
                        gameId = entity.gameId,
                        gameName = entity.displayName ?: "",
                        gameType = entity.categoryLabel,
                        cancelType = "暂不取消"
                    )
                }
                cancelListener?.onCancel()
            },
            dismissCallback = {
                if (entity != null) {
                    Analytics.trackCancelClick(
                        gameId = entity.gameId,
                        gameName = entity.displayName ?: "",
                        gameType = entity.categoryLabel,
                        cancelType = "关闭弹窗"
                    )
                }
                dialogCancelCallback?.invoke()
            },
            options = CommonDialogs.DialogOptions(
                centerTitle = true,
                centerContent = true
            ),
            builder = {
                it.confirmTv.setTextColor(getColor(R.color.secondary_red, context))
            }
        )
    }

    @JvmStatic
    fun showDeleteReservationDialog(context: Context, emptyCallback: VoidCallback) {
        // Only the confirm action is wired, to emptyCallback, and the last argument is null.
        DialogHelper.showConfirmDialog(context, "删除预约", "游戏已上线，你可以删除此预约记录，确定删除吗？",
                "确定删除", "暂不删除", object : ActionCallback {
            override fun onAction() {
                emptyCallback.onComplete()
            }
        }, null)
    }

    /**
     * Both endpoints take the same push body, built with the application context because no
     * Context is passed in. Subscribing on io and observing on main delivers the callbacks on the
     * main thread.
     */
    @SuppressLint("CheckResult")
    private fun changeReservation(entity: GameEntity, deleteReservation: Boolean, refreshCallback: VoidCallback) {
        val observable = if (deleteReservation) {
            RetrofitManager.getInstance().newApi.deleteGameAppointment(entity.gameId, buildPushRequest(entity, HaloApp.getInstance().application))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            RetrofitManager.getInstance().newApi.cancelGameAppointment(entity.gameId, buildPushRequest(entity, HaloApp.getInstance().application))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        observable.subscribe(object : BiResponse<ResponseBody>() {
            override fun onSuccess(data: ResponseBody) {
                // Runs on success of either branch, so addReservation also removes the game id
                // from GameIdCache before refreshCallback runs.
                GameIdCache.removeGameId(entity.gameId)
                refreshCallback.onComplete()
            }

            override fun onFailure(exception: Exception) {
                // A failure only shows a toast and logs; refreshCallback is not called, so the
                // caller's UI is not refreshed.
                AppUtils.showToastText(HaloApp.getInstance().application, exception.message)
                exception.printStackTrace()
            }
        })
    }
}
