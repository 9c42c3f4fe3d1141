/*
 * Drives a download button for a game save archive. The button is labelled by whether an archive
 * with the same md5 is already stored. A click then does one of three things: asks the user to
 * download the game, offers to overwrite with the stored archive, or downloads the archive behind
 * a progress dialog the user cannot dismiss. A FragmentDownloadObserver tied to the fragment feeds
 * progress into that dialog; on completion it relabels the button and opens the overwrite dialog
 * once the archive config string arrives. Confirming the overwrite applies the archive through
 * ArchiveManager and launches the game on success, and every dialog step sends analytics events.
 */
package app.analytics3

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics.dpToPx
import app.analytics.getStringRes
import app.analytics.roundFloat
import app.config.runOnUiThread
import app.download.DownloadListener
import app.download.FragmentDownloadObserver
import app.fenrirex.ArchiveConfigLoader
import org.greenrobot.eventbus.EventBus
import io.reactivex.schedulers.Schedulers
import app.util2.ScreenUtil
import app.util2.ToastUtils
import app.vspace.ArchiveManager
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.databinding.DialogArchiveLoadingBinding
import com.gh.gamecenter.entity.ArchiveEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.va.VCore
import com.gh.vspace.VHelper
import download.core.DownloadErrorCode
import download.core.DownloadStatus

/**
 * Holds no state of its own: every flow receives its context, entities and views as arguments, so
 * calls for different archives do not interfere through this object.
 */
object ArchiveHelper {

    /**
     * The guard lets both the error and the completion paths call this without dismissing a dialog
     * that is no longer on screen.
     */
    private fun dismissLoadingDialog(dialog: Dialog) {
        if (dialog.isShowing) dialog.dismiss()
    }

    /**
     * Install the downloaded archive file
     */
    private fun installDownloadedArchive(
        context: Context,
        entrance: String,
        packageName: String,
        config: String,
        archiveEntity: ArchiveEntity,
        gameEntity: GameEntity?
    ) {
        // The archive is found by its md5, the same key used for the button label and the click
        // branch. When no file matches, reporting and applying are skipped, but the analytics
        // below are still sent.
        val localPath = ArchiveManager.getFileByMd5(archiveEntity.md5)
        if (localPath != null) {
            // Report download event
            RetrofitManager.getInstance().getNewApi()
                .reportArchiveDownload(archiveEntity.id, packageName)
                .subscribeOn(Schedulers.io())
                .subscribe()

            // The UI work is wrapped in runOnUiThread, so launching the game or showing the
            // failure toast does not depend on which thread ArchiveManager uses for this callback.
            ArchiveManager.useArchive(context, packageName, config, localPath) { appPkg, result ->
                runOnUiThread {
                    if (result) {
                        VHelper.launchVGame(context, appPkg)
                    } else {
                        app.util2.ToastUtils.showToast(getStringRes(R.string.archive_apply_fail))
                    }
                }
            }
        }

        // Track apply analytics
        AnalyticsEvents.trackArchiveEvent(
            archiveName = archiveEntity.name,
            entrance = entrance,
            gameId = gameEntity?.id ?: "",
            gameName = gameEntity?.name ?: "",
            cloudSaveId = archiveEntity.id,
            exceed = false
        )
    }

    /**
     * Download + apply one-stop flow triggered by download button.
     */
    fun setupDownloadButton(
        context: Context,
        entrance: String,
        fragment: Fragment,
        packageName: String,
        viewModel: ArchiveConfigLoader,
        archiveEntity: ArchiveEntity,
        downloadBtn: TextView,
        gameEntity: GameEntity?,
        onSuccess: (() -> Unit)? = null,
    ) {
        // Initial state
        downloadBtn.text = if (ArchiveManager.containsMd5(archiveEntity.md5)) {
            // The label is chosen once, here; afterwards only a completed download changes it, to
            // the apply text.
            getStringRes(R.string.archive_apply)
        } else {
            getStringRes(R.string.archive_download)
        }

        downloadBtn.setOnClickListener {
            // The order of checks matters. If the game package is installed nowhere, the archive
            // is never downloaded or applied; the user is asked to get the game first. Only then
            // does a local md5 match lead to applying, and any other case starts a download.
            when {
                !VHelper.isPackageInstalledAnywhere(packageName) -> {
                    // While the APK is still installing, a toast is shown instead of offering a
                    // second download.
                    if (!VHelper.isApkInstalling(packageName)) {
                        context.showDownloadConfirm()
                    } else {
                        ToastUtils.showToast("游戏正在安装中，请稍候")
                    }
                }
                ArchiveManager.containsMd5(archiveEntity.md5) -> {
                    // The config string is loaded asynchronously, and the overwrite dialog is
                    // built from its callback; showOverwriteDialog moves itself onto the UI thread
                    // for that reason.
                    viewModel.getArchiveConfigString {
                        showOverwriteDialog(context, entrance, packageName, it, archiveEntity, gameEntity)
                    }
                }
                else -> {
                    showDownloadLoading(
                        context,
                        entrance,
                        fragment,
                        packageName,
                        viewModel,
                        archiveEntity,
                        downloadBtn,
                        gameEntity,
                        onSuccess,
                    )
                }
            }
        }
    }

    private fun showDownloadLoading(
        context: Context,
        entrance: String,
        fragment: Fragment,
        packageName: String,
        viewModel: ArchiveConfigLoader,
        archiveEntity: ArchiveEntity,
        downloadBtn: TextView,
        gameEntity: GameEntity?,
        onSuccess: (() -> Unit)? = null,
    ) {
        // The download is started before the dialog and observer are set up. Progress is matched
        // to this archive by archiveEntity.id in the observer below.
        ArchiveManager.downloadArchive(archiveEntity)

        val dialog = Dialog(context, R.style.DialogWindowTransparent)
        val binding = DialogArchiveLoadingBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
        // The dialog is made non-cancelable, so it closes only through onError or the COMPLETED
        // status below.
        dialog.showFullWidthDialog(binding.root)

        // Register download observer
        FragmentDownloadObserver(
            archiveEntity.id,
            fragment,
            object : DownloadListener {
                // Speed and total size are not shown; only progress updates the dialog.
                override fun onSpeed(speed: Float) {}

                override fun onTotalBytes(totalBytes: Long) {}

                // Progress arrives as a percentage float. The text is rounded with roundFloat(1),
                // while the bar takes the truncated integer, for example 42.57 sets the bar to 42.
                override fun onProgress(progress: Float) {
                    binding.progressTv.text = "${progress.roundFloat(1)}%"
                    binding.progressBar.progress = progress.toInt()
                }

                override fun onError(error: DownloadErrorCode) {
                    dismissLoadingDialog(dialog)
                    ToastUtils.showToast(getStringRes(R.string.archive_download_fail))
                }

                // Only COMPLETED is acted on; every other status leaves the dialog showing.
                override fun onStatusChanged(status: DownloadStatus) {
                    when (status) {
                        DownloadStatus.COMPLETED -> {
                            dismissLoadingDialog(dialog)
                            downloadBtn.text = getStringRes(R.string.archive_apply)
                            viewModel.getArchiveConfigString {
                                showOverwriteDialog(
                                    context,
                                    entrance,
                                    packageName,
                                    it,
                                    archiveEntity,
                                    gameEntity,
                                )
                            }
                            // onSuccess runs right after the config is requested, without waiting
                            // for the overwrite dialog to appear.
                            onSuccess?.invoke()
                        }
                        else -> {}
                    }
                }
            })

        // Track download analytics
        AnalyticsEvents.trackArchiveEvent(
            archiveName = archiveEntity.name,
            entrance = entrance,
            gameId = gameEntity?.id ?: "",
            gameName = gameEntity?.name ?: "",
            cloudSaveId = archiveEntity.id,
            exceed = true
        )
        // These events are sent when the download starts, not when it finishes, so they are
        // counted even for downloads that later fail.
        Analytics.sendEvent(
            "CloudSaveDownload",
            "cloud_save_name", archiveEntity.name,
            "game_id", gameEntity?.id ?: "",
            "game_name", gameEntity?.name ?: "",
            "source_entrance", entrance
        )
    }

    /**
     * Makes the dialog non-cancelable, untitled and a fixed width. requestWindowFeature must come
     * before setContentView, and the width is set after show(). The width is the screen width
     * minus 120 dp; on a 1080 px screen at density 3 that is 1080 − 360 = 720 px.
     */
    private fun Dialog.showFullWidthDialog(view: View) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
        show()
        window?.apply {
            attributes?.apply {
                width = ScreenUtil.getScreenWidth() - dpToPx(120F)
                // The modified attributes are assigned back to the window, which is what applies
                // the new width.
                window?.attributes = this
            }
        }
    }

    private fun showOverwriteDialog(
        context: Context,
        entrance: String,
        packageName: String,
        config: String,
        archiveEntity: ArchiveEntity,
        gameEntity: GameEntity?,
    ) {
        // Called from the config loader callback, so the dialog is built on the UI thread.
        runOnUiThread {
            CommonDialogs.buildAlertDialog(
                context = context,
                title = getStringRes(R.string.archive_dialog_title),
                content = getStringRes(R.string.archive_apply_dialog_content),
                confirmText = getStringRes(R.string.archive_apply),
                cancelText = getStringRes(R.string.cancel),
                confirmClickCallback = {
                    val is32 = VHelper.run { gameEntity.is32BitGame() }
                    if (!is32 || !VHelper.isVaPackageInstalled(packageName) || VCore.instance.isVirtualEngineReady()) {
                        // Reached when the game is not 32-bit, when the package is not installed
                        // in the VA space, or when the virtual engine is ready. A 32-bit game
                        // installed there while the engine is not ready goes to the else branch
                        // instead.
                        installDownloadedArchive(context, entrance, packageName, config, archiveEntity, gameEntity)
                        AnalyticsEvents.trackEventButtonEvent("cloud_save_overwrite_dialog_click", "使用")
                        Analytics.sendEvent(
                            "CloudSaveOverwriteDialogClick",
                            "game_id", gameEntity?.id ?: "",
                            "game_name", gameEntity?.name ?: "",
                            "button_name", "使用"
                        )
                    } else {
                        // The completion callback is empty, so the archive is not applied after
                        // the space setup; the user has to press the button again.
                        VHelper.ensureSpaceInstalled(context, gameEntity) {}
                    }
                },
                cancelClickCallback = {
                    AnalyticsEvents.trackEventButtonEvent("cloud_save_overwrite_dialog_click", "取消")
                    Analytics.sendEvent(
                        "CloudSaveOverwriteDialogClick",
                        "game_id", gameEntity?.id ?: "",
                        "game_name", gameEntity?.name ?: "",
                        "button_name", "取消"
                    )
                },
                options = CommonDialogs.DialogOptions(
                    centerTitle = true
                )
            )
            // The show events are sent as soon as the dialog is built, whichever button is pressed
            // afterwards.
            AnalyticsEvents.trackEventButtonEvent("cloud_save_overwrite_dialog_show")
            Analytics.sendEvent(
                "CloudSaveOverwriteDialogShow",
                "game_id", gameEntity?.id ?: "",
                "game_name", gameEntity?.name ?: ""
            )
        }
    }

    /**
     * The game download is not started here. Confirming disables auto-launch and posts
     * EBReuse("download") on the default EventBus, and the cancel button only records analytics.
     */
    private fun Context.showDownloadConfirm() {
        AnalyticsEvents.trackSimpleEvent()
        CommonDialogs.buildAlertDialog(
            context = this,
            title = getStringRes(R.string.archive_dialog_title),
            content = getStringRes(R.string.archive_download_dialog_content),
            confirmText = getStringRes(R.string.archive_download_dialog_confirm),
            cancelText = getStringRes(R.string.cancel),
            confirmClickCallback = {
                AnalyticsEvents.trackButtonEvent(getStringRes(R.string.archive_download_dialog_confirm))
                VHelper.disableAutoLaunch()
                EventBus.getDefault().post(EBReuse("download"))
            },
            cancelClickCallback = {
                AnalyticsEvents.trackButtonEvent(getStringRes(R.string.cancel))
            },
            options = CommonDialogs.DialogOptions(
                centerTitle = true,
                centerContent = true
            )
        )
    }

    /**
     * Asks whether to open the virtual space for this game; confirming calls
     * VHelper.launchVSpaceForGame, and both buttons are tracked by button text.
     */
    private fun showVSpaceConfirm(context: Context, gameEntity: GameEntity?) {
        AnalyticsEvents.trackVSpaceDialogShow()
        CommonDialogs.buildAlertDialog(
            context = context,
            title = getStringRes(R.string.archive_dialog_title),
            content = getStringRes(R.string.archive_vspace_dialog_content),
            confirmText = getStringRes(R.string.archive_vspace_dialog_confirm),
            cancelText = getStringRes(R.string.cancel),
            confirmClickCallback = {
                AnalyticsEvents.trackButtonTypeEvent(getStringRes(R.string.archive_vspace_dialog_confirm))
                VHelper.launchVSpaceForGame(context, gameEntity)
            },
            cancelClickCallback = {
                AnalyticsEvents.trackButtonTypeEvent(getStringRes(R.string.cancel))
            },
            options = CommonDialogs.DialogOptions(
                centerTitle = true,
                centerContent = true
            )
        )
    }
}
