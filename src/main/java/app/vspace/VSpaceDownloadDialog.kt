/*
 * Shows a sliding dialog that downloads and installs a helper service component, as a 64-bit
 * package, a 32-bit add-on package, or both, before a game can run. The companion's show functions
 * pack the two AppEntity descriptions, game id, name, bit and flags into arguments, which onCreate
 * reads back. A button click builds one DownloadEntity per needed package and, after a short
 * delay, replaces any older task with it. DownloadManager then reports progress to
 * downloadListener, which redraws the button for each status. Package events from PackageViewModel
 * and every onStart rerun the checks that open the follow-up install dialogs or dismiss this one
 * once the installed versions match.
 */
package app.vspace

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import app.analytics.Analytics
import app.analytics.getIdentityHash
import app.analytics.putMetaIfNotNull
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import app.analytics3.InstallHelper
import app.analytics3.PackageUtils
import app.analytics3.TrackingEvents
import app.config.AppExecutors
import app.download.exposure.ExposureHelper
import download2.DownloadEntity
import download2.DownloadListener
import download2.DownloadStatus
import app.download3.DownloadManager
import app.download3.PackageEventDispatcher
import app.ui3.SlidingDialogFragment
import app.util.ActivityStack
import app.util2.JsonUtils
import app.util2.SettingsStore
import app.util2.ToastUtils
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.databinding.DialogVspaceBinding
import com.gh.gamecenter.entity.AppEntity
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.view.DownloadButton
import com.gh.gamecenter.resources.R
import com.fenrovio.assistant.HaloApp
import java.io.File

class VSpaceDownloadDialog : SlidingDialogFragment() {

    /**
     * Either entity may be null; a non-null entity64 makes the 64-bit task the one this dialog
     * watches and tracks, otherwise the 32-bit task is watched.
     */
    private var entity64: AppEntity? = null
    private var entity32: AppEntity? = null

    /**
     * Lazy, so read only after onCreate has set the entities; an absent entity gives an empty URL.
     * These URLs are the keys used to delete, replace, match and pause download tasks.
     */
    private val url64: String by lazy { entity64?.url ?: "" }
    private val url32: String by lazy { entity32?.url ?: "" }

    private var mGameId: String = ""
    private var mGameName: String = ""
    /**
     * Only "32" selects the 32-bit add-on path; any other value, including empty, counts as 64-bit
     * in the checks and analytics.
     */
    private var mBit: String = ""

    private var mIsUpdate = false
    private var mInstallDialogShown = false     // 安装弹窗是否已显示
    private var mAutoInstallDone = false // 是否已上报自动安装点击
    /**
     * Set only by the download click, so a task that is already done when the dialog opens never
     * triggers the auto-install report.
     */
    private var mDownloadStarted = false        // 是否已点击下载

    /**
     * Inflated on first access; onCreateView returns this same instance, so the view and every
     * click handler share one binding.
     */
    private val binding by lazy { DialogVspaceBinding.inflate(layoutInflater) }

    override fun getTouchTarget(): View = binding.dragClose

    override fun getRootView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        entity64 = arguments?.get(APP_ENTITY_64_KEY) as? AppEntity
        entity32 = arguments?.get(APP_ENTITY_32_KEY) as? AppEntity
        mGameId = arguments?.getString("game_id") ?: ""
        mGameName = arguments?.getString("game_name") ?: ""
        mBit = arguments?.getString("bit") ?: ""
        mIsUpdate = arguments?.getBoolean(IS_UPDATE_KEY) ?: false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop, so button updates arrive only while the dialog is
        // started; rerunning the install checks here lets the dialog react when the user returns
        // from the system installer.
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
        handleVSpaceInstalled()
        // Runs after handleVSpaceInstalled, so a follow-up dialog can be opened before this one
        // closes itself.
        dismissIfInstalled()
    }

    override fun onStop() {
        super.onStop()
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 监听应用包安装状态变化
        ViewModelProviders.of(this).get(PackageViewModel::class.java)
            .liveData.observe(this) {
                // Any package event reruns the same two checks as onStart.
                handleVSpaceInstalled()
                dismissIfInstalled()
            }

        // Initial state before any task is known; updateDownloadButton overwrites the text, style
        // and click listener once DownloadManager reports the watched task.
        binding.downloadBtn.setText("下载畅玩助手服务组件")
        binding.downloadBtn.buttonStyle = DownloadButton.ButtonStyle.NORMAL
        binding.descTv.text = "《${mGameName}》需先安装畅玩服务组件，安装后即可进入游戏体验新鲜功能~"
        binding.privacyPolicyTv.setOnClickListener { AnalyticsEvents.trackGenericEvent("halo_fun_download_dialog_privacy_click");GameNavigator.openWebPage(requireContext(), "https://static.example/misc/privacy.html") }

        // 查找已有的组件下载任务
        val entryExist = DownloadManager.getInstance().findEntryByPackageName(if (entity64 != null) "com.lg.vspace" else "com.lg.vspace.addon")

        // This listener applies only until updateDownloadButton installs a status-specific one.
        binding.downloadBtn.setOnClickListener {
            val downloadType = if (mIsUpdate) ExposureHelper.DownloadType.UPDATE else ExposureHelper.DownloadType.DOWNLOAD

            var d64: DownloadEntity? = null
            // The 64-bit task is built whenever entity64 is present, whether or not that package
            // is already installed.
            entity64?.let {
                d64 = buildDownloadEntity(true)
                val gameEntity = GameEntity(d64!!.gameId, d64!!.name)
                gameEntity.gameVersion = entity64?.version ?: ""
                d64!!.exposureTrace = JsonUtils.toJson(ExposureHelper.createDownloadExposure(gameEntity, d64!!.platform, null, downloadType))
                TrackingEvents.reportDownload(HaloApp.getInstance(), d64!!, "开始")
            }
            val installed = PackageUtils.isInstalled(context, "com.lg.vspace.addon")
            var d32: DownloadEntity? = null
            // The 32-bit task is built only for a 32-bit game with an entity32, and only if the
            // add-on is missing or this is an update; for example, with mBit "32", the add-on
            // installed and mIsUpdate false, d32 stays null.
            if (mBit == "32" && entity32 != null && (!installed || mIsUpdate)) {
                d32 = buildDownloadEntity(false)
                // 存在64位组件时，将32位组件标记为仅下载
                if (entity64 !=  null) {
                    d32.putMetaIfNotNull("extra_download_type", "vspace_32_download_only")
                }
                val gameEntity = GameEntity(d32.gameId, d32.name)
                gameEntity.gameVersion = entity32?.version ?: ""
                d32.exposureTrace = JsonUtils.toJson(ExposureHelper.createDownloadExposure(gameEntity, d32.platform, null, downloadType))
                TrackingEvents.reportDownload(HaloApp.getInstance(), d32, "开始")
            }

            // Marks that the user started a download here, which later allows the one-time
            // auto-install report.
            mDownloadStarted = true

            // Each old task with the same URL is deleted before the new one is added, so the
            // download starts as a fresh task.
            AppExecutors.uiExecutor.executeWithDelay({
                d64?.let {
                    DownloadManager.getInstance().deleteDownload(url64)
                    DownloadManager.getInstance().addDownload(it)
                }
                d32?.let {
                    DownloadManager.getInstance().deleteDownload(url32)
                    DownloadManager.getInstance().addDownload(it)
                }
            }, 200L)
            // Both tasks give "32位&64位", only d64 gives "64位"; every other case, including neither
            // task being built, is labelled "32位".
            val downloadSpaceSchemaType = if (d64 != null && d32 != null) "32位&64位" else if (d64 != null) "64位" else "32位"
            AnalyticsEvents.trackDownloadDialogDownloadClick(downloadSpaceSchemaType)
            Analytics.trackEvent("HaloFunDownloadDialogDownloadClick", "game_id", mGameId, "game_name", mGameName,"space_schema_type", downloadSpaceSchemaType, "game_schema_type", if (mBit == "32") "32位" else "64位")
        }

        // 自动下载且尚无下载任务时直接开始下载
        arguments?.getBoolean(AUTO_DOWNLOAD_KEY)?.let {
            if (it && entryExist == null) {
                // Reuses the click handler above; runs only when auto-download was requested and
                // no task exists yet for the watched package.
                binding.downloadBtn.performClick()
            }
        }
    }

    /**
     * Fields are set in order because path is derived from a task id generated from name; for
     * example, version 1.2 with is64 gives the name "畅玩助手V1.2(64位)". The meta entry asks for
     * progress callbacks every 200 ms.
     */
    private fun buildDownloadEntity(is64: Boolean): DownloadEntity {
        return DownloadEntity().apply {
            url = if (is64) url64 else url32
            name = "畅玩助手V${if (is64) entity64?.version else entity32?.version}(${if (is64) "64" else "32"}位)"
            platform = "官方版"
            gameId = "62bd412bbbf04747cd3de539"
            path = InstallHelper.getDownloadFilePath(InstallHelper.generateTaskId(name), "apk")
            packageName = if (is64) "com.lg.vspace" else "com.lg.vspace.addon"
            putMetaIfNotNull("key_progress_callback_interval", "200")
        }
    }

    /**
     * Acts only when the 64-bit package is installed at exactly entity64's version, the game is
     * 32-bit and entity32 has a URL. In update mode it opens the update dialog; otherwise it opens
     * the add-on dialog if the add-on is missing.
     */
    private fun handleVSpaceInstalled() {
        val v64Installed = PackageUtils.isInstalled(requireContext(), "com.lg.vspace")
        if (v64Installed && entity64?.version == PackageUtils.getVersionName("com.lg.vspace") && mBit == "32" && !entity32?.url.isNullOrEmpty()) {
            if (mIsUpdate) {
                launchVSpaceInstall()
            } else {
                launchAddonInstall()
            }
        }
    }

    /**
     * Each side passes if that component is not needed or its installed version name equals the
     * wanted one; for example, entity64 version "2.0" installed as "2.0" with mBit "64" passes
     * both, so the dialog closes.
     */
    private fun dismissIfInstalled() {
        val v64Verified = entity64 == null || entity64?.version == PackageUtils.getVersionName("com.lg.vspace")
        val v32Verified = entity32 == null || mBit != "32" || entity32?.version == PackageUtils.getVersionName("com.lg.vspace.addon")
        // 若两个组件均满足版本要求（无需该组件或已安装且版本一致），关闭弹窗
        if (v64Verified && v32Verified) {
            dismiss()
        }
    }

    private val downloadListener: DownloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            // Filters to the watched URL and requires isAdded, because updateDownloadButton
            // touches the binding and requireContext.
            if ((entity64 != null && downloadEntity.url == url64 || entity64 == null && downloadEntity.url == url32) && isAdded) {
                updateDownloadButton(downloadEntity)
            }
        }

        override fun onDataInit(downloadEntity: DownloadEntity) {
            // The initial report for a task is handled exactly like a later change.
            onDataChanged(downloadEntity)
        }
    }

    /**
     * Progress is scaled by ten, and the downloading branch overrides it with percent scaled by
     * ten. Each branch replaces the button's click listener, so a tap always acts on the latest
     * reported state.
     */
    private fun updateDownloadButton(downloadEntity: DownloadEntity) = with(binding.downloadBtn) {
        progress = (downloadEntity.progress * 10).toInt()
        when (downloadEntity.status) {
            DownloadStatus.pause -> {
                setText(R.string.resume)
                setOnClickListener { v: View? -> DownloadManager.getInstance().resumeDownload(downloadEntity, false) }
            }
            // Queued and recoverable-error states all show as waiting; tapping resumes the task.
            DownloadStatus.subscribe, DownloadStatus.waiting, DownloadStatus.neterror, DownloadStatus.diskisfull, DownloadStatus.diskioerror, DownloadStatus.overflow, DownloadStatus.timeout -> {
                setText(R.string.waiting)
                buttonStyle = DownloadButton.ButtonStyle.DOWNLOADING_NORMAL
                setOnClickListener { DownloadManager.getInstance().resumeDownload(downloadEntity, false) }
            }
            DownloadStatus.downloading -> {
                setText(R.string.pause)
                progress = (downloadEntity.percent * 10).toInt()
                buttonStyle = DownloadButton.ButtonStyle.DOWNLOADING_NORMAL
                setOnClickListener { DownloadManager.getInstance().pauseDownload(downloadEntity.url) }
            }
            DownloadStatus.done -> {
                setText(R.string.install)
                buttonStyle = DownloadButton.ButtonStyle.INSTALL_NORMAL
                val spaceSchemaType = if (downloadEntity.url == url64) "64位" else "32位"

                // 安装弹窗曝光只上报一次
                if (!mInstallDialogShown) {
                    AnalyticsEvents.trackInstallTipDialogShow(spaceSchemaType)
                    Analytics.trackEvent("HaloFunInstallDialogShow", "space_schema_type", spaceSchemaType)
                    mInstallDialogShown = true
                }
                // Reported once, only after a download started from this dialog, when the
                // "autoinstall" setting is on (the default). This posts only an analytics event
                // after POLL_DELAY_MS; the install itself is not started here.
                if (SettingsStore.getBoolean("autoinstall", true) && !mAutoInstallDone && mDownloadStarted) {
                    binding.downloadBtn.postDelayed({ Analytics.trackEvent("HaloFunInstallButtonClick", "space_schema_type", spaceSchemaType) }, POLL_DELAY_MS)
                    mAutoInstallDone = true
                }

                setOnClickListener { v ->
                    if (!File(downloadEntity.path).exists()) {
                        ToastUtils.showToast("畅玩组件已损坏，即将重新下载")
                        DownloadManager.getInstance().deleteDownload(downloadEntity.url)
                        DownloadManager.getInstance().addDownload(downloadEntity)
                    } else {
                        InstallHelper.installEntry(requireContext(), downloadEntity)
                        Analytics.trackEvent("HaloFunInstallButtonClick", "space_schema_type", spaceSchemaType)
                    }
                }
            }
            // These states reset the button to its initial look, but a tap resumes the existing
            // task rather than building a new one.
            DownloadStatus.cancel, DownloadStatus.unqualified, DownloadStatus.notfound, DownloadStatus.uncertificated, DownloadStatus.hijack -> {
                setText("下载畅玩助手服务组件")
                buttonStyle = DownloadButton.ButtonStyle.NORMAL
                setOnClickListener { DownloadManager.getInstance().resumeDownload(downloadEntity, false) }
            }
            else -> {}
        }
    }

    private fun launchAddonInstall() {
        if (!PackageUtils.isInstalled(requireContext(), "com.lg.vspace.addon")) {
            // entity32 is non-null here because handleVSpaceInstalled calls this only after
            // checking entity32's URL.
            VSpaceDialogFragment.showInActivity(requireContext(), entity32!!, mGameId, mGameName)
        }
    }

    private fun launchVSpaceInstall() {
        // Same precondition on entity32 as launchAddonInstall.
        VSpaceUpdateDialogFragment.showForGame(requireContext(), entity32!!, gameId = mGameId, gameName = mGameName)
    }

    /**
     * Turns PackageEventDispatcher callbacks into LiveData that the fragment observes. Obtained
     * through ViewModelProviders.of(this), so it outlives configuration changes and unregisters in
     * onCleared. Setting liveData.value requires the main thread.
     */
    class PackageViewModel : ViewModel() {
        val liveData = MutableLiveData<EBPackage>()

        /**
         * Although lazy, it is created at once because init reads it.
         */
        private val listener: PackageEventDispatcher.PackageListener by lazy {
            object : PackageEventDispatcher.PackageListener {
                override fun onPackageEvent(event: EBPackage) {
                    liveData.value = event
                }
            }
        }

        init {
            PackageEventDispatcher.addListener(listener)
        }

        override fun onCleared() {
            super.onCleared()
            PackageEventDispatcher.removeListener(listener)
        }
    }

    companion object Launcher {

        const val APP_ENTITY_64_KEY = "app_entity_64"
        const val APP_ENTITY_32_KEY = "app_entity_32"
        const val AUTO_DOWNLOAD_KEY = "auto_download"
        const val IS_UPDATE_KEY = "is_update"

        /**
         * Delay before the auto-install analytics event is posted.
         */
        const val POLL_DELAY_MS = 1000L

        /**
         * Returns true if any fragment in the activity's manager is this dialog; showForGame uses
         * it to avoid stacking a second copy.
         */
        fun isShowing(fragmentActivity: FragmentActivity): Boolean {
            for (fragment in fragmentActivity.supportFragmentManager.fragments) {
                if (fragment is VSpaceDownloadDialog) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun show(context: Context?, entity64: AppEntity?, entity32: AppEntity?,
                 gameEntity: GameEntity?, autoDownload: Boolean = false, update:Boolean= false) {
            // A null gameEntity gives empty strings; bit is taken from firstApkName.
            showForGame(context, entity64, entity32, autoDownload, update, gameEntity?.gameId ?: "", gameEntity?.displayName ?:"",gameEntity?.categoryLabel ?:"", gameEntity?.firstApkName?:"")
        }

        @JvmStatic
        fun showForGame(context: Context?, entity64: AppEntity?, entity32: AppEntity?, autoDownload: Boolean =false, update: Boolean = false, gameId: String = "", gameName: String = "", gameType: String = "", bit: String = "") {
            var activity: FragmentActivity? = null

            if (context is FragmentActivity) {
                activity = context
            } else {
                val top = ActivityStack.getInstance().topActivity
                if (top !is FragmentActivity) {
                    throw IllegalStateException("current activity context must be FragmentActivity")
                }
                activity = top
            }

            if (VSpaceDownloadDialog.isShowing(activity!!)) {
                return
            }

            val downloadSpaceSchemaType = if (bit == "32") "32位" else "64位"
            AnalyticsEvents.trackDownloadDialogShow(gameId, gameName, downloadSpaceSchemaType)

            // The page-tracking event is sent only when the passed context itself is a
            // BaseActivity, even if the dialog is shown on the top activity.
            if (context is BaseActivity) {
                Analytics.trackEvent("HaloFunDownloadDialogShow", "game_id", gameId, "game_name", gameName, "game_type", gameType, "game_schema_type", downloadSpaceSchemaType,
                        "last_page_name", context::class.java.simpleName, "last_page_name", context::class.java.simpleName, "last_page_id", context.getIdentityHash(), "last_page_business_id", context.getBusinessIds().first )
            }

            val dialog = VSpaceDownloadDialog()
            val bundle = Bundle()
            // Null entities are left out of the bundle, so onCreate reads them back as null.
            entity64?.let { bundle.putParcelable(APP_ENTITY_64_KEY, it) }
            entity32?.let { bundle.putParcelable(APP_ENTITY_32_KEY, it) }
            bundle.putString("game_id", gameId)
            bundle.putString("game_name", gameName)
            bundle.putString("bit", bit)
            bundle.putBoolean(AUTO_DOWNLOAD_KEY, autoDownload)
            bundle.putBoolean(IS_UPDATE_KEY, update)
            dialog.setArguments(bundle)

            // Shown with the class name as the tag.
            dialog.show(activity!!.supportFragmentManager, VSpaceDownloadDialog::class.java.name)
        }
    }
}
