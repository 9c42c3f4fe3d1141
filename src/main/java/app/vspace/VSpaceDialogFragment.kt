/*
 * Shows a sliding dialog that asks the user to download and install a 32-bit add-on component for
 * a game, and closes itself once that package is present. onCreate reads the app entity and game
 * labels from arguments. onViewCreated sets the first button label and show event from any
 * existing download record for the add-on package. While the dialog is started, a DownloadManager
 * listener passes updates for the dialog's URL to updateDownloadButton, which relabels the button
 * and rebinds its click handler for each status. The flags downloadStarted, autoInstallStarted and
 * installTipShown are shared between the click path and the listener, so the show and auto-install
 * events are sent at most once per dialog instance.
 */
package app.vspace

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import app.analytics.Analytics
import app.analytics.getMetaValue
import app.analytics.putMetaIfNotNull
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import app.analytics3.InstallHelper
import app.analytics3.PackageUtils
import app.analytics3.TrackingEvents
import app.download.exposure.ExposureHelper
import app.download3.DownloadManager
import app.config.AppExecutors
import app.ui3.SlidingDialogFragment
import app.util.ActivityStack
import app.util2.JsonUtils
import app.util2.SettingsStore
import app.util2.ToastUtils
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.DialogVspace32Binding
import com.gh.gamecenter.entity.AppEntity
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.view.DownloadButton
import com.fenrovio.assistant.HaloApp
import download2.DownloadEntity
import download2.DownloadListener
import download2.DownloadStatus
import java.io.File

/**
 * Extends SlidingDialogFragment and gives it the drag handle and root view it needs through
 * getTouchTarget and getRootView.
 */
class VSpaceDialogFragment : SlidingDialogFragment() {

    // backing fields
    private var gameId: String = ""
    private var gameName: String = ""
    /**
     * Set in onCreate from arguments. downloadUrlHolder reads its url lazily, so the URL is fixed
     * at first access and falls back to an empty string when the entity or its url is null.
     */
    private var appEntity: AppEntity? = null

    // extended fields
    private val downloadUrlHolder by lazy { this.appEntity?.url ?: "" }
    /**
     * Inflated once on first access, so onCreateView, getRootView and getTouchTarget all return
     * views from the same binding.
     */
    private val bindingHolder by lazy { DialogVspace32Binding.inflate(layoutInflater) }

    // utility fields
    private var downloadStarted = false
    /**
     * Together with downloadStarted, which only the else branch of onDownloadButtonClicked sets,
     * this gates the auto-install event in updateDownloadButton's done branch.
     */
    private var autoInstallStarted = false // 自动安装点击事件只发送一次
    private var installTipShown = false // 安装提示事件只发送一次

    /**
     * Reads the arguments written by showInActivity. Missing game labels default to empty strings.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appEntity = arguments?.get(APP_ENTITY_ARG) as AppEntity
        gameId = arguments?.getString("game_id") ?: ""
        gameName = arguments?.getString("game_name") ?: ""
    }

    override fun getTouchTarget(): View {
        return bindingHolder.dragClose
    }

    override fun getRootView(): View {
        return bindingHolder.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Ignores inflater and container and returns the lazily inflated binding root.
        return bindingHolder.root
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop keeps the listener active only between
        // start and stop.
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
        // Covers the case where the add-on was installed while the dialog was stopped, so it is
        // not shown again.
        if (PackageUtils.isInstalled(requireContext(), "com.lg.vspace.addon")) {
            dismiss()
        }
    }

    override fun onStop() {
        super.onStop()
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    // ---------------------- 业务逻辑 ----------------------

    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            // Updates for other URLs are ignored. The isAdded check stops binding views from being
            // touched after the fragment is detached.
            if (downloadEntity.url != downloadUrlHolder || !isAdded) {
                return
            }
            updateDownloadButton(downloadEntity)
        }

        // Initial data is handled the same way as a change, so the button reflects an existing
        // task as soon as the listener is registered.
        override fun onDataInit(downloadEntity: DownloadEntity) = onDataChanged(downloadEntity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModelFactory = null
        // A package event for the add-on from the PackageViewModel closes the dialog.
        ViewModelProviders.of(this, viewModelFactory).get(VSpaceDownloadDialog.PackageViewModel::class.java).liveData.observe(this) {
            if (it.packageName == "com.lg.vspace.addon") {
                dismiss()
            }
        }
        // Looks up the task by package name, not URL. Example: status done gives the label "安装",
        // sends the install tip show event and sets installTipShown, so the done branch of
        // updateDownloadButton does not send it again.
        val downloadEntity = DownloadManager.getInstance().findEntryByPackageName("com.lg.vspace.addon")

        bindingHolder.downloadBtn.setText(if (downloadEntity?.status == DownloadStatus.done) "安装" else "下载")
        bindingHolder.downloadBtn.buttonStyle = DownloadButton.ButtonStyle.NORMAL

        bindingHolder.descTv.text = "《${gameName}》需安装完整的畅玩服务组件，安装后即可给您带来急速的畅玩体验~"
        bindingHolder.privacyPolicyTv.setOnClickListener { onPrivacyClicked(it) }

        if (downloadEntity?.status == DownloadStatus.done) {
            AnalyticsEvents.trackGenericEvent("halo_fun_32_install_tip_dialog_show")
            Analytics.track("HaloFunExpandInstallDialogShow")
            installTipShown = true
        } else {
            AnalyticsEvents.trackGameEvent("halo_fun_32_download_tip_dialog_show", gameId, gameName)
            Analytics.track("HaloFunExpandDownloadDialogShow", "game_id", gameId, "game_name", gameName)
        }
        // The entity captured here is the one found at view creation. updateDownloadButton later
        // replaces this listener with status-specific ones.
        bindingHolder.downloadBtn.setOnClickListener { onDownloadButtonClicked(downloadEntity, it) }
    }

    private fun onDownloadButtonClicked(downloadEntity: DownloadEntity?, view: View) {
        // A null entity or any status other than done starts a fresh download.
        when (downloadEntity?.status) {
            DownloadStatus.done -> {  // 特殊处理，如果用户删除了安装包，自动执行下载操作
                // A finished task whose file is gone is deleted and re-added so it downloads
                // again. Otherwise the APK is installed and the install click is tracked.
                if (!File(downloadEntity!!.path).exists()) {
                    ToastUtils.showToast("畅玩组件已损坏，即将重新下载")
                    DownloadManager.getInstance().deleteDownload(downloadEntity.url)
                    DownloadManager.getInstance().addDownload(downloadEntity)
                } else {
                    InstallHelper.installEntry(requireContext(), downloadEntity)
                    AnalyticsEvents.trackGenericEvent("halo_fun_32_install_tip_dialog_click")
                    Analytics.track("HaloFunExpandInstallButtonClick")
                }
            }
            else -> {
                val downloadEntryTmp = DownloadEntity().apply {
                    // The task name embeds the entity version. For example, version 4.2 gives
                    // "畅玩助手V4.2(32位)", and that name seeds the task id used for the file path.
                    val appName = "畅玩助手V${appEntity?.version}(32位)"
                    val taskId = InstallHelper.generateTaskId(appName)
                    this.url = downloadUrlHolder
                    this.name = appName
                    this.platform = "官方版"
                    this.gameId = "62bd412bbbf04747cd3de539"
                    this.path = InstallHelper.getDownloadFilePath(taskId, "apk")
                    this.packageName = "com.lg.vspace.addon"
                    putMetaIfNotNull(this, "key_progress_callback_interval", "200")
                }
                val gameEntity = GameEntity(id = downloadEntryTmp.gameId, name = downloadEntryTmp.name)
                    .apply {
                        this.gameVersion = appEntity?.version ?: ""
                    }
                // getBoolean returns false for an absent key, so dialogs opened through
                // showInActivity are always reported as DOWNLOAD.
                val downloadType =
                    when (arguments?.getBoolean("is_update")) {
                        true -> ExposureHelper.DownloadType.UPDATE
                        else -> ExposureHelper.DownloadType.DOWNLOAD
                    }
                downloadEntryTmp.exposureTrace = JsonUtils.toJson(ExposureHelper.createDownloadExposure(gameEntity, downloadEntryTmp.platform, null, downloadType))
                // Set before the task is queued, so a later done status from this task qualifies
                // for the auto-install event.
                downloadStarted = true
                AppExecutors.uiExecutor.executeWithDelay({ retryDownload(downloadEntryTmp) }, 200L) // 延迟 200ms 后重新加入下载
                TrackingEvents.reportDownload(HaloApp.getInstance(), downloadEntryTmp, "开始")
                AnalyticsEvents.trackGameEvent("halo_fun_32_download_tip_dialog_click", gameId, gameName)
                Analytics.track("HaloFunExpandDownloadDialogDownloadClick")
            }
        }
    }

    /**
     * Deleting by the dialog's URL before adding ensures no earlier task record for the same URL
     * remains beside the new one.
     */
    private fun retryDownload(downloadEntity: DownloadEntity) {
        DownloadManager.getInstance().deleteDownload(downloadUrlHolder)
        DownloadManager.getInstance().addDownload(downloadEntity)
    }

    private fun onPauseClicked(view: View) {
        // Pauses by the dialog's URL rather than by a passed entity.
        DownloadManager.getInstance().pauseDownload(downloadUrlHolder)
    }

    private fun onResumeClicked(downloadEntity: DownloadEntity, view: View) {
        // Resumes the entity captured when the pause state was bound.
        DownloadManager.getInstance().resumeDownload(downloadEntity, false)
    }

    private fun onWaitingClicked(downloadEntity: DownloadEntity, view: View) {
        // Waiting and network or disk error states resume the same way as pause.
        DownloadManager.getInstance().resumeDownload(downloadEntity, false)
    }

    /**
     * Same logic as the done branch of onDownloadButtonClicked, but for an entity delivered by the
     * listener.
     */
    private fun onInstallClicked(downloadEntity: DownloadEntity, view: View) {
        if (!File(downloadEntity.path).exists()) {
            ToastUtils.showToast("畅玩组件已损坏，即将重新下载")
            DownloadManager.getInstance().deleteDownload(downloadEntity.url)
            DownloadManager.getInstance().addDownload(downloadEntity)
        } else {
            InstallHelper.installEntry(requireContext(), downloadEntity)
            AnalyticsEvents.trackGenericEvent("halo_fun_32_install_tip_dialog_click")
            Analytics.track("HaloFunExpandInstallButtonClick")
        }
    }

    private fun onRetryClicked(downloadEntity: DownloadEntity, view: View) {
        DownloadManager.getInstance().resumeDownload(downloadEntity, false)
    }

    private fun updateDownloadButton(downloadEntity: DownloadEntity) {
        with(bindingHolder.downloadBtn) {
            // Progress is scaled by 10, for example 42.3 becomes 423. The downloading branch then
            // overrides it with percent scaled the same way.
            progress = (downloadEntity.progress * 10).toInt()
            // Each branch sets its own click listener, so a click always matches the last status
            // seen. Statuses with no branch leave the label and listener unchanged.
            when (downloadEntity.status) {
                DownloadStatus.downloading -> {
                    setText(R.string.pause)
                    progress = (downloadEntity.percent * 10).toInt()
                    buttonStyle = DownloadButton.ButtonStyle.DOWNLOADING_NORMAL
                    setOnClickListener { onPauseClicked(it) }
                }

                DownloadStatus.pause -> {
                    setText(R.string.resume)
                    setOnClickListener { onResumeClicked(downloadEntity, it) }
                }

                DownloadStatus.overflow, DownloadStatus.timeout, DownloadStatus.neterror, DownloadStatus.diskisfull, DownloadStatus.waiting, DownloadStatus.subscribe -> {
                    setText(R.string.waiting)
                    buttonStyle = DownloadButton.ButtonStyle.DOWNLOADING_NORMAL
                    setOnClickListener { onWaitingClicked(downloadEntity, it) }
                }

                DownloadStatus.done -> {
                    setText(R.string.install)
                    buttonStyle = DownloadButton.ButtonStyle.INSTALL_NORMAL
                    if (!installTipShown) { // 如果是任务进入一个已完成的状态，则需要打一个安装提示点
                        AnalyticsEvents.trackGenericEvent("halo_fun_32_install_tip_dialog_show")
                        Analytics.track("HaloFunExpandInstallDialogShow")
                        installTipShown = true
                    }

                    // 条件1：判断当前任务是否为仅下载任务
                    val isDownloadOnlyTask = getMetaValue(downloadEntity, "extra_download_type") == "vspace_32_download_only"
                    // 条件2：判断是否开启自动安装
                    val isAutoTriggerInstall = SettingsStore.getBoolean("autoinstall", true)
                    // 条件3：下载是否由当前弹窗发起
                    val condition3 = downloadStarted
                    // 条件4：是否已发送过自动安装点击事件
                    val condition4 = autoInstallStarted
                    // Example: a task started from this dialog that is not marked
                    // vspace_32_download_only, with the autoinstall setting absent (default true),
                    // sends the click event once. A second done update finds autoInstallStarted
                    // true and sends nothing. This branch only records events and starts no
                    // install.
                    if (!isDownloadOnlyTask && isAutoTriggerInstall && condition3 && !condition4) {
                        AnalyticsEvents.trackGenericEvent("halo_fun_32_install_tip_dialog_click")
                        Analytics.track("HaloFunExpandInstallButtonClick")
                        autoInstallStarted = true
                    }
                    setOnClickListener { onInstallClicked(downloadEntity, it) }
                }

                // Failure and cancel statuses go back to the download label, and a click resumes
                // the entity.
                DownloadStatus.cancel, DownloadStatus.hijack, DownloadStatus.notfound, DownloadStatus.uncertificated, DownloadStatus.unqualified -> {
                    setText("下载")
                    buttonStyle = DownloadButton.ButtonStyle.NORMAL
                    setOnClickListener { onRetryClicked(downloadEntity, it) }
                }

                else -> {}
            }
        }
    }

    /**
     * Tracks the click, then opens the privacy page in the app's web view.
     */
    private fun onPrivacyClicked(view: View) {
        AnalyticsEvents.trackGenericEvent("halo_fun_download_dialog_privacy_click")
        GameNavigator.openWebPage(requireContext(), "https://static.example/misc/privacy_CW.html")
    }

    /**
     * Entry point for callers; the dialog is shown only through showInActivity.
     */
    companion object Launcher {

        const val APP_ENTITY_ARG = "app_entity_32"

        /**
         * Annotated so Java callers can use the static method and default arguments still apply in
         * Kotlin.
         */
        @JvmStatic
        fun showInActivity(context: Context?, appEntity32: AppEntity, gameId: String = "", gameName: String = "") {
            val activity: FragmentActivity =
                when (context) {
                    is FragmentActivity -> {
                        context
                    }
                    else -> {
                        // Any other context falls back to the top activity of the stack, and an
                        // IllegalStateException is thrown if that activity is not a
                        // FragmentActivity.
                        ActivityStack.getInstance().topActivity as? FragmentActivity ?: throw IllegalStateException("current activity context must be FragmentActivity")
                    }
                }

            // Prevents a second dialog from being stacked over one that is already attached.
            if (isShown(activity)) {
                return
            }
            VSpaceDialogFragment()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable(APP_ENTITY_ARG, appEntity32)
                        putString("game_id", gameId)
                        putString("game_name", gameName)
                    }
                }.run {
                    // Uses the class name as the fragment tag.
                    show(activity.supportFragmentManager, this::class.java.name)
                }
        }

        /**
         * 已经显示过[VSpaceDialogFragment]
         */
        fun isShown(activity: FragmentActivity): Boolean {
            // Checks only the fragments currently held by this activity's manager, so any attached
            // instance counts.
            return activity.supportFragmentManager.fragments.any { it is VSpaceDialogFragment }
        }
    }
}
