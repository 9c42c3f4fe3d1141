/*
 * Shows a sliding dialog that asks the user to download and then install an add-on package needed
 * to play the named game. showDialog passes the app entity, game id and name as arguments, and
 * onCreate reads them. onViewCreated sets the first button state from any existing download task
 * for the add-on package. While the dialog is started, it watches the download manager, and
 * updateDownloadState rewires the button's label, style and click action whenever the matching
 * task changes. The dialog closes itself once the add-on package is installed, whether that is
 * found at start or reported through the package view model.
 */
package app.vspace

import app.analytics.Analytics
import app.analytics.getMetaValue
import app.analytics.putMetaIfNotNull
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import app.util.ActivityStack
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.DialogVspace32NewBinding
import com.gh.gamecenter.entity.AppEntity
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.view.DownloadButton
import com.fenrovio.assistant.HaloApp
import app.config.AppExecutors
import download2.DownloadEntity
import download2.DownloadListener
import download2.DownloadStatus
import app.download3.DownloadManager
import app.download.exposure.ExposureHelper
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import app.analytics3.InstallHelper
import app.analytics3.PackageUtils
import app.analytics3.TrackingEvents
import app.ui3.SlidingDialogFragment
import app.util2.JsonUtils
import app.util2.SettingsStore
import app.util2.ToastUtils
import java.io.File

class VSpace32Dialog() : SlidingDialogFragment() {
    /**
     * Set only in onCreate from the fragment arguments, and null before that.
     */
    private var appEntity: AppEntity? = null
    private var gameId: String = ""
    private var gameName: String = ""
    /**
     * Set once either install-tip impression has been recorded, so that later done events in
     * updateDownloadState do not record it again.
     */
    private var installTipShown = false
    /**
     * Together with downloadStarted, limits the auto-install events to the first done status after
     * a download started from this dialog instance.
     */
    private var autoInstallTriggered = false
    private var downloadStarted = false

    /**
     * Read once on first access and cached, so it must not be read before onCreate has set
     * appEntity, or it stays an empty string for the dialog's lifetime.
     */
    private val downloadUrl: String by lazy {
        appEntity?.url ?: ""
    }

    /**
     * Inflated once and shared by onCreateView, getRootView and getTouchTarget, so all three
     * return views from the same layout.
     */
    private val binding: DialogVspace32NewBinding by lazy {
        DialogVspace32NewBinding.inflate(layoutInflater)
    }

    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            // Ignores events for other downloads and events that arrive after the fragment is
            // detached, when binding updates would act on a dead dialog.
            if (downloadEntity.url == downloadUrl && isAdded) {
                updateDownloadState(downloadEntity)
            }
        }

        // Initial snapshots from the manager use the same filtering and UI path as later changes.
        override fun onDataInit(downloadEntity: DownloadEntity) {
            onDataChanged(downloadEntity)
        }
    }

    override fun getTouchTarget(): View = binding.dragClose

    override fun getRootView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null cast throws if the argument is absent, so the dialog must be created
        // through showDialog, which always sets it.
        appEntity = arguments?.get(APP_ENTITY_ARG) as AppEntity
        gameId = arguments?.getString("game_id") ?: ""
        gameName = arguments?.getString("game_name") ?: ""
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop, so button updates only arrive while the dialog is
        // visible.
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
        // If the add-on is already installed when the dialog starts, there is nothing to offer and
        // the dialog closes at once.
        if (PackageUtils.isInstalled(requireContext(), "com.gh.gamecenter.addon")) {
            dismissAllowingStateLoss()
        }
    }

    override fun onStop() {
        super.onStop()
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The package view model is scoped to this fragment, and the observer below closes the
        // dialog when an install event reports the add-on package.
        val viewModel = ViewModelProviders.of(this).get(VSpaceDownloadDialog.PackageViewModel::class.java)
        val packageLiveData = viewModel.liveData
        packageLiveData.observe(this) { ebPackage: EBPackage ->
            if (ebPackage.packageName == "com.gh.gamecenter.addon") {
                dismissAllowingStateLoss()
            }
        }

        // 判断下载状态
        val downloadEntity = DownloadManager.getInstance().findEntryByPackageName("com.gh.gamecenter.addon")
        // A status of done selects the install label, and any other status or no task selects the
        // download label; the listener may later replace this label.
        val isComplete = downloadEntity?.status == DownloadStatus.done
        binding.downloadBtn.text = if (isComplete) "安装" else "下载"
        binding.downloadBtn.buttonStyle = DownloadButton.ButtonStyle.NORMAL
        // The description text embeds the game name, which is empty when the caller passed none.
        binding.descTv.text = "《$gameName》需安装完整的畅玩服务组件，安装后即可给您带来急速的畅玩体验~"

        binding.privacyPolicyTv.setOnClickListener {
            AnalyticsEvents.trackGenericEvent("halo_fun_download_dialog_privacy_click")
            val url = "https://cdn.example/misc/privacy_CW.html"
            GameNavigator.openWebPage(requireContext(), url)
        }

        // Only one of the two impressions is recorded per view creation; the install branch also
        // sets installTipShown so a later done event does not repeat it.
        if (isComplete) {
            AnalyticsEvents.trackGenericEvent("halo_fun_32_install_tip_dialog_show")
            Analytics.onEvent("HaloFunExpandInstallDialogShow")
            installTipShown = true
        } else {
            AnalyticsEvents.trackGenericEventClick("halo_fun_32_download_tip_dialog_show", gameId, gameName)
            Analytics.onEvent("HaloFunExpandDownloadDialogShow", "game_id", gameId, "game_name", gameName)
        }

        // This listener captures the task found above; once a status change arrives,
        // updateDownloadState installs its own listener in its place.
        binding.downloadBtn.setOnClickListener {
            if (downloadEntity != null && downloadEntity.status == DownloadStatus.done) {
                val downloadFile = File(downloadEntity.path)
                // A task marked done but with no file on disk is deleted and queued again with the
                // same entity, instead of being handed to the installer.
                if (!downloadFile.exists()) {
                    ToastUtils.showToast("畅玩组件已损坏，即将重新下载")
                    DownloadManager.getInstance().deleteDownload(downloadEntity.url)
                    DownloadManager.getInstance().addDownload(downloadEntity)
                } else {
                    InstallHelper.installEntry(requireContext(), downloadEntity)
                    AnalyticsEvents.trackGenericEvent("halo_fun_32_install_tip_dialog_click")
                    Analytics.onEvent("HaloFunExpandInstallButtonClick")
                }
            } else {
                // For example, app version 3.2 yields the task name with the suffix V3.2; a null
                // version yields the text null in the name.
                val taskName = "畅玩游戏助手V${appEntity?.version}"
                // The task id derived from the name determines the apk path below, so the same
                // version maps to the same file path.
                val taskId = InstallHelper.generateTaskId(taskName)
                val entity = DownloadEntity().also {
                    it.url = downloadUrl
                    it.name = taskName
                    it.platform = "官方版"
                    it.gameId = "eeeeeeeeeeeeeeeeeeeeeeee"
                    it.path = InstallHelper.getDownloadFilePath(taskId, "apk")
                    it.packageName = "com.gh.gamecenter.addon"
                    // The interval is stored as metadata on the entity, and putMetaIfNotNull skips
                    // it when the value is null.
                    putMetaIfNotNull(it, "key_progress_callback_interval", "200")

                    // add exposure trace
                    val gameEntity = GameEntity(it.gameId, it.name).apply {
                        gameVersion = appEntity?.version ?: ""
                    }
                    // The exposure type is UPDATE only when the caller put is_update true in the
                    // arguments; absent or false gives DOWNLOAD.
                    val type = if (arguments?.getBoolean("is_update") == true) {
                        ExposureHelper.DownloadType.UPDATE
                    } else {
                        ExposureHelper.DownloadType.DOWNLOAD
                    }
                    it.exposureTrace = JsonUtils.toJson(
                        ExposureHelper.createDownloadExposure(gameEntity, it.platform, null, type)
                    )
                }
                // Marks that the download began from this dialog, which is one condition for the
                // auto-install events in updateDownloadState.
                downloadStarted = true
                // After a 200 ms delay on the UI executor, this removes any existing task for the
                // same URL and then queues the new entity.
                AppExecutors.uiExecutor.executeWithDelay({
                    DownloadManager.getInstance().deleteDownload(downloadUrl)
                    DownloadManager.getInstance().addDownload(entity)
                }, 200L)
                // The start report and click events are sent right away, before the delayed
                // enqueue runs.
                TrackingEvents.reportDownload(HaloApp.getInstance(), entity, "开始")
                AnalyticsEvents.trackGenericEventClick("halo_fun_32_download_tip_dialog_click", gameId, gameName)
                Analytics.onEvent("HaloFunExpandDownloadDialogDownloadClick")
            }
        }
    }

    private fun updateDownloadState(downloadEntity: DownloadEntity) {
        val downloadBtn: DownloadButton = binding.downloadBtn
        // Progress is scaled by ten; the downloading branch overwrites it from percent, so a
        // percent of 42.5 becomes 425.
        downloadBtn.progress = (downloadEntity.progress * 10).toInt()
        when (downloadEntity.status) {
            DownloadStatus.downloading -> {
                downloadBtn.setText(R.string.pause)
                downloadBtn.progress = (downloadEntity.percent * 10).toInt()
                downloadBtn.buttonStyle = DownloadButton.ButtonStyle.DOWNLOADING_NORMAL
                downloadBtn.setOnClickListener {
                    DownloadManager.getInstance().pauseDownload(downloadUrl)
                }
            }
            DownloadStatus.pause -> {
                downloadBtn.setText(R.string.resume)
                downloadBtn.setOnClickListener {
                    DownloadManager.getInstance().resumeDownload(downloadEntity, true)
                }
            }
            // Network, storage, overflow, waiting and subscribe states all show the waiting label,
            // and a click resumes the task with false as the second argument.
            DownloadStatus.timeout, DownloadStatus.overflow, DownloadStatus.neterror, DownloadStatus.diskisfull, DownloadStatus.waiting, DownloadStatus.subscribe -> {
                downloadBtn.setText(R.string.waiting)
                downloadBtn.buttonStyle = DownloadButton.ButtonStyle.DOWNLOADING_NORMAL
                downloadBtn.setOnClickListener {
                    DownloadManager.getInstance().resumeDownload(downloadEntity, false)
                }
            }
            DownloadStatus.done -> {
                downloadBtn.setText(R.string.install)
                downloadBtn.buttonStyle = DownloadButton.ButtonStyle.INSTALL_NORMAL

                // Shares the flag with onViewCreated, so the install-tip impression is recorded at
                // most once per dialog instance.
                if (!installTipShown) {
                    AnalyticsEvents.trackGenericEvent("halo_fun_32_install_tip_dialog_show")
                    AnalyticsEvents.trackInstallTipDialogShow("32位")
                    Analytics.onEvent("HaloFunExpandInstallDialogShow")
                    installTipShown = true
                }
                val metaTrackName = getMetaValue(downloadEntity, "extra_download_type")
                // Tasks tagged through metadata as download-only never trigger the auto-install
                // events.
                val isDownloadOnly = metaTrackName == "vspace_32_download_only"

                val autoInstall = SettingsStore.getBoolean("autoinstall", true)
                // All four conditions are needed: not download-only, the autoinstall setting on
                // (default true), not already triggered, and a download started here.
                if (!isDownloadOnly && autoInstall && !autoInstallTriggered && downloadStarted) {
                    AnalyticsEvents.trackGenericEvent("halo_fun_32_install_tip_dialog_click")
                    Analytics.onEvent("HaloFunExpandInstallButtonClick")
                    autoInstallTriggered = true
                }

                // Repeats the missing-file check from onViewCreated, because the file can be
                // removed after the done status arrived.
                downloadBtn.setOnClickListener {
                    val downloadFile = File(downloadEntity.path)
                    if (!downloadFile.exists()) {
                        ToastUtils.showToast("畅玩组件已损坏，即将重新下载")
                        DownloadManager.getInstance().deleteDownload(downloadEntity.url)
                        DownloadManager.getInstance().addDownload(downloadEntity)
                    } else {
                        InstallHelper.installEntry(requireContext(), downloadEntity)
                        AnalyticsEvents.trackGenericEvent("halo_fun_32_install_tip_dialog_click")
                        Analytics.onEvent("HaloFunExpandInstallButtonClick")
                    }
                }
            }
            // Cancelled, hijacked, missing, uncertificated and unqualified tasks return to the
            // plain download label, and a click resumes the same entity with true.
            DownloadStatus.cancel, DownloadStatus.hijack, DownloadStatus.notfound, DownloadStatus.uncertificated, DownloadStatus.unqualified -> {
                downloadBtn.setText("下载")
                downloadBtn.buttonStyle = DownloadButton.ButtonStyle.NORMAL
                downloadBtn.setOnClickListener {
                    DownloadManager.getInstance().resumeDownload(downloadEntity, true)
                }
            }
            else -> {
                // ignore
            }
        }
    }

    companion object {

        const val APP_ENTITY_ARG = "app_entity_32"

        /**
         * Checks only fragments added directly to the activity's support fragment manager, not
         * fragments nested inside them.
         */
        fun isShowing(activity: FragmentActivity): Boolean {
            for (fragment in activity.supportFragmentManager.fragments) {
                if (fragment is VSpace32Dialog) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun showDialog(context: Context?, appEntity32: AppEntity, gameId: String = "", gameName: String = "") {
            // A context that is not a FragmentActivity, including null, falls back to the top
            // activity on the stack, and an IllegalStateException is thrown if that is not a
            // FragmentActivity either.
            val activity = if (context is FragmentActivity) {
                context
            } else {
                val stackActivity = ActivityStack.getInstance().topActivity
                if (stackActivity !is FragmentActivity) {
                    throw IllegalStateException("current activity context must be FragmentActivity")
                }
                stackActivity
            }
            // Returns without effect while another instance is attached, so repeated calls show at
            // most one dialog.
            if (isShowing(activity)) {
                return
            }
            val dialog = VSpace32Dialog()
            val bundle = Bundle()
            bundle.putParcelable(APP_ENTITY_ARG, appEntity32)
            bundle.putString("game_id", gameId)
            bundle.putString("game_name", gameName)
            dialog.arguments = bundle
            dialog.show(activity.supportFragmentManager, VSpace32Dialog::class.java.name)
        }
    }
}
