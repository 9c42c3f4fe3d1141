/*
 * Shows the real-name verification prompt or the underage notice when a game download or install
 * is blocked, and keeps shared state for the verification flow. The path field holds the package
 * path of a finished download. This lets the code that runs after verification go back to it.
 * notifyChanged is a signal for LiveData observers. Both dialog methods hold on to a download that
 * is not yet finished by registering it with DownloadManager as a pending entry.
 */
package app.analytics3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.CommonDialogs
import app.analytics.ForumTracker
import app.analytics.getMetaValue
import download2.DownloadEntity
import download2.DownloadStatus
import app.download3.DownloadManager
import app.util2.ActivityTracker
import app.util2.ToastUtils
import com.gh.gamecenter.ShellActivity

object RealNameHelper {

    @set:JvmStatic
    var currentCode = 0

    var path = ""
        private set

    fun setStaticPath(path: String) {
        this.path = path
    }

    private val liveData = MutableLiveData<Any>()

    val observable: LiveData<Any> = liveData

    /**
     * Posts a new object each time, so observers are notified even though no payload is carried.
     * Like any LiveData postValue, it delivers on the main thread, and several posts made close
     * together may arrive as one.
     */
    fun notifyChanged() {
        liveData.postValue(Any())
    }

    fun showRealNameDialog(downloadEntity: DownloadEntity?) {
        // Forced unless the entity's meta says "false". A null entity gives null, which is not
        // "false", so it is also treated as forced.
        val isForced = downloadEntity?.getMetaValue("force_real_name") != "false"

        // 实名认证弹窗展示埋点
        downloadEntity?.also {
            EventTracker2.trackGameEvent(it.gameId, it.name)
            ForumTracker.trackRealNameDialogShow(
                it.gameId,
                it.name.orEmpty(),
                it.meta["game_category_in_chinese"] as String? ?: "",
                "游戏实名", "")
        }
        // A finished download gets the text about installing; any other status, including a null
        // entity, gets the text about downloading.
        val intro =  when (downloadEntity?.status){
            DownloadStatus.done ->"为保护未成年身心健康成长\n根据相关政策要求，该游戏不对未成年人开放\n如需完成安装，请前往实名认证"
            else ->"为保护未成年身心健康成长\n根据相关政策要求，该游戏不对未成年人开放下载\n如需下载，请前往实名认证"
        }

        val activity = ActivityTracker.currentActivity
        // Falls back to a toast when there is no live activity to host the dialog.
        if (activity != null && !activity.isFinishing) {
            EventTracker2.trackBbsEventNoArgs()

              val dialog = CommonDialogs.buildAlertDialog(
                    activity,
                    title = "实名提示",
                    intro,
                    confirmText = "前往实名认证",
                    cancelText = "取消",
                    confirmClickCallback = {
                        val intent = ShellActivity.createIntent(activity, ShellActivity.FragmentType.REAL_NAME_INFO)
                        intent.putExtra("source_entrance", "游戏实名")
                        intent.putExtra("is_forced_to_certificate", true)
                        intent.putExtra("is_forced_to_certificate_but_with_backdoor", !isForced)
                        activity.startActivity(intent)
                        // 已下载完成时记录安装包路径
                        if (downloadEntity?.status == DownloadStatus.done) {
                            // This is set only when the user confirms on a finished download;
                            // pending downloads are tracked through addPendingEntry instead.
                            path = downloadEntity.path
                        }
                        EventTracker2.trackTextEvent("前往实名认证")
                        ForumTracker.trackRealNameDialogClick("前往实名认证")
                    },
                    cancelClickCallback = {
                        EventTracker2.trackTextEvent("取消")
                        ForumTracker.trackRealNameDialogClick("取消")
                        if (!isForced) {
                            DownloadManager.getInstance().cancelPendingRealNameTasks()
                        }
                    })

            // Handles dismissal by back press or touching outside the dialog. Pending real-name
            // tasks are dropped only when verification is optional, the same as the cancel button.
            dialog?.setOnCancelListener {
                EventTracker2.trackTextEvent("取消")
                if (!isForced) {
                    DownloadManager.getInstance().cancelPendingRealNameTasks()
                }
            }
        } else {
            ToastUtils.showToast("为保护未成年身心健康成长，根据相关政策要求，该游戏不对未成年人开放")
        }
        // This runs whether a dialog or a toast was shown, so an unfinished download is queued
        // even when no activity is present.
        if (downloadEntity != null && downloadEntity.status != DownloadStatus.done) {
            DownloadManager.getInstance().addPendingEntry(downloadEntity)
        }
    }


    //未成年提示
    fun showUnderageNotice(downloadEntity: DownloadEntity?){
        // Like showRealNameDialog, but it offers no way to verify. The only button is "知道了", with
        // an empty confirm callback and an empty cancel text.
        val introduce = when (downloadEntity?.status) {
            DownloadStatus.done -> "为保护未成年身心健康成长\n根据相关政策要求，该游戏不对未成年人开放"
            else -> "为保护未成年身心健康成长\n根据相关政策要求，该游戏不对未成年人开放下载"
        }
        val activity = ActivityTracker.currentActivity
        if (activity == null) {
            ToastUtils.showToast("为保护未成年身心健康成长，根据相关政策要求，该游戏不对未成年人开放")
        }else{
            EventTracker2.trackFlagEventOnly(true)
            CommonDialogs.buildAlertDialog(
                activity,
                title = "实名提示",
                introduce,
                confirmText = "知道了",
                cancelText ="",
                {})


        }

        if (downloadEntity != null && downloadEntity.status != DownloadStatus.done) {
            DownloadManager.getInstance().addPendingEntry(downloadEntity)
        }
    }


}
