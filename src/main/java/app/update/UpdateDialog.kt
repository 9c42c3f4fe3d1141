/*
 * Shows an app-update prompt in a dialog fragment that switches between two panels inside one
 * binding: a hint panel with release notes and install or update buttons, and a progress panel for
 * a running download. newInstance puts the entity into the arguments and onCreate reads it back;
 * onCreateView then draws the hint panel, and on Wi-Fi this can start a background download. While
 * the fragment is started, a download listener feeds each change either to the progress panel or,
 * when the download finishes, back to the hint buttons. The shared downloading flag decides which
 * panel an event updates. A forced update blocks cancelling and exits the app instead of
 * dismissing.
 */
package app.update

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.analytics.Analytics
import app.analytics.HomeStatistics
import app.analytics.NetworkUtils2
import app.analytics3.GameNavigator
import app.analytics3.InstallHelper
import app.config.AppExecutors
import app.download3.DownloadManager
import app.ui.LinkClickMovement
import app.ui3.BaseDialogFragment
import app.upgrade.AnimatorUtils
import app.util2.DurationFormat
import app.util2.ScreenUtil
import app.util2.SpanBuilder
import app.util2.ToastUtils
import app.util2.VoidCallback
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.AppUpdateHintDialogBinding
import com.gh.gamecenter.databinding.AppUpdatingDialogBinding
import com.gh.gamecenter.databinding.DialogUpdateBinding
import com.gh.gamecenter.entity.AppEntity
import download2.DownloadEntity
import download2.DownloadListener
import download2.DownloadStatus
import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt

/**
 * 应用更新弹窗
 */
class UpdateDialog : BaseDialogFragment() {

    /**
     * Holds both the hint panel and the progress panel; one is shown and the other hidden at any
     * time.
     */
    private val mBinding by lazy { DialogUpdateBinding.inflate(layoutInflater) }

    private var updateEntity: AppEntity? = null
    private var dismissCallback: VoidCallback? = null
    /**
     * True only between startDownload and the next showUpdateHint; it routes listener events to
     * the progress panel.
     */
    private var downloading = false
    /**
     * Set by the hint panel's cancel button so that onDismiss does not log a second close event
     * for the same tap.
     */
    private val cancelClicked = AtomicBoolean(false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // A forced update turns off back-press, outside-touch and fragment-level cancelling,
            // so it can only end through the dialog's own buttons.
            val cancelable = !updateEntity!!.isForce
            it.setCancelable(cancelable)
            it.setCanceledOnTouchOutside(cancelable)
            isCancelable = cancelable
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 重建时直接关闭弹窗
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        // Runs before the dialog and view are built, so the non-null assertions in onCreateDialog
        // and onCreateView rely on this line.
        updateEntity = arguments?.getParcelable(ARG_UPDATE_ENTITY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        showUpdateHint(requireContext(), updateEntity!!, true)
        return mBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!cancelClicked.get()) {
            // Dismissals that do not come from the hint cancel button are logged here, including
            // those from confirm-triggered flows and the progress panel's cancel.
            Analytics.logUpdateDialogClick("关闭弹窗", updateEntity?.alert, if (updateEntity?.isForce == true) "关闭且强退" else "仅关闭")
        }
        dismissCallback?.onComplete()
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onStop, so progress events are only received while
        // the dialog is started.
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
    }

    override fun onStop() {
        super.onStop()
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            super.onDataChanged(downloadEntity)
            onDataInit(downloadEntity)
        }

        override fun onDataInit(downloadEntity: DownloadEntity) {
            // Ignores every download whose name lacks the fixed marker text, so other downloads
            // never touch this dialog.
            if (!downloadEntity.name.contains("光环助手")) {
                return
            }

            // 下载中刷新进度，否则在下载完成时刷新按钮文案
            if (downloading) {
                updateDownloadProgress(mBinding.updatingContainerView, downloadEntity, updateEntity!!)
            } else if (DownloadStatus.done == downloadEntity.status) {
                setHintButtonTexts(mBinding.updateHintContainerView, updateEntity!!, AnimatorUtils.isDownloaded(updateEntity!!))
            }
        }
    }

    fun startDownload(appEntity: AppEntity) {
        downloading = true
        val updatingContainerView = mBinding.updatingContainerView
        val updateHintContainerView = mBinding.updateHintContainerView
        updatingContainerView.root.visibility = View.VISIBLE
        updateHintContainerView.root.visibility = View.GONE
        // Deletes the in-flight download by URL; a forced update then exits the app instead of
        // returning to the prompt.
        updatingContainerView.appTvCancel.setOnClickListener {
            DownloadManager.getInstance().deleteDownload(appEntity.url)
            if (appEntity.isForce) {
                AnimatorUtils.exitApp()
            } else {
                dismiss()
            }
        }

        // 移动网络时提示用户
        if (NetworkUtils2.isMobileNetwork(requireContext())) {
            ToastUtils.showToast("当前使用移动数据进行下载")
        }
        // The second argument is false here but true for the automatic Wi-Fi download in
        // showUpdateHint.
        AnimatorUtils.startDownload(appEntity, false)
    }

    /**
     * Called at first display with exposure tracking on, and again after a download completes with
     * it off. In both cases it resets to the hint panel and reassigns both click listeners.
     */
    fun showUpdateHint(context: Context, appEntity: AppEntity, isTrackExposure: Boolean) {
        downloading = false

        val updateHintBinding = mBinding.updateHintContainerView
        val updatingContainerView = mBinding.updatingContainerView
        updatingContainerView.root.visibility = View.GONE
        updateHintBinding.root.visibility = View.VISIBLE

        val cancel = updateHintBinding.cancel
        val confirm = updateHintBinding.confirm

        if (!TextUtils.isEmpty(appEntity.spareLink)) {
            // The clickable range starts at 24 because the fixed prefix before the link has 24
            // characters, so only the appended link text opens the backup page.
            updateHintBinding.externalTextTv.text = SpanBuilder("部分设备若无法更新安装，请前往官网进行下载安装：${appEntity.spareLink}")
                    .setClickable(context, 24, 24 + appEntity.spareLink!!.length, R.color.text_theme, false,
                            {
                                GameNavigator.openSpareLink(context, appEntity.spareLink!!)
                            }).build()
            updateHintBinding.externalTextTv.movementMethod = LinkClickMovement.sharedInstance()
            updateHintBinding.externalTextTv.visibility = View.VISIBLE
        }

        val isDownloaded = AnimatorUtils.isDownloaded(appEntity)
        // wifi情况自动下载
        if (NetworkUtils2.isWifi(context)) {
            // 可能已经下载好新安装包了
            if (!isDownloaded) {
                setHintButtonTexts(updateHintBinding, appEntity, false)
                AnimatorUtils.startDownload(appEntity, true)
            } else {
                setHintButtonTexts(updateHintBinding, appEntity, true)
            }
        } else {
            setHintButtonTexts(updateHintBinding, appEntity, isDownloaded)
        }

        updateHintBinding.desc.text = Html.fromHtml(appEntity.content)
        updateHintBinding.version.text = String.format("版本%s更新日志：", appEntity.version)
        updateHintBinding.size.text = String.format("大小 %s", appEntity.size)

        cancel.setOnClickListener {
            Analytics.logUpdateDialogClick(cancel.text.toString(), updateEntity?.alert, if (updateEntity?.isForce == true) "关闭且强退" else "仅关闭")
            cancelClicked.set(true)
            if (appEntity.isForce) {
                // Exit is delayed by 500 ms on the UI executor instead of running inside the
                // click.
                AppExecutors.uiExecutor.executeWithDelay({ AnimatorUtils.exitApp() }, 500)
            } else {
                dismiss()
            }
        }

        confirm.setOnClickListener {
            // Installs only when the package exists and the button no longer shows the update
            // label. If the file is present but the text was never refreshed, the tap starts a
            // download instead.
            val isInstall = AnimatorUtils.isDownloaded(appEntity) && confirm.text != "立即更新"
            if (isInstall) {
                HomeStatistics.trackEvent(context, "install")
                InstallHelper.installPackage(context, false, AnimatorUtils.getApkPath(appEntity), null)
            } else {
                startDownload(appEntity)
            }
            Analytics.logUpdateDialogClick(confirm.text.toString(), updateEntity?.alert, if (updateEntity?.isForce == true) "关闭且强退" else "仅关闭")
        }

        if (isTrackExposure) {
            Analytics.logUpdateDialogShow(updateEntity?.alert, if (updateEntity?.isForce == true) "关闭且强退" else "仅关闭")
            HomeStatistics.trackEvent(context, "notice")
        }
    }

    /**
     * 更新进度
     */
    @SuppressLint("SetTextI18n")
    private fun updateDownloadProgress(binding: AppUpdatingDialogBinding, downloadEntity: DownloadEntity, appEntity: AppEntity) {
        if (DownloadStatus.cancel != downloadEntity.status) {
            // The integer progress is divided by 1024 and then by 1024F to get megabytes;
            // 5,767,168 gives 5632 and then 5.50, shown as "5.50MB".
            binding.size.text = DecimalFormat("0.00").format(downloadEntity.progress / 1024 / 1024F /*mb为单位*/) + "MB"
            binding.remain.text = String.format("剩余%s", DurationFormat.formatSecondsLeft(downloadEntity.size, downloadEntity.progress,
                    downloadEntity.speed * 1024))

            // Scales the 0–100 percent by ten, so 45.6 percent sets the bar to 456.
            binding.progress.progress = (downloadEntity.percent * 10).roundToInt()
            val progressWidth = binding.progress.width
            // With a 300 px bar at 45.6 percent, fillingWidth is 136.8, so the anchor margin
            // becomes 137 and the fill width becomes 136.8 plus 5 dp, truncated.
            val fillingWidth = downloadEntity.percent / 100 * progressWidth

            val layoutParams = binding.progressAnchor.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.leftMargin = fillingWidth.roundToInt()
                binding.progressAnchor.layoutParams = layoutParams
            }

            val fillingLayoutParams = binding.progressFilling.layoutParams
            fillingLayoutParams.width = (fillingWidth + ScreenUtil.dpToPx(5f)).toInt()
            binding.progressFilling.layoutParams = fillingLayoutParams

            binding.percent.text = "${downloadEntity.percent} %"
        }

        if (DownloadStatus.done == downloadEntity.status) {
            // Removes the finished task and returns to the hint panel with exposure tracking off.
            // runCatching absorbs the exception requireContext throws if the fragment is no longer
            // attached.
            DownloadManager.getInstance().deleteDownloadTask(downloadEntity.url, false, true, false)
            kotlin.runCatching {
                showUpdateHint(requireContext(), appEntity, false)
            }
        } else if (DownloadStatus.neterror == downloadEntity.status) {
            ToastUtils.showToast("网络错误，请稍后重试")
        } else if (DownloadStatus.diskisfull == downloadEntity.status) {
            ToastUtils.showToast("磁盘已满，请清理后重试")
        } else if (DownloadStatus.diskioerror == downloadEntity.status) {
            ToastUtils.showToast("磁盘 IO 异常，请稍后重试")
        } else if (DownloadStatus.timeout == downloadEntity.status) {
            ToastUtils.showToast("请求超时，请稍后重试")
        } else if (DownloadStatus.notfound == downloadEntity.status) {
            ToastUtils.showToast("下载链接异常，请稍后重试")
        } else if (DownloadStatus.hijack == downloadEntity.status) {
            ToastUtils.showToast("网络劫持，请稍后重试")
        }
    }

    private fun setHintButtonTexts(binding: AppUpdateHintDialogBinding, appEntity: AppEntity, isDownloaded: Boolean) {
        // Gives four cancel labels in total: forced updates append an exit notice to the install
        // or update wording, and optional ones use the plain wording.
        val confirmText = if (isDownloaded) "立即安装" else "立即更新"
        val cancelText = if (isDownloaded) "暂不安装" else "暂不更新"

        binding.confirm.text = confirmText
        binding.downloadedHint.isVisible = isDownloaded
        binding.cancel.text = when {
            isDownloaded -> if (appEntity.isForce) "暂不安装，退出光环" else cancelText
            else -> if (appEntity.isForce) "暂不更新，退出光环" else cancelText
        }
    }

    companion object {

        const val ARG_UPDATE_ENTITY = "update_entity"

        /**
         * The entity goes through the arguments bundle, while the dismiss callback is kept only as
         * a plain field.
         */
        fun newInstance(updateEntity: AppEntity, dismissCallback: VoidCallback): UpdateDialog = UpdateDialog().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_UPDATE_ENTITY, updateEntity)
            }
            this.dismissCallback = dismissCallback
        }
    }
}
