/*
 * Binds game download buttons and list rows, and decides what a tap does. bindDownloadClick picks
 * one click handler at bind time by checking, in order, teenager mode, a special-download region
 * rule, reservation, an H5 download rule, a mini game, an H5 link, and then the APK count.
 * updateDownloadButton and bindGameHolder set the label and style from DownloadManager records,
 * installed packages and VHelper entries. handleDownloadClick then dispatches on the button's
 * current text, so the labels written here and in downloadGame decide what the next tap does.
 * Download paths run a HandlerChainBuilder chain whose final callback is one of the action classes
 * at the end of the object.
 */
package app.analytics3

import android.content.Context
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.filter.RegionSetting
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PluginLocation
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.feature.view.DownloadButton
import com.gh.vspace.VHelper
import app.adapter.GameItemViewHolder
import app.analytics.Analytics
import app.analytics.gameStartInstall
import app.analytics.CommonDialogs
import app.analytics.DarkModeManager
import app.analytics.EventLogger
import app.analytics.FileUtils
import app.analytics.HomeStatistics
import app.analytics.StoragePermissionHelper
import app.analytics.getColor
import app.analytics.getOrNullSafe
import app.analytics.setDownloadTipsAnimation
import app.analytics.setGone
import app.analytics.setTagObject
import app.analytics.dpToPx
import app.analytics.hasSimulatorGame
import app.analytics.isDualDownloadLocal
import app.analytics.isDualDownloadVGame
import app.config.ApiConfig
import app.config.AppExecutors
import app.gamecache.GameIdCache
import app.gamedetail.PermissionDialog
import app.history.HistoryRecorder
import app.installed2.InstalledGameManager
import app.region.RegionFilter
import app.ui2.PageTracker
import app.unzip.XApkInstaller
import app.util.AppUtils
import app.util2.SettingsStore
import app.util2.ToastUtils
import app.util2.VoidCallback
import download.ActivityPromptHandler
import download.AddressDialogHandler
import download.ApkDownloadHandler
import download.ApkInstallHandler
import download.ConfirmDialogHandler
import download.ConfirmDownloadHandler
import download.DownloadDialogHandler
import download.FallbackHandler
import download.GameDetailHandler
import download.HandlerChainBuilder
import download.NetworkCheckHandler
import download.StartGameHandler
import download.VSpaceDownloadHandler
import download2.DownloadEntity
import download2.DownloadStatus
import app.download3.DownloadManager
import app.download4.GameDownloadDialog
import game.action.MiniAppLauncher
import apk.server.InstallTrackerHolder
import reserve.DeviceRemindDialog
import simulator.download.DownloadRecordHelper
import simulator.download.SimulatorDownloadDialog
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import androidx.collection.ArrayMap
import app.util2.PageParamHolder
import callback.CancelCallback
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.teenagermode.TeenagerModeActivity

/**
 * 游戏下载帮助类
 * 下载流程的入口
 * 负责游戏下载和安装流程
 */
object GameDownloadHelper {

    // ---- Public API ----

    @JvmStatic
    fun bindDownloadClick(
        context: Context,
        downloadBtn: View,
        gameEntity: GameEntity,
        i: Int,
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?,
        entrance: String,
        sourceEntrance: String = "其他",
        location: String,
        exposureEvent: ExposureEvent?,
        reAppointmentCallback: VoidCallback?,
        reserveCallback: VoidCallback?,
        reDownloadCallback: VoidCallback?
    ) {
        (downloadBtn as? DownloadButton)?.setTagObject(gameEntity)
        // Any PermissionDialog still attached to the activity, found by its class name tag, is
        // dismissed before rebinding. dismissAllowingStateLoss avoids the exception a normal
        // dismiss throws after state has been saved. Nothing happens when the context is not an
        // AppCompatActivity.
        val appCompatActivity = context as? AppCompatActivity
        (appCompatActivity?.supportFragmentManager
            ?.findFragmentByTag(PermissionDialog::class.java.name) as PermissionDialog?)
            ?.dismissAllowingStateLoss()

        // The branches are tested in this order and at most one listener is set. Teenager mode
        // therefore overrides every other case. Because the choice is made at bind time, a change
        // in reservation or download state only takes effect after the button is bound again.
        if (SettingsStore.getBoolean("teenager_mode")) {
            downloadBtn.setOnClickListener {
                showTeenagerDialog(gameEntity, context, it)
            }
        } else if (RegionFilter.isSpecialDownloadGame(gameEntity.gameId)) {
            val forumDownloadInfo = RegionFilter.findSpecialDownload(gameEntity.gameId)
            // When the special-download game has no info, no listener is set here, so the button
            // keeps whatever listener it already had.
            if (forumDownloadInfo != null) {
                downloadBtn.setOnClickListener {
                    showForumDialog(context, forumDownloadInfo, entrance, it)
                }
            }
        } else {
            // Reservable games always go through the reserve or cancel flow, whatever APKs they
            // list.
            if (gameEntity.isReservable()) {
                downloadBtn.setOnClickListener {
                    onReserveOrDownloadClick(
                        gameEntity, sourceEntrance, reDownloadCallback,
                        context, entrance, reAppointmentCallback,
                        exposureEvent, adapter, i, reserveCallback, it
                    )
                }
            } else {
                // An H5 download rule from RegionFilter takes precedence over mini games and over
                // the APK list.
                val gameH5Download = RegionFilter.findH5Download(gameEntity.gameId)
                if (gameH5Download != null) {
                    downloadBtn.setOnClickListener {
                        startH5Download(context, gameEntity, gameH5Download, it)
                    }
                } else if (gameEntity.hasMiniGameAppId()) {
                    downloadBtn.setOnClickListener {
                        launchMiniGame(gameEntity, reAppointmentCallback, reDownloadCallback, it)
                    }
                } else {
                    // Zero APKs without an h5Link does not match this test or the single-APK test,
                    // so it falls through to the last branch, the same as two or more APKs.
                    if (gameEntity.validApkList.size == 0
                        && gameEntity.h5Link != null
                    ) {
                        downloadBtn.setOnClickListener {
                            openLinkPage(reDownloadCallback, gameEntity, context, it)
                        }
                    } else if (gameEntity.validApkList.size == 1) {
                        downloadBtn.setOnClickListener {
                            launchOrInstallGame(
                                downloadBtn, context, gameEntity,
                                reDownloadCallback, reAppointmentCallback, i, adapter,
                                entrance, location, exposureEvent, reserveCallback, it
                            )
                        }
                    } else {
                        // Two or more APKs lead to a short handler chain that ends by showing
                        // GameDownloadDialog.
                        downloadBtn.setOnClickListener {
                            startPluginDownload(
                                reDownloadCallback, reAppointmentCallback,
                                gameEntity, context, exposureEvent, entrance,
                                location, it
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * bindDownloadButton, bindDownloadButtonEvent and bindDownloadButtonExposure each fill one
     * more argument with null and delegate to the next, ending in bindDownloadClick.
     */
    @JvmStatic
    fun bindDownloadButton(
        context: Context,
        downloadButton: DownloadButton,
        gameEntity: GameEntity,
        i: Int,
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?,
        entrance: String,
        location: String,
        sourceEntrance: String = "其他"
    ) {
        // No exposure event is passed, so later exposure reports for this button receive null.
        bindDownloadButtonEvent(
            context, downloadButton, gameEntity, i, adapter,
            entrance, sourceEntrance, location, null
        )
    }

    @JvmStatic
    fun bindDownloadButtonEvent(
        context: Context,
        downloadButton: DownloadButton,
        gameEntity: GameEntity,
        i: Int,
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?,
        entrance: String,
        sourceEntrance: String = "其他",
        location: String,
        exposureEvent: ExposureEvent?
    ) {
        // The null here becomes handleDownloadCallBack in the next overload.
        bindDownloadButtonExposure(
            context, downloadButton, gameEntity, i, adapter,
            entrance, sourceEntrance, location, exposureEvent, null
        )
    }

    @JvmStatic
    fun bindDownloadButtonExposure(
        context: Context,
        downloadBtn: DownloadButton,
        gameEntity: GameEntity,
        i: Int,
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?,
        entrance: String,
        sourceEntrance: String = "其他",
        location: String,
        exposureEvent: ExposureEvent?,
        handleDownloadCallBack: VoidCallback?
    ) {
        // handleDownloadCallBack is placed in the reAppointmentCallback slot, and reserveCallback
        // and reDownloadCallback are null. Only the paths that fire reAppointmentCallback will
        // therefore call it back.
        bindDownloadClick(
            context, downloadBtn, gameEntity, i, adapter,
            entrance, sourceEntrance, location, exposureEvent,
            handleDownloadCallBack, null, null
        )
    }

    // ---- Event handling ----

    private fun onReserveOrDownloadClick(
        gameEntity: GameEntity, sourceEntrance: String, reDownloadCallback: VoidCallback?,
        context: Context, entrance: String, reAppointmentCallback: VoidCallback?,
        exposureEvent: ExposureEvent?, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?,
        position: Int, reserveCallback: VoidCallback?, view: View
    ) {
        // This class treats membership in GameIdCache as already reserved; updateDownloadButton
        // shows the reserved label for such ids. A game not yet in the cache starts a reservation,
        // and one already in it gets a cancel dialog.
        if (!GameIdCache.containsGameId(gameEntity.gameId)) {
            // The array alternates keys and values, as trackEvent expects. Missing names and
            // sources become empty strings, so the key/value pairing never shifts.
            val trackParams = arrayOf(
                "game_name", gameEntity.displayName ?: "",
                "game_id", gameEntity.gameId,
                "game_type", gameEntity.categoryLabel,
                "source_entrance", sourceEntrance,
                "page_name", PageTracker.getCurrentPage().pageName,
                "page_id", PageTracker.getCurrentPage().pageId,
                "page_business_id", PageTracker.getCurrentPage().pageBusinessId,
                "last_page_name", PageTracker.getPreviousPage().pageName,
                "last_page_id", PageTracker.getPreviousPage().pageId,
                "last_page_business_id", PageTracker.getPreviousPage().pageBusinessId,
                "source", gameEntity.exposureEvent?.source?.toString() ?: ""
            )
            // Extra key/value pairs from customAlbeDorData are spread after the fixed pairs. An
            // empty array is used when they are absent.
            val customTrackParams = gameEntity.customAlbeDorData?.trackParams ?: arrayOf<String>()
            Analytics.trackEvent("AppointmentGame", *trackParams, *customTrackParams)
            // This callback fires before the login requirement, so it runs whether or not the
            // reservation is later submitted.
            reDownloadCallback?.onComplete()
            // The reservation is submitted from the block handed to LoginGuard.requireLoginOnly,
            // so when it runs depends on that call.
            LoginGuard.requireLoginOnly(context, entrance) {
                onDownloadAfterReservation(
                    reAppointmentCallback, context, gameEntity,
                    sourceEntrance, exposureEvent, adapter, position, reserveCallback
                )
            }
        } else {
            // For an already reserved game, both callbacks fire at once, before any dialog is
            // shown.
            reDownloadCallback?.onComplete()
            reAppointmentCallback?.onComplete()
            // Status "download" leads to the delete-reservation dialog, which cancels without
            // logging the confirm click. Any other status leads to the cancel dialog, which logs
            // the confirm through confirmCancelReservation and logs the close through
            // DialogCancelListener.
            if ("download" == gameEntity.reserveStatus) {
                ReservationHelper.showDeleteReservationDialog(context) {
                    downloadAfterConfirm(gameEntity, adapter, position, reserveCallback)
                }
            } else {
                ReservationHelper.showCancelReservationDialog(
                    context, gameEntity,
                    { confirmCancelReservation(gameEntity, adapter, position, reserveCallback) },
                    DialogCancelListener(gameEntity)
                )
            }
        }
    }

    /**
     * The caller's reserveCallback arrives here under the name reDownloadCallback and is fired
     * after the row refresh.
     */
    private fun downloadAfterConfirm(
        gameEntity: GameEntity,
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?,
        position: Int,
        reDownloadCallback: VoidCallback?
    ) {
        // The row is refreshed only from the cancelReservation callback, so the label changes
        // after ReservationHelper reports back, not immediately.
        ReservationHelper.cancelReservation(gameEntity) {
            notifyAdapterItem(adapter, position, reDownloadCallback)
        }
    }

    /**
     * Refreshes one adapter row so it rebinds with the new reservation state, then fires the
     * callback. Both steps are skipped for a null adapter or a null callback.
     */
    private fun notifyAdapterItem(
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?, position: Int, reDownloadCallback: VoidCallback?
    ) {
        adapter?.notifyItemChanged(position)
        reDownloadCallback?.onComplete()
    }

    /**
     * The confirm click is logged before the cancellation is requested, so the log entry does not
     * depend on the outcome.
     */
    private fun confirmCancelReservation(
        gameEntity: GameEntity,
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?,
        position: Int,
        reDownloadCallback: VoidCallback?
    ) {
        AnalyticsEvents.trackAppointmentCancelDialogClick(
            "确定取消", gameEntity.gameId, gameEntity.displayName ?: ""
        )
        ReservationHelper.cancelReservation(gameEntity) {
            notifyAdapterItemCancel(adapter, position, reDownloadCallback)
        }
    }

    /**
     * Same steps as notifyAdapterItem, used after a cancellation confirmed from the cancel dialog.
     */
    private fun notifyAdapterItemCancel(
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?, position: Int, reDownloadCallback: VoidCallback?
    ) {
        adapter?.notifyItemChanged(position)
        reDownloadCallback?.onComplete()
    }

    /**
     * reAppointmentCallback fires before the reservation request is sent.
     */
    private fun onDownloadAfterReservation(
        reAppointmentCallback: VoidCallback?, context: Context,
        gameEntity: GameEntity, sourceEntrance: String,
        exposureEvent: ExposureEvent?, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?,
        position: Int, reserveCallback: VoidCallback?
    ) {
        reAppointmentCallback?.onComplete()
        // Exposure reporting, the row refresh and reserveCallback all wait for the
        // submitReservation callback.
        ReservationHelper.submitReservation(context, gameEntity, sourceEntrance) {
            onDownloadComplete(gameEntity, exposureEvent, adapter, position, reserveCallback)
        }
    }

    /**
     * The exposure is reported first. The row refresh then lets updateDownloadButton show the
     * reserved label before reserveCallback runs.
     */
    private fun onDownloadComplete(
        gameEntity: GameEntity, exposureEvent: ExposureEvent?,
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?, position: Int,
        reserveCallback: VoidCallback?
    ) {
        EventReporter.reportGameExposure(gameEntity, exposureEvent)
        adapter?.notifyItemChanged(position)
        reserveCallback?.onComplete()
    }

    private fun startH5Download(
        context: Context, gameEntity: GameEntity,
        regionInfo: RegionSetting.GameH5Download, view: View
    ) {
        // Only the dialog built from the region's H5 rule is shown; no callbacks fire and no row
        // is refreshed.
        DialogHelper.showH5DownloadDialog(context, gameEntity, regionInfo)
    }

    private fun launchMiniGame(
        gameEntity: GameEntity, reAppointmentCallback: VoidCallback?,
        reDownloadCallback: VoidCallback?, view: View
    ) {
        // The mini app is launched before either callback fires.
        MiniAppLauncher.launchMiniApp(gameEntity)
        reAppointmentCallback?.onComplete()
        reDownloadCallback?.onComplete()
    }

    private fun openLinkPage(
        reDownloadCallback: VoidCallback?, gameEntity: GameEntity,
        context: Context, view: View
    ) {
        reDownloadCallback?.onComplete()
        // This listener is set only when h5Link was non-null at bind time, which the non-null
        // assertion relies on.
        val h5Link = gameEntity.h5Link!!
        // Only links of type "play" are saved to history. The same flag tells the web page whether
        // it is in play mode.
        val shouldSave = "play" == h5Link.type
        if (shouldSave) {
            HistoryRecorder.saveGame(gameEntity)
        }
        context.startActivity(
            WebActivity.Companion.createCloseButtonIntent(
                context, gameEntity.h5Link!!.link,
                gameEntity.displayName, shouldSave, h5Link.closeButton
            )
        )
    }

    private fun launchOrInstallGame(
        downloadView: View, context: Context, gameEntity: GameEntity,
        reDownloadCallback: VoidCallback?, reAppointmentCallback: VoidCallback?,
        position: Int, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?,
        entrance: String, location: String,
        exposureEvent: ExposureEvent?, reserveCallback: VoidCallback?, view: View
    ) {
        val reTaskCallback = VoidCallback {
            runDownloadAction(
                reDownloadCallback, reAppointmentCallback, context,
                downloadView, gameEntity, position, adapter,
                entrance, location, exposureEvent, reserveCallback
            )
        }
        // A button already showing launch skips the storage permission check and runs the action
        // directly. Otherwise the check receives reTaskCallback together with the first APK's
        // format and decides when it runs.
        if (downloadView is DownloadButton &&
            downloadView.text == context.getString(R.string.launch)
        ) {
            reTaskCallback.onComplete()
        } else {
            StoragePermissionHelper.checkStoragePermissionForGame(
                context, gameEntity.gameId, gameEntity.displayName ?: "",
                gameEntity.categoryLabel,
                gameEntity.validApkList.firstOrNull()?.format,
                reTaskCallback
            )
        }
    }

    /**
     * Fires both callbacks, then handles the tap according to the current button label.
     */
    private fun runDownloadAction(
        reDownloadCallback: VoidCallback?, reAppointmentCallback: VoidCallback?,
        context: Context, downloadView: View, gameEntity: GameEntity,
        position: Int, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?,
        entrance: String, location: String,
        exposureEvent: ExposureEvent?, reserveCallback: VoidCallback?
    ) {
        reDownloadCallback?.onComplete()
        reAppointmentCallback?.onComplete()
        handleDownloadClick(
            context, downloadView, gameEntity, position, adapter,
            entrance, location, exposureEvent, reserveCallback
        )
    }

    private fun startPluginDownload(
        reDownloadCallback: VoidCallback?, reAppointmentCallback: VoidCallback?,
        gameEntity: GameEntity, context: Context, exposureEvent: ExposureEvent?,
        entrance: String, location: String, view: View
    ) {
        reDownloadCallback?.onComplete()
        reAppointmentCallback?.onComplete()
        // The three handlers run in the order added. The final callback, ExposureClickAction,
        // ignores both of its arguments and shows GameDownloadDialog.
        val cb = HandlerChainBuilder()
            .apply {
                addHandler(AddressDialogHandler())
                addHandler(ActivityPromptHandler())
                addHandler(ConfirmDownloadHandler())
            }
            .withGameCallback(
                gameEntity.gameId,
                ExposureClickAction(
                    view, gameEntity, exposureEvent,
                    entrance, location
                )
            )
            .build()

        // build may return null, in which case the tap does nothing. canLaunch is passed through
        // as the chain's flag.
        cb?.handle(context, gameEntity, DownloadStatusHelper.canLaunch(gameEntity))
    }

    // ---- Teenager mode ----

    private fun showTeenagerDialog(
        gameEntity: GameEntity, context: Context, view: View
    ) {
        // The dialog show is logged before the dialog is built. Each of the three outcomes logs a
        // different label: exit, close button and dismiss.
        Analytics.trackTeenagerModeDialogShow(
            gameEntity.gameId, gameEntity.displayName ?: "", gameEntity.categoryLabel
        )
        CommonDialogs.buildAlertDialog(
            context,
            "提示",
            "当前处于儿童/青少年模式， \n暂不提供游戏下载",
            "退出青少年模式",
            "关闭",
            ExitTeenagerModeAction(context, gameEntity),
            CloseLogAction(gameEntity),
            dismissCallback = CloseDialogLogAction(gameEntity),
            options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true)
        )
    }

    private fun showForumDialog(
        context: Context,
        specialDownload: RegionSetting.GameSpecialDownloadInfo,
        entrance: String, view: View
    ) {
        // The negative button text is empty and its action does nothing, so only the forum button
        // has an effect.
        CommonDialogs.buildAlertDialog(
            context,
            "提示",
            specialDownload.hintText,
            "前往论坛",
            "",
            RegionFilterAction(specialDownload, context, entrance),
            {},
            options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true)
        )
    }

    // ---- Download queue ----

    fun updateDownloadQueue(
        gameEntity: GameEntity, downloadEntity: DownloadEntity,
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?, position: Int
    ) {
        // Each download name owns a FIFO queue of platforms held by DownloadManager, and the queue
        // head is the platform whose entity the row shows. An event for another game only
        // refreshes the row.
        if (gameEntity.gameId == downloadEntity.gameId) {
            var queueByPackage: LinkedBlockingQueue<String>? =
                DownloadManager.getInstance().getPlatformQueue(downloadEntity.name)
            // The queue is created on first use and registered, so later calls with the same name
            // share it.
            if (queueByPackage == null) {
                queueByPackage = LinkedBlockingQueue()
                DownloadManager.getInstance()
                    .putPlatformQueue(downloadEntity.name, queueByPackage)
            }

            val platform = downloadEntity.platform
            val status = downloadEntity.status

            // A paused, cancelled or finished platform leaves the queue. Its entity is then shown
            // even though it is no longer the head.
            if (status == DownloadStatus.pause
                || status == DownloadStatus.cancel
                || status == DownloadStatus.done
            ) {
                queueByPackage.remove(platform)
                // A fresh ArrayMap replaces entryMap each time, so entryMap holds at most one
                // entity, the latest one shown.
                val entryMap = ArrayMap<String, DownloadEntity>()
                gameEntity.entryMap = entryMap
                entryMap.put(platform, downloadEntity)
                adapter?.notifyItemChanged(position)
            } else {
                // Each non-empty platform is queued once. A repeated status event for a queued
                // platform adds nothing.
                if (!queueByPackage.contains(platform) && !TextUtils.isEmpty(platform)) {
                    queueByPackage.offer(platform)
                    // The delayed message, carrying the download name, is sent only when the queue
                    // grows to exactly two. For example, adding a third platform sends nothing,
                    // and the message goes out 3000 ms later through DownloadManager.
                    if (queueByPackage.size == 2) {
                        val msg = Message.obtain()
                        msg.obj = downloadEntity.name
                        msg.what = 293
                        DownloadManager.getInstance().sendDelayedMessage(msg, 3000L)
                    }
                }

                // Only an update for the queue head changes entryMap. With queue [a, b], an update
                // for b leaves the row showing a.
                if (platform != null && platform == queueByPackage.peek()) {
                    val entryMap = ArrayMap<String, DownloadEntity>()
                    gameEntity.entryMap = entryMap
                    entryMap.put(platform, downloadEntity)
                    // The row is not refreshed while DownloadManager reports this URL as paused.
                    if (DownloadStatus.pause != DownloadManager.getInstance()
                            .getStatusByUrl(downloadEntity.url)
                    ) {
                        adapter?.notifyItemChanged(position)
                    }
                }
            }
        } else {
            adapter?.notifyItemChanged(position)
        }
    }

    private fun startOrResumeDownload(
        context: Context, gameEntity: GameEntity, entrance: String?,
        location: String?, autoInstall: Boolean, startDownload: Boolean,
        exposureEvent: ExposureEvent?
    ) {
        // With a single APK and autoInstall false, any existing record is deleted first, so the
        // download starts again from scratch. autoInstall carries the isUpdate flag from
        // InstallCheckAction.
        if (gameEntity.validApkList.size == 1 && !autoInstall) {
            val downloadEntity = DownloadManager.getInstance().getEntryForGame(gameEntity)
            downloadEntity?.let { DownloadManager.getInstance().deleteDownload(it.url) }
        }
        DownloadManager.startFirstApkDownload(
            context, gameEntity, autoInstall, entrance,
            location, startDownload, exposureEvent
        )
    }

    fun updateDownloadButton(
        context: Context, downloadBtn: DownloadButton, gameEntity: GameEntity,
        hideViewButton: Boolean = false, pluginLocation: PluginLocation? = PluginLocation.only_game
    ) {
        // The button is hidden through setGone when the game's display name equals the app_name
        // string.
        downloadBtn.setGone(context.getString(R.string.app_name) == gameEntity.displayName)

        // The branches follow the same precedence as bindDownloadClick, so each label matches the
        // handler the button gets.
        when {
            SettingsStore.getBoolean("teenager_mode") || RegionFilter.isSpecialDownloadGame(gameEntity.gameId) -> {
                downloadBtn.text = "查看"
                downloadBtn.buttonStyle = DownloadButton.ButtonStyle.TEENAGER_MODE
            }

            gameEntity.isReservable() -> {
                if (!GameIdCache.containsGameId(gameEntity.gameId)) {
                    downloadBtn.text = "预约"
                    downloadBtn.buttonStyle = DownloadButton.ButtonStyle.RESERVABLE
                } else {
                    downloadBtn.text = "已预约"
                    downloadBtn.buttonStyle = DownloadButton.ButtonStyle.RESERVED
                }
            }

            else -> {
                // An H5 download rule gives a clickable check label with the normal background and
                // a white fill.
                val h5Download = RegionFilter.findH5Download(gameEntity.gameId)
                if (h5Download != null) {
                    downloadBtn.isClickable = true
                    downloadBtn.text = context.getString(R.string.check)
                    downloadBtn.setBackgroundResource(R.drawable.download_button_normal_style)
                    downloadBtn.setFillColor(getColor(R.color.white, context))
                } else if (gameEntity.hasMiniGameAppId()) {
                    if (gameEntity.isMiniGameAppEnabled) {
                        downloadBtn.isClickable = false
                        downloadBtn.text = context.getString(R.string.off_shelve)
                        downloadBtn.buttonStyle = DownloadButton.ButtonStyle.NONE
                    } else {
                        downloadBtn.isClickable = true
                        downloadBtn.setBackgroundResource(R.drawable.download_button_normal_style)
                        downloadBtn.setFillColor(getColor(R.color.white, context))
                        downloadBtn.text = context.getString(R.string.quick_play)
                    }
                } else if (gameEntity.validApkList.isNotEmpty()
                    && gameEntity.downloadOffStatus == null
                ) {
                    // With one APK, the code first decides which record, local or cloud, drives
                    // the label.
                    if (gameEntity.validApkList.size == 1) {
                        var downloadEntity1 =
                            DownloadManager.getInstance().getEntryForGame(gameEntity)
                        // True for a local record that is still in progress or stopped, meaning
                        // any status other than done.
                        val hasNotNullAndNotDoneGame =
                            downloadEntity1 != null && downloadEntity1.status != DownloadStatus.done

                        val hasInstalledGame =
                            InstalledGameManager.isInstalledPackage(gameEntity.firstApkLink)
                        // The cloud download entry comes from VHelper and is looked up by game id
                        // and first APK link.
                        val cloudDownloadEntity =
                            VHelper.findDownloadEntity(gameEntity.gameId, gameEntity.firstApkLink)
                        val hasNotNullCloudGame = cloudDownloadEntity != null
                        // A finished local dual download counts here unless the package is
                        // installed and the record is not an update.
                        val hasDoneLocalGame = downloadEntity1?.status == DownloadStatus.done
                                && isDualDownloadLocal(downloadEntity1)
                                && !(hasInstalledGame && !downloadEntity1!!.isUpdate)

                        // Example cases: with nothing installed, no cloud entry and no local
                        // record, the result follows isSmoothDownloadMode. With the package not
                        // installed and a cloud entry present, the result is true. A record that
                        // is still active or done locally keeps the result false, unless it is a
                        // dual VGame download.
                        var hasAllDownloadGame = false
                        if (!hasInstalledGame && !hasNotNullCloudGame && downloadEntity1 == null) {
                            hasAllDownloadGame = gameEntity.isSmoothDownloadMode
                        } else if (!hasNotNullAndNotDoneGame && !hasDoneLocalGame) {
                            if (hasInstalledGame && hasNotNullCloudGame) {
                                hasAllDownloadGame = gameEntity.isSmoothDownloadMode
                            } else if (!hasInstalledGame) {
                                hasAllDownloadGame =
                                    if (!hasNotNullCloudGame) gameEntity.isSmoothDownloadMode else true
                            }
                        } else if (downloadEntity1 != null && isDualDownloadVGame(downloadEntity1)) {
                            hasAllDownloadGame = true
                        }

                        // Only when no local record is active or done locally, smooth mode
                        // applies, and a cloud entry exists does that cloud entry replace the
                        // local record.
                        if (!hasNotNullAndNotDoneGame && !hasDoneLocalGame
                            && hasAllDownloadGame
                            && cloudDownloadEntity != null
                        ) {
                            downloadEntity1 = cloudDownloadEntity
                        }

                        if (downloadEntity1 != null) {
                            when (downloadEntity1.status) {
                                DownloadStatus.done -> {
                                    // Finished simulator games with simulator data get their label
                                    // from DownloadStatusHelper instead.
                                    if (hasSimulatorGame(downloadEntity1) && gameEntity.simulator != null) {
                                        DownloadStatusHelper.refreshButton(
                                            context, gameEntity, downloadBtn, pluginLocation
                                        )
                                    } else if (hasAllDownloadGame) {
                                        // In smooth mode, a finished record shows update or launch
                                        // depending on whether an update exists for its game and
                                        // package.
                                        if (InstalledGameManager.hasGameUpdate(
                                                downloadEntity1.gameId,
                                                downloadEntity1.packageName, true
                                            )
                                        ) {
                                            downloadBtn.setText(R.string.update)
                                            downloadBtn.buttonStyle =
                                                DownloadButton.ButtonStyle.NORMAL
                                        } else {
                                            downloadBtn.setText(R.string.launch)
                                            downloadBtn.buttonStyle =
                                                DownloadButton.ButtonStyle.LAUNCH_OR_OPEN
                                        }
                                    } else {
                                        // The meta values unzip_status and unzip_percent are
                                        // stored as strings. A finished download can still be
                                        // unzipping, waiting in an install session, or have failed
                                        // to unzip.
                                        val unzipStatus = downloadEntity1.meta["unzip_status"] as String?
                                        if ("SUCCESS" == unzipStatus
                                            && XApkInstaller.hasInstallSession(downloadEntity1.path)
                                        ) {
                                            // An unzip success with an open install session shows
                                            // installing and returns before the final style
                                            // assignment.
                                            downloadBtn.progress = 100
                                            downloadBtn.setText(R.string.installing)
                                            downloadBtn.buttonStyle =
                                                DownloadButton.ButtonStyle.INSTALL_NORMAL
                                            return
                                        }
                                        if ("UNZIPPING" == unzipStatus) {
                                            val unzipPercent =
                                                downloadEntity1.meta["unzip_percent"] as String
                                            // The progress scale runs from 0 to 1000, so an
                                            // unzip_percent of "45.5" gives progress 455 and the
                                            // label "45.5%". A missing value makes the non-null
                                            // cast throw.
                                            downloadBtn.progress = (unzipPercent.toFloat() * 10).toInt()
                                            downloadBtn.setText("$unzipPercent%")
                                            downloadBtn.buttonStyle =
                                                DownloadButton.ButtonStyle.XAPK_UNZIPPING
                                            return
                                        }
                                        // A failed unzip offers install again and returns early.
                                        if ("FAILURE" == unzipStatus) {
                                            downloadBtn.setText(R.string.install)
                                            downloadBtn.buttonStyle =
                                                DownloadButton.ButtonStyle.INSTALL_NORMAL
                                            return
                                        }
                                        // An installed package whose record is not an update shows
                                        // update or launch. Anything else shows install.
                                        if (InstalledGameManager.isInstalledPackage(
                                                downloadEntity1.packageName
                                            )
                                            && !downloadEntity1.isUpdate
                                        ) {
                                            if (InstalledGameManager.hasGameUpdate(
                                                    downloadEntity1.gameId,
                                                    downloadEntity1.packageName
                                                )
                                            ) {
                                                downloadBtn.buttonStyle =
                                                    DownloadButton.ButtonStyle.NORMAL
                                                downloadBtn.setText(R.string.update)
                                            } else {
                                                downloadBtn.buttonStyle =
                                                    DownloadButton.ButtonStyle.LAUNCH_OR_OPEN
                                                downloadBtn.setText(R.string.launch)
                                            }
                                        } else {
                                            downloadBtn.buttonStyle =
                                                DownloadButton.ButtonStyle.INSTALL_NORMAL
                                            downloadBtn.setText(R.string.install)
                                        }
                                    }
                                    // Set final style for done status
                                    downloadBtn.buttonStyle = if (downloadEntity1.isPluggable
                                            && InstalledGameManager.isInstalledPackage(downloadEntity1.packageName)
                                        ) {
                                            DownloadButton.ButtonStyle.PLUGIN
                                        } else {
                                            DownloadButton.ButtonStyle.NORMAL
                                        }
                                }

                                // Interrupted statuses show resume, except cancel, which falls
                                // back to DownloadStatusHelper.
                                DownloadStatus.pause, DownloadStatus.timeout,
                                DownloadStatus.neterror, DownloadStatus.subscribe,
                                DownloadStatus.diskisfull, DownloadStatus.diskioerror,
                                DownloadStatus.overflow, DownloadStatus.cancel -> {
                                    if (downloadEntity1.status == DownloadStatus.cancel) {
                                        DownloadStatusHelper.refreshButton(
                                            context, gameEntity, downloadBtn, pluginLocation
                                        )
                                    } else {
                                        downloadBtn.buttonStyle = DownloadButton.ButtonStyle.NORMAL
                                        downloadBtn.setText(R.string.resume)
                                    }
                                }

                                else -> {}
                            }
                        } else {
                            // With no record to drive the label, DownloadStatusHelper decides it.
                            DownloadStatusHelper.refreshButton(context, gameEntity, downloadBtn, pluginLocation)
                        }
                    } else {
                        // Two or more APKs are always labelled by DownloadStatusHelper.
                        DownloadStatusHelper.refreshButton(context, gameEntity, downloadBtn, pluginLocation)
                    }
                } else {
                    val h5Link = gameEntity.h5Link
                    val downloadOffStatus = gameEntity.downloadOffStatus
                    // An h5Link wins over downloadOffStatus. Type "play" shows start_playing and
                    // any other type shows check; both stay clickable.
                    if (h5Link != null) {
                        downloadBtn.setText(
                            if ("play" == h5Link.type) {
                                context.getString(R.string.start_playing)
                            } else {
                                context.getString(R.string.check)
                            }
                        )
                        downloadBtn.isClickable = true
                        downloadBtn.buttonStyle = DownloadButton.ButtonStyle.NORMAL
                    } else {
                        // Status "dialog" shows check, "updating" shows updating, and any other
                        // value, including null with no APKs, shows none. Only that last case can
                        // hide the button, when hideViewButton is set.
                        when (downloadOffStatus) {
                            "dialog" -> {
                                downloadBtn.setText(context.getString(R.string.check))
                                downloadBtn.buttonStyle = DownloadButton.ButtonStyle.NORMAL
                            }
                            "updating" -> {
                                downloadBtn.setText(context.getString(R.string.updating))
                                downloadBtn.buttonStyle = DownloadButton.ButtonStyle.UPDATING
                            }
                            else -> {
                                downloadBtn.setText(context.getString(R.string.none))
                                downloadBtn.buttonStyle = DownloadButton.ButtonStyle.NONE
                                if (hideViewButton) {
                                    downloadBtn.visibility = View.GONE
                                }
                            }
                        }
                        // Every download-off label, including check, is made non-clickable.
                        downloadBtn.isClickable = false
                    }
                }
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun bindGameHolder(
        context: Context, gameEntity: GameEntity, holder: GameItemViewHolder,
        pluginLocation: PluginLocation? = PluginLocation.only_game, hideViewButton: Boolean = false,
        entrance: String? = null, showBrief: Boolean = false
    ) {
        // The game is tagged on the button so later code reading the tag sees the game that was
        // just bound.
        val downloadBtn = holder.downloadButton
        downloadBtn.setTagObject(gameEntity)
        // Reservable games hide the info text, set the tags and label, and return before any
        // download progress is read.
        if (gameEntity.isReservable()) {
            val downloadStatusView = holder.infoText
            downloadStatusView?.visibility = View.GONE
            updateHolderTags(holder, entrance, gameEntity.columnRecommend, showBrief)
            val holderDownloadBtn = holder.downloadButton
            updateDownloadButton(context, holderDownloadBtn, gameEntity, hideViewButton, pluginLocation)
            return
        }
        if (gameEntity.validApkList.isNotEmpty() && gameEntity.downloadOffStatus == null) {
            // A single APK hides both the info text and the animation and shows progress on the
            // button itself.
            if (gameEntity.validApkList.size == 1) {
                holder.infoText?.visibility = View.GONE
                holder.lottieView?.visibility = View.GONE
                bindSingleApk(context, holder, gameEntity, entrance, showBrief)
            } else {
                // With several APKs, the info text is shown unless teenager mode is on.
                holder.infoText?.visibility =
                    if (!SettingsStore.getBoolean("teenager_mode")) View.VISIBLE else View.GONE
                bindMultiApk(context, holder, gameEntity, entrance, showBrief)
            }
        } else {
            holder.infoText?.visibility = View.GONE
            holder.lottieView?.visibility = View.GONE
            updateHolderTags(holder, entrance, gameEntity.columnRecommend, showBrief)
        }
        // The label is set after the progress binding, so it overwrites any text bindSingleApk or
        // bindMultiApk wrote.
        val holderDownloadBtn = holder.downloadButton
        updateDownloadButton(context, holderDownloadBtn, gameEntity, hideViewButton, pluginLocation)
    }

    /**
     * Binds with default plugin location, the view button kept visible and the brief hidden.
     */
    fun bindHolderEntrance(
        context: Context, gameEntity: GameEntity, holder: GameItemViewHolder, entrance: String?
    ) {
        bindGameHolder(
            context, gameEntity, holder, PluginLocation.only_game,
            false, entrance
        )
    }

    /**
     * Passes a null entrance, so updateHolderTags shows the brief and hides the star and recommend
     * views.
     */
    fun bindGameHolderFlag(
        context: Context, gameEntity: GameEntity, holder: GameItemViewHolder, hideViewButton: Boolean
    ) {
        bindGameHolder(
            context, gameEntity, holder, PluginLocation.only_game,
            hideViewButton, null
        )
    }

    /**
     * The lottie view is always hidden first. Precedence: brief mode with a custom tag view, then
     * a recommend entrance with recommend data, then star and brief flags read from the entrance
     * text.
     */
    fun updateHolderTags(
        holder: GameItemViewHolder, entrance: String?, columnRecommend: LinkEntity?,
        showBrief: Boolean = false
    ) {
        holder.lottieView?.visibility = View.GONE

        // This branch leaves recommendView untouched and returns early.
        if (showBrief && holder.customTagView != null) {
            holder.customTagView!!.visibility = View.VISIBLE
            holder.starView?.visibility = View.GONE
            holder.briefView?.visibility = View.GONE
            return
        }

        // The recommend view needs both an entrance containing "recommend" and a non-null
        // columnRecommend. Otherwise the else branch runs.
        if (entrance != null && columnRecommend != null && entrance.contains("recommend")) {
            holder.recommendView?.visibility = View.VISIBLE
            holder.starView?.visibility = View.GONE
            holder.briefView?.visibility = View.GONE
            holder.recommendText?.text = columnRecommend.text
            // Without an icon, the icon is hidden and the padding becomes 6 dp on the left and 8
            // dp on the right.
            if (TextUtils.isEmpty(columnRecommend.icon)) {
                holder.recommendIcon?.visibility = View.GONE
                holder.recommendView?.setPadding(
                    dpToPx(6f), 0,
                    dpToPx(8f), 0
                )
            } else {
                holder.recommendIcon?.visibility = View.VISIBLE
                ImageUtils.loadImageSimple(holder.recommendIcon, columnRecommend.icon)
            }
        } else {
            holder.recommendView?.visibility = View.GONE
            // Examples: an entrance of "home_star" shows the star and hides the brief. A null or
            // empty entrance shows the brief. "brief_recommend" with a null columnRecommend also
            // shows the brief.
            if (entrance != null && entrance.contains("star")) {
                holder.starView?.visibility = View.VISIBLE
            } else {
                holder.starView?.visibility = View.GONE
            }
            if (entrance.isNullOrEmpty()
                || entrance.contains("brief") || entrance.contains("recommend")
            ) {
                holder.briefView?.visibility = View.VISIBLE
            } else {
                holder.briefView?.visibility = View.GONE
            }
        }
    }

    /**
     * Status "download" runs the full binding and "appointment" shows the reserved label directly.
     * Any other value leaves the holder unchanged.
     */
    fun bindHolderByDownloadState(holder: GameItemViewHolder, gameEntity: GameEntity) {
        if ("download" == gameEntity.reserveStatus) {
            val context = holder.downloadButton.context
            bindGameHolder(context, gameEntity, holder)
        } else if ("appointment" == gameEntity.reserveStatus) {
            holder.downloadButton.text = "已预约"
            holder.downloadButton.visibility = View.VISIBLE
            holder.downloadButton.buttonStyle = DownloadButton.ButtonStyle.RESERVED
            holder.infoText.visibility = View.GONE
            updateHolderTags(holder, null, null)
        }
    }

    /**
     * Shows a non-clickable view label; no listener is changed.
     */
    fun bindViewOnly(holder: GameItemViewHolder) {
        holder.downloadButton.visibility = View.VISIBLE
        holder.downloadButton.text = "查看"
        holder.downloadButton.isClickable = false
    }

    /**
     * Tags are set first, then progress is drawn only when a local record exists.
     */
    fun bindSingleApk(
        context: Context, holder: GameItemViewHolder, gameEntity: GameEntity,
        entrance: String?, showBrief: Boolean = false
    ) {
        updateHolderTags(holder, entrance, gameEntity.columnRecommend, showBrief)
        val downloadEntity = DownloadManager.getInstance().getEntryForGame(gameEntity)
        if (downloadEntity != null) {
            // A finished simulator game keeps the label set by updateDownloadButton instead of
            // showing progress.
            if (hasSimulatorGame(downloadEntity)) {
                if (downloadEntity.status != DownloadStatus.done) {
                    updateDownloadProgress(context, holder, downloadEntity)
                }
            } else {
                updateDownloadProgress(context, holder, downloadEntity)
            }
        }
    }

    /**
     * In multi-APK mode, progress is shown through the lottie animation instead of a bar. Button
     * progress uses a 0 to 1000 scale.
     */
    fun updateDownloadProgress(
        context: Context, holder: GameItemViewHolder,
        downloadEntity: DownloadEntity, mIsMulti: Boolean = false
    ) {
        when (downloadEntity.status) {
            DownloadStatus.done -> {
                if (mIsMulti) {
                    holder.lottieView?.visibility = View.VISIBLE
                    holder.lottieView?.let { setDownloadTipsAnimation(it, false) }
                }
                // As in updateDownloadButton, a finished download may still be unzipping or have
                // failed to unzip. A missing unzip_percent while unzipping makes the cast throw.
                val unzipStatus = downloadEntity.meta["unzip_status"] as String?
                if ("UNZIPPING" == unzipStatus) {
                    val unzipPercent = downloadEntity.meta["unzip_percent"] as String
                    holder.downloadButton.progress = (unzipPercent.toFloat() * 10).toInt()
                    holder.downloadButton.text = "$unzipPercent%"
                } else if ("FAILURE" == unzipStatus) {
                    holder.downloadButton.setText(R.string.install)
                    holder.downloadButton.buttonStyle =
                        DownloadButton.ButtonStyle.INSTALL_NORMAL
                } else {
                    // 1000 is the top of the scale, shown together with the hundred_percent label.
                    holder.downloadButton.progress = 1000
                    holder.downloadButton.setText(R.string.hundred_percent)
                }
            }

            DownloadStatus.pause, DownloadStatus.timeout, DownloadStatus.neterror,
            DownloadStatus.subscribe, DownloadStatus.diskisfull,
            DownloadStatus.diskioerror, DownloadStatus.overflow -> {
                if (mIsMulti) {
                    holder.lottieView?.visibility = View.VISIBLE
                    holder.lottieView?.let { setDownloadTipsAnimation(it, false) }
                }
                holder.downloadButton.buttonStyle = DownloadButton.ButtonStyle.NORMAL
                holder.downloadButton.text = context.getString(R.string.resume)
            }

            // In multi mode, the animation restarts only when the view is hidden, not animating,
            // or the system dark mode differs from the value last tagged on it.
            DownloadStatus.redirected, DownloadStatus.downloading -> {
                if (mIsMulti) {
                    holder.downloadButton.buttonStyle = DownloadButton.ButtonStyle.NORMAL
                    // The tag holds the dark mode value seen at the last binding, and defaults to
                    // false when the tag is absent.
                    val tagValue = holder.lottieView
                        ?.getTag(R.string.is_dark_mode_on_id) as? Boolean ?: false
                    val hasDarkIsChanged =
                        DarkModeManager.isSystemDarkMode(context) != tagValue

                    val shouldAnimateByState = holder.lottieView?.visibility == View.GONE
                    val shouldAnimate =
                        holder.lottieView?.isAnimating == false
                    val shouldShow = shouldAnimateByState || shouldAnimate || hasDarkIsChanged
                    if (shouldShow) {
                        holder.lottieView?.visibility = View.VISIBLE
                        holder.lottieView?.let { setDownloadTipsAnimation(it, true) }
                    }
                    // The current dark mode is stored so the next binding can detect a change.
                    holder.lottieView?.setTag(
                        R.string.is_dark_mode_on_id,
                        DarkModeManager.isSystemDarkMode(context)
                    )
                } else {
                    holder.lottieView?.visibility = View.GONE
                    holder.downloadButton.buttonStyle =
                        DownloadButton.ButtonStyle.DOWNLOADING_NORMAL
                    // For example, a percent of 37.5 gives progress 375 and the label "37.5%".
                    holder.downloadButton.progress = (downloadEntity.percent * 10).toInt()
                    holder.downloadButton.text = "${downloadEntity.percent}%"
                }
            }

            DownloadStatus.waiting -> {
                if (mIsMulti) {
                    holder.lottieView?.visibility = View.VISIBLE
                    holder.lottieView?.let { setDownloadTipsAnimation(it, false) }
                }
                holder.downloadButton.buttonStyle = DownloadButton.ButtonStyle.WAITING
                holder.downloadButton.text = context.getString(R.string.waiting)
            }

            else -> {
                // Other statuses only hide the animation; the button text and style stay as they
                // were.
                holder.lottieView?.visibility = View.GONE
            }
        }
    }

    fun bindMultiApk(
        context: Context, holder: GameItemViewHolder, entity: GameEntity,
        entrance: String?, showBrief: Boolean = false
    ) {
        val entryMap = entity.entryMap
        // Filled entries are read from the queue head when the queue for this display name is
        // non-empty, and otherwise from the first key.
        val downloadEntity = if (!entryMap.isEmpty()) {
            val queue =
                DownloadManager.getInstance().getPlatformQueue(entity.displayName)
            if (queue != null && queue.isNotEmpty()) {
                entryMap.get(queue.peek())
            } else {
                entryMap.get(entryMap.keyAt(0))
            }
        } else {
            null
        }

        // With no entry from entryMap, the game's DownloadManager record is used.
        val downloadEntity1 =
            downloadEntity ?: DownloadManager.getInstance().getEntryForGame(entity)
        if (downloadEntity1 != null) {
            // Multi mode is on only for more than one APK.
            updateDownloadProgress(context, holder, downloadEntity1, entity.validApkList.size > 1)
        } else {
            // With no record, the tags are shown instead of progress.
            updateHolderTags(holder, entrance, entity.columnRecommend, showBrief)
        }
    }

    // ---- Download click ----

    @JvmOverloads
    fun handleDownloadClick(
        context: Context, view: View?, gameEntity: GameEntity,
        position: Int, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?,
        entrance: String, location: String,
        exposureEvent: ExposureEvent? = null, reserveCallback: VoidCallback? = null
    ) {
        // The current label decides the action. Any view that is not a DownloadButton is treated
        // as showing the download label.
        val buttonText = if (view is DownloadButton) {
            view.text
        } else {
            context.getString(R.string.download)
        }
        // No APK means no action, whatever the label.
        if (gameEntity.validApkList.isEmpty()) return
        val apkEntity = gameEntity.validApkList.getOrNullSafe(0) ?: return
        // canLaunch is passed to every chain as its flag.
        val hasDownloadInfo = DownloadStatusHelper.canLaunch(gameEntity)

        when {
            // The nine handlers run in the order added, and ResumeDownloadAction runs at the end.
            // The click is logged after the chain is started.
            buttonText == context.getString(R.string.download) -> {
                val downloadChain = HandlerChainBuilder()
                downloadChain.addHandler(FallbackHandler())
                downloadChain.addHandler(NetworkCheckHandler())
                downloadChain.addHandler(AddressDialogHandler())
                downloadChain.addHandler(GameDetailHandler())
                downloadChain.addHandler(StartGameHandler())
                downloadChain.addHandler(ApkDownloadHandler())
                downloadChain.addHandler(ConfirmDialogHandler())
                downloadChain.addHandler(DownloadDialogHandler())
                downloadChain.addHandler(ApkInstallHandler())

                val chain = downloadChain.withGameCallback(
                    gameEntity.gameId,
                    ResumeDownloadAction(
                        context, gameEntity, view,
                        entrance, location, exposureEvent
                    )
                ).build()

                chain?.handle(context, gameEntity, hasDownloadInfo)
                HomeStatistics.logDownloadClick(
                    context, gameEntity.gameId, gameEntity.displayName, entrance
                )
            }

            // Compared with the download chain, ConfirmDownloadHandler is added and
            // ConfirmDialogHandler moves after DownloadDialogHandler. PauseDownloadAction runs at
            // the end.
            buttonText == context.getString(R.string.attempt) -> {
                val downloadChain = HandlerChainBuilder()
                downloadChain.addHandler(FallbackHandler())
                downloadChain.addHandler(NetworkCheckHandler())
                downloadChain.addHandler(AddressDialogHandler())
                downloadChain.addHandler(GameDetailHandler())
                downloadChain.addHandler(StartGameHandler())
                downloadChain.addHandler(ApkDownloadHandler())
                downloadChain.addHandler(ConfirmDownloadHandler())
                downloadChain.addHandler(DownloadDialogHandler())
                downloadChain.addHandler(ConfirmDialogHandler())
                downloadChain.addHandler(ApkInstallHandler())

                val chain = downloadChain.withGameCallback(
                    gameEntity.gameId,
                    PauseDownloadAction(
                        context, gameEntity, view,
                        entrance, location, exposureEvent
                    )
                ).build()

                chain?.handle(context, gameEntity, hasDownloadInfo)
                HomeStatistics.logDownloadClick(
                    context, gameEntity.gameId, gameEntity.displayName, entrance
                )
            }

            // This chain skips the network and game-detail handlers, adds the activity prompt and
            // VSpace handlers, and logs no click.
            buttonText == context.getString(R.string.smooth) -> {
                val downloadChain = HandlerChainBuilder()
                downloadChain.addHandler(FallbackHandler())
                downloadChain.addHandler(AddressDialogHandler())
                downloadChain.addHandler(StartGameHandler())
                downloadChain.addHandler(ApkDownloadHandler())
                downloadChain.addHandler(ConfirmDownloadHandler())
                downloadChain.addHandler(DownloadDialogHandler())
                downloadChain.addHandler(ConfirmDialogHandler())
                downloadChain.addHandler(ActivityPromptHandler())
                downloadChain.addHandler(VSpaceDownloadHandler())
                downloadChain.addHandler(ApkInstallHandler())

                val chain = downloadChain.withGameCallback(
                    gameEntity.gameId,
                    CancelDownloadAction(
                        context, gameEntity, view,
                        entrance, location, exposureEvent
                    )
                ).build()

                chain?.handle(context, gameEntity, hasDownloadInfo)
            }

            // Labels containing this character open GameDownloadDialog when a pluggable collection
            // exists. Otherwise a two-handler chain ends in downloadPlugin.
            buttonText.contains("化") -> {
                if (gameEntity.pluggableCollection != null) {
                    GameDownloadDialog.show(
                        context, gameEntity, exposureEvent,
                        entrance, location
                    )
                } else {
                    val downloadChain = HandlerChainBuilder()
                    downloadChain.addHandler(ApkDownloadHandler())
                    downloadChain.addHandler(ApkInstallHandler())

                    val chain = downloadChain.withGameCallback(
                        gameEntity.gameId,
                        RetryDownloadAction(
                            context, gameEntity, view,
                            entrance, location, exposureEvent
                        )
                    ).build()

                    chain?.handle(context, gameEntity, hasDownloadInfo)
                }
            }

            buttonText == context.getString(R.string.install) -> {
                // The record is looked up by the first APK's URL. Missing ids and names are logged
                // as empty strings.
                val downloadEntity =
                    DownloadRecordHelper.findByUrl(apkEntity.url)
                EventLogger.logGameInstall(
                    downloadEntity?.gameId ?: "",
                    downloadEntity?.name ?: "", "主动安装"
                )
                gameStartInstall(
                    downloadEntity?.gameId ?: "",
                    downloadEntity?.name ?: "", "主动安装"
                )

                // A simulator game whose simulator is not installed gets the simulator download
                // dialog instead of an install. The apk and displayName non-null assertions apply
                // on this path.
                if (gameEntity.simulator != null) {
                    val simulatorEntity = gameEntity.simulator!!
                    val apkEntity2 = simulatorEntity.apk!!
                    val isInstalled =
                        PackageUtils.isInstalled(context, apkEntity2.packageName)
                    val hasInstalled =
                        DownloadRecordHelper.isSimulatorInstalled(context)
                    val isPluginMissing =
                        DownloadRecordHelper.isSimulatorInstalled(context)

                    // An active simulator from the newer settings replaces the game's own
                    // simulator in the dialog.
                    var simulatorEntity1 = gameEntity.simulator
                    val simulatorEntity2 = ApiConfig.getNewApiSettings()?.simulator
                    if (!isPluginMissing && simulatorEntity2 != null && simulatorEntity2.active) {
                        simulatorEntity1 = simulatorEntity2
                    }

                    if (downloadEntity != null && DownloadRecordHelper.isSimulatorGame(gameEntity)
                        && !isInstalled && !hasInstalled
                    ) {
                        val dialog = SimulatorDownloadDialog.getInstance()
                        val dialogLocation = SimulatorDownloadDialog.Location.LAUNCH
                        dialog.showDownloadDialog(
                            context, simulatorEntity1, dialogLocation,
                            gameEntity.gameId, gameEntity.displayName!!,
                            gameEntity.categoryLabel, null
                        )
                        return
                    }
                }
                // Every case not returned above goes on to install the downloaded APK.
                installDownloadedApk(context, gameEntity, position, adapter, reserveCallback)
            }

            buttonText == context.getString(R.string.launch) -> {
                if (DownloadRecordHelper.isSimulatorGame(gameEntity)) {
                    // Without a simulator app only its download dialog is shown and nothing
                    // else happens. Otherwise the game launches from its record, or is
                    // downloaded again if the file is gone.
                    if (DownloadRecordHelper.needsSimulatorDialog(context)) {
                        DownloadRecordHelper.showSimulatorDialog(
                            context, gameEntity, null
                        )
                        return
                    }
                    val firstApk = gameEntity.validApkList.firstOrNull()
                    val downloadEntity = DownloadRecordHelper.findByUrl(firstApk?.url)
                    // When no record matches the first APK's URL, the tap does nothing.
                    if (downloadEntity != null) {
                        val file = File(downloadEntity.path)
                        if (!file.exists()) {
                            // The file is downloaded again with autoInstall and startDownload both
                            // false.
                            downloadGame(
                                context, gameEntity, view,
                                entrance, location, false, false, exposureEvent
                            )
                        } else {
                            AnalyticsEvents.trackSimulatorGameCardClick("启动")
                            DownloadRecordHelper.launchSimulatorGame(downloadEntity, gameEntity)
                        }
                    }
                } else {
                    GameLauncher.launchGame(context, gameEntity)
                }
            }

            // With download info, VHelper applies the pending update. Otherwise a dialog-only
            // chain runs InstallCheckAction with the flag forced to false.
            buttonText == context.getString(R.string.update) -> {
                if (hasDownloadInfo) {
                    VHelper.applyPendingUpdate(gameEntity)
                } else {
                    val downloadChain = HandlerChainBuilder()
                    downloadChain.addHandler(DownloadDialogHandler())

                    val chain = downloadChain.withGameCallback(
                        gameEntity.gameId,
                        InstallCheckAction(
                            context, gameEntity, apkEntity,
                            entrance, location, exposureEvent
                        )
                    ).build()

                    chain?.handle(context, gameEntity, false)
                }
            }

            else -> {
                // The record comes from DownloadManager, or else from entryMap under the first
                // APK's platform.
                var downloadEntity =
                    DownloadManager.getInstance().getEntryForGame(gameEntity)
                if (downloadEntity == null) {
                    downloadEntity = gameEntity.entryMap.get(gameEntity.validApkList.firstOrNull()?.platformOrDefault)
                }
                if (downloadEntity != null) {
                    // A successful unzip with an open install session ignores the tap.
                    val unzipStatus = downloadEntity.meta["unzip_status"] as String?
                    if ("SUCCESS" == unzipStatus
                        && XApkInstaller.hasInstallSession(downloadEntity.path)
                    ) {
                        return
                    }
                    // A tap while unzipping releases the unzipper and does not pause the download.
                    if ("UNZIPPING" == unzipStatus) {
                        XApkInstaller.releaseUnzipper(downloadEntity)
                    } else if (buttonText == context.getString(R.string.resume)) {
                        DownloadManager.getInstance()
                            .resumeDownload(downloadEntity, false)
                    } else if (buttonText == context.getString(R.string.waiting)) {
                        // The waiting label only shows a toast; the record is left unchanged.
                        AppUtils.showToastText(context, "最多只能同时下载三个任务，请稍等")
                    } else {
                        // Any other label, such as the "0%" written by downloadGame or a
                        // percentage, pauses the download.
                        DownloadManager.getInstance().pauseDownload(downloadEntity.url)
                    }
                }
            }
        }
    }

    private fun downloadPlugin(
        context: Context, gameEntity: GameEntity, view: View?,
        entrance: String?, location: String?, startDownload: Boolean,
        exposureEvent: ExposureEvent?
    ) {
        val firstApk = gameEntity.validApkList.firstOrNull()
        val sizeStr = firstApk?.size ?: ""
        // The storage check takes the first APK's size text. An empty error message means there is
        // enough space; otherwise the message is shown and nothing starts.
        val errorMessage = FileUtils.checkStorageForSizeText(context, sizeStr)
        if (TextUtils.isEmpty(errorMessage)) {
            // Plugin downloads always start with autoInstall false.
            DownloadManager.startFirstApkDownload(
                context, gameEntity, false, entrance, location,
                startDownload, exposureEvent
            )
            ToastUtils.showToast(gameEntity.displayName + "已加入下载队列")
            if (InstallTrackerHolder.isUnsupportedBrowser(gameEntity)) {
                val message = context.getString(R.string.unsupported_browser_install_hint)
                // The unsupported-browser hint appears 1000 ms after the queued toast, so both are
                // visible.
                AppExecutors.uiExecutor.executeWithDelay(
                    { showMessage(message) }, 1000L
                )
            }
            if (view is DownloadButton) {
                val btn = view
                // The downloading label with plugin style is shown right away, before any progress
                // update arrives.
                btn.setText(R.string.downloading)
                btn.buttonStyle = DownloadButton.ButtonStyle.DOWNLOADING_PLUGIN
            }
        } else {
            AppUtils.showToastText(context, errorMessage)
        }
    }

    private fun downloadGame(
        context: Context, gameEntity: GameEntity, view: View?,
        entrance: String?, location: String?, autoInstall: Boolean,
        startDownload: Boolean, exposureEvent: ExposureEvent?
    ) {
        // An empty APK list returns before the storage check.
        if (gameEntity.validApkList.isEmpty()) return
        val firstApk = gameEntity.validApkList.firstOrNull()
        val sizeStr = firstApk?.size ?: ""
        val errorMessage = FileUtils.checkStorageForSizeText(context, sizeStr)
        if (TextUtils.isEmpty(errorMessage)) {
            DownloadManager.startFirstApkDownload(
                context, gameEntity, autoInstall, entrance, location,
                startDownload, exposureEvent
            )
            // The toast text depends on whether the download installs automatically.
            if (autoInstall) {
                ToastUtils.showToast(gameEntity.displayName + "已加入加载队列")
            } else {
                ToastUtils.showToast(gameEntity.displayName + "已加入下载队列")
            }
            if (InstallTrackerHolder.isUnsupportedBrowser(gameEntity)) {
                val message = context.getString(R.string.unsupported_browser_install_hint)
                AppExecutors.uiExecutor.executeWithDelay(
                    { showMessage(message) }, 1000L
                )
            }
            if (view is DownloadButton) {
                val btn = view
                // The "0%" label sends the next tap to the pause branch of handleDownloadClick.
                btn.setText("0%")
                btn.buttonStyle = DownloadButton.ButtonStyle.DOWNLOADING_NORMAL
            }
            // The device reminder dialog is shown only after the download has been started.
            DeviceRemindDialog.show(context, gameEntity)
        } else {
            AppUtils.showToastText(context, errorMessage)
        }
    }

    // ---- Shared helpers ----

    private fun showMessage(toast: String) {
        ToastUtils.showToast(toast)
    }

    fun installDownloadedApk(
        context: Context,
        gameEntity: GameEntity,
        position: Int,
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?,
        reserveCallback: VoidCallback?
    ) {
        val firstApk = gameEntity.validApkList.firstOrNull()
        val downloadEntity = DownloadManager.getInstance().getEntryForGame(gameEntity)
        if (downloadEntity != null) {
            val path = downloadEntity.path
            // A missing file shows a toast, deletes the record, removes the first APK's entry,
            // refreshes the row, fires the callback and returns.
            if (FileUtils.isFileMissing(path)) {
                AppUtils.showToastById(context, R.string.install_failure_hint)
                DownloadManager.getInstance().deleteDownload(downloadEntity.url)
                gameEntity.entryMap.remove(firstApk?.platformOrDefault)
                adapter?.notifyItemChanged(position)
                reserveCallback?.onComplete()
                return
            }
            // The check on the first APK chooses between the plugin install dialog and a direct
            // install of the record. Without a record, nothing happens.
            if (PackageUtils.isPlainInstalledApk(firstApk)) {
                CommonDialogs.showPluginInstallDialog(
                    context, gameEntity.pluginDesc,
                    gameEntity.gameId, gameEntity.displayName ?: "",
                    gameEntity.categoryLabel, firstApk?.platformOrDefault ?: "",
                    OpenPathAction(context, path)
                )
            } else {
                InstallHelper.installEntry(context, downloadEntity)
            }
        }
    }


    /**
     * A final chain callback: it shows the download dialog, then the network check, then
     * startOrResumeDownload with isUpdate as autoInstall and the check's answer as startDownload.
     */
    class InstallCheckAction(private val context: Context, private val gameEntity: GameEntity, private val apk: ApkEntity, private val entrance: String, private val location: String, private val traceEvent: ExposureEvent?) : (Boolean, Any?) -> Unit {
        override fun invoke(isUpdate: Boolean, extra: Any?) {
            DownloadDialogHelper.showDownloadDialog(context, gameEntity, apk) {
                DialogHelper.checkDownloadNetwork(context, apk.size, gameEntity.gameId, gameEntity.displayName, gameEntity.categoryLabel) { resume ->
                    startOrResumeDownload(context, gameEntity, entrance, location, isUpdate, resume, traceEvent)
                }
            }
        }
    }

    /**
     * Calls downloadGame with isUpdate as autoInstall. The second argument must be a Boolean, or
     * the cast throws.
     */
    class PauseDownloadAction(private val context: Context, private val gameEntity: GameEntity, private val view: View?, private val entrance: String?, private val location: String?, private val traceEvent: ExposureEvent?) : (Boolean, Any?) -> Unit {
        override fun invoke(isUpdate: Boolean, abortWaiting: Any?) {
            downloadGame(context, gameEntity, view, entrance, location, isUpdate, abortWaiting as Boolean, traceEvent)
        }
    }

    /**
     * Behaves the same as PauseDownloadAction: downloadGame with the chain's Boolean as
     * startDownload.
     */
    class ResumeDownloadAction(private val context: Context, private val gameEntity: GameEntity, private val view: View?, private val entrance: String?, private val location: String?, private val traceEvent: ExposureEvent?) : (Boolean, Any?) -> Unit {
        override fun invoke(isUpdate: Boolean, reuse: Any?) {
            downloadGame(context, gameEntity, view, entrance, location, isUpdate, reuse as Boolean, traceEvent)
        }
    }

    /**
     * Also calls downloadGame with the same argument mapping. Only the handler chain that ends in
     * it differs.
     */
    class CancelDownloadAction(private val context: Context, private val gameEntity: GameEntity, private val view: View?, private val entrance: String?, private val location: String?, private val traceEvent: ExposureEvent?) : (Boolean, Any?) -> Unit {
        override fun invoke(isUpdate: Boolean, force: Any?) {
            downloadGame(context, gameEntity, view, entrance, location, isUpdate, force as Boolean, traceEvent)
        }
    }

    /**
     * Ignores isUpdate and calls downloadPlugin. The second argument must be a Boolean.
     */
    class RetryDownloadAction(private val context: Context, private val gameEntity: GameEntity, private val view: View?, private val entrance: String?, private val location: String?, private val traceEvent: ExposureEvent?) : (Boolean, Any?) -> Unit {
        override fun invoke(@Suppress("UNUSED_PARAMETER") isUpdate: Boolean, reuse: Any?) {
            downloadPlugin(context, gameEntity, view, entrance, location, reuse as Boolean, traceEvent)
        }
    }

    /**
     * Logs the dismissal of the reservation cancel dialog with the game's id and name.
     */
    class DialogCancelListener(private val gameEntity: GameEntity) : CancelCallback {
        override fun onCancel() {
            AnalyticsEvents.trackAppointmentCancelDialogClick("关闭弹窗", gameEntity.gameId, gameEntity.displayName ?: "")
        }
    }

    /**
     * When invoked, calls InstallHelper.uninstallByPath with the downloaded file's path. It is
     * passed as the action of the plugin install dialog.
     */
    class OpenPathAction(private val context: Context, private val path: String) : () -> Unit {
        override fun invoke() {
            InstallHelper.uninstallByPath(context, path)
        }
    }

    /**
     * Opens the teenager mode screen first, then logs the exit click.
     */
    class ExitTeenagerModeAction(private val context: Context, private val gameEntity: GameEntity) : () -> Unit {
        override fun invoke() {
            context.startActivity(TeenagerModeActivity.createIntent(context))
            Analytics.trackTeenagerModeDialogClick("退出青少年模式", gameEntity.gameId, gameEntity.displayName ?: "", gameEntity.categoryLabel)
        }
    }

    /**
     * Logs the close button of the teenager dialog.
     */
    class CloseLogAction(private val gameEntity: GameEntity) : () -> Unit {
        override fun invoke() {
            Analytics.trackTeenagerModeDialogClick("关闭", gameEntity.gameId, gameEntity.displayName ?: "", gameEntity.categoryLabel)
        }
    }

    /**
     * Logs a dismissal of the teenager dialog that did not come from its buttons.
     */
    class CloseDialogLogAction(private val gameEntity: GameEntity) : () -> Unit {
        override fun invoke() {
            Analytics.trackTeenagerModeDialogClick("关闭弹窗", gameEntity.gameId, gameEntity.displayName ?: "", gameEntity.categoryLabel)
        }
    }

    class RegionFilterAction(private val info: RegionSetting.GameSpecialDownloadInfo, private val context: Context, private val entrance: String?) : () -> Unit {
        override fun invoke() {
            // The forum opens only when bbsId is not blank. A non-blank topId is saved first as
            // the pending "top_id" parameter, so the opened page can read it.
            info.bbsId.takeIf { it.isNotBlank() }?.run {
                info.topId.takeIf { it.isNotBlank() }?.let {
                    PageParamHolder.savePendingParams(hashMapOf("top_id" to it))
                }
                GameNavigator.openForumDetail(context, this, entrance)
            }
        }
    }

    /**
     * Shows GameDownloadDialog from the view's context; both chain arguments are ignored.
     */
    class ExposureClickAction(private val view: View, private val gameEntity: GameEntity, private val traceEvent: ExposureEvent?, private val entrance: String?, private val location: String?) : (Boolean, Any?) -> Unit {
        override fun invoke(@Suppress("UNUSED_PARAMETER") isUpdate: Boolean, @Suppress("UNUSED_PARAMETER") extra: Any?) {
            GameDownloadDialog.show(view.context, gameEntity, traceEvent, entrance, location)
        }
    }

    /**
     * An action that does nothing when invoked.
     */
    object NoOpAction : () -> Unit {
        override fun invoke() {
            //no-op
        }
    }
}
