/*
 * Shows a dialog that asks the user to download and install an addon package for a game, then
 * follows that download until the addon is installed. The companion finds a FragmentActivity,
 * returns early if such a dialog is already attached, logs a show event and passes the app entity,
 * game id, game name and flags in the fragment arguments, which onCreate reads back. Between
 * onStart and onStop a download watcher, filtered by the entity's URL, restyles the button for
 * each status and swaps its click handler. The first tap goes to onDownloadClick, which either
 * installs a finished file or builds a new DownloadEntity and queues it after a short delay.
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
import app.analytics.putMetaIfNotNull
import app.analytics3.AnalyticsEvents
import app.analytics3.InstallHelper
import app.analytics3.PackageUtils
import app.analytics3.TrackingEvents
import app.config.AppExecutors
import app.download.exposure.ExposureHelper
import app.download3.DownloadManager
import app.ui3.BaseDialogFragment
import app.util.ActivityStack
import app.util2.JsonUtils
import app.util2.ToastUtils
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.DialogVspaceUpdate32Binding
import com.gh.gamecenter.entity.AppEntity
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.view.DownloadButton
import com.fenrovio.assistant.HaloApp
import download2.DownloadEntity
import download2.DownloadListener
import download2.DownloadStatus
import java.io.File

class VSpaceUpdateDialogFragment : BaseDialogFragment() {

    /**
     * Callers open the dialog through these static helpers; the constants are the argument keys
     * that onCreate and onDownloadClick read back.
     */
    companion object Launcher {
        const val APP_ENTITY_KEY = "app_entity_32"
        const val AUTO_DOWNLOAD_KEY = "auto_download"
        const val IS_UPDATE_KEY = "is_update"

        /**
         * Checks every fragment attached to the activity's manager by type, not by tag, so a
         * dialog shown under any tag still counts.
         */
        fun isShowing(activity: FragmentActivity): Boolean {
            activity.supportFragmentManager.fragments.forEach {
                if (it is VSpaceUpdateDialogFragment) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun showForEntity(ctx: Context?, appEntity32: AppEntity, entity: GameEntity?, autoDownload: Boolean = false, isUpdate: Boolean = false) {
            val gameId = entity?.gameId ?: ""
            val gameName = entity?.displayName ?: ""
            showForGame(ctx, appEntity32, autoDownload, isUpdate, gameId, gameName)
        }

        @JvmStatic
        fun showForGame(ctx: Context?, appEntity32: AppEntity, autoDownload: Boolean = false, isUpdate: Boolean = false, gameId: String = "", gameName: String = "") {
            val fragmentActivity = if (ctx is FragmentActivity) ctx else {
                val actCtx = ActivityStack.getInstance().topActivity
                if (actCtx is FragmentActivity) {
                    actCtx
                } else {
                    throw IllegalStateException("current activity context must be FragmentActivity")
                }
            }
            // The early return comes before the analytics call, so a repeated request logs no
            // second show event.
            if (isShowing(fragmentActivity)) {
                return
            }
            AnalyticsEvents.trackGenericEventClick("halo_fun_32_update_tip_dialog_show", gameId, gameName)

            // Values go into arguments rather than fields so the fragment can restore them when
            // Android recreates it.
            VSpaceUpdateDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(APP_ENTITY_KEY, appEntity32)
                    putString("game_id", gameId)
                    putString("game_name", gameName)
                    putBoolean(AUTO_DOWNLOAD_KEY, autoDownload)
                    putBoolean(IS_UPDATE_KEY, isUpdate)
                }
            }.show(fragmentActivity.supportFragmentManager, VSpaceUpdateDialogFragment::class.java.name)
        }
    }

    /**
     * Assigned only in onCreate from the arguments; everything that reads it runs later in the
     * lifecycle.
     */
    private var appEntity: AppEntity? = null
    private var gameId = ""
    private var gameName = ""


    /**
     * The URL is fixed on first read. It must not be read before onCreate assigns appEntity, or it
     * stays the empty string for the life of the fragment.
     */
    private val downloadUrlLazy = lazy {
        appEntity?.url ?: ""
    }

    /**
     * Inflated once through the fragment's layoutInflater; onCreateView and every later button
     * update use this same instance.
     */
    private val bindingLazy = lazy {
        DialogVspaceUpdate32Binding.inflate(layoutInflater)
    }
    private val binding: DialogVspaceUpdate32Binding
        get() = bindingLazy.value
    private val downloadUrl: String
        get() = downloadUrlLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appEntity = arguments?.get(APP_ENTITY_KEY) as AppEntity
        gameId = arguments?.getString("game_id") ?: ""
        gameName = arguments?.getString("game_name") ?: ""
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * The watcher is registered every time the dialog becomes visible. If the addon is already
     * installed at exactly the version offered, dismissAllowingStateLoss runs, so the prompt is
     * not left up for a component the user already has.
     */
    override fun onStart() {
        super.onStart()
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
        //检查是否已安装
        if (PackageUtils.isInstalled(requireContext(), "com.lg.vspace.addon")) {
            if (appEntity?.version == PackageUtils.getVersionName("com.lg.vspace.addon")) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The package view model also calls dismissAllowingStateLoss when an install event names
        // the addon package, covering an install that finishes while the dialog is open.
        val model = ViewModelProviders.of(this).get(VSpaceDownloadDialog.PackageViewModel::class.java)
        model.liveData.observe(this) {
            if (it.packageName == "com.lg.vspace.addon") {
                dismissAllowingStateLoss()
            }
        }
        // This lookup is a snapshot taken when the view is created. The initial click handler
        // keeps it until the download watcher replaces the handler.
        val downloadEntity = DownloadManager.getInstance().findEntryByPackageName("com.lg.vspace.addon")
        // A finished download is labelled as ready to install; a missing entry or any other status
        // gets the download label.
        binding.downloadBtn.text = if (downloadEntity?.status == DownloadStatus.done) "安装" else "下载"

        binding.downloadBtn.buttonStyle = DownloadButton.ButtonStyle.NORMAL
        binding.contentTv.text = "《$gameName》需安装完整的畅玩服务组件，安装后即可给您带来急速的畅玩体验~"

        binding.downloadBtn.setOnClickListener {
            onDownloadClick(downloadEntity, it)
        }
    }

    /**
     * Events for other URLs are ignored. The isAdded check keeps a late callback from touching the
     * binding once the fragment has been detached.
     */
    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            if (downloadEntity.url != downloadUrl) { return }
            if (isAdded) {
                updateDownloadButton(downloadEntity)
            }
        }

        // Initial state is forwarded to the same handler, so a task that is already running or
        // finished is drawn the same way when the watcher registers.
        override fun onDataInit(downloadEntity: DownloadEntity) {
            onDataChanged(downloadEntity)
        }
    }

    private fun updateDownloadButton(downloadEntity: DownloadEntity) {
        val button = binding.downloadBtn

        // Progress is set for every status; the downloading branch then overwrites it from percent
        // instead.
        button.progress = (downloadEntity.progress * 10).toInt()
        when (downloadEntity.status) {
            // Network, disk and queue states are all shown as waiting, and a tap tries to resume
            // the same entity.
            DownloadStatus.overflow, DownloadStatus.timeout, DownloadStatus.neterror, DownloadStatus.diskisfull, DownloadStatus.waiting, DownloadStatus.subscribe -> {
                button.setText(R.string.waiting)
                button.buttonStyle = DownloadButton.ButtonStyle.DOWNLOADING_NORMAL
                button.setOnClickListener { v -> onWaitingClick(downloadEntity, v) }
            }
            DownloadStatus.done -> {
                button.setText(R.string.install)
                button.buttonStyle = DownloadButton.ButtonStyle.INSTALL_NORMAL
                button.setOnClickListener { v -> onInstallClick(downloadEntity, v) }
            }
            // The style is left as it was, so a paused task keeps the downloading look with the
            // resume label.
            DownloadStatus.pause -> {
                button.setText(R.string.resume)
                button.setOnClickListener { v -> onResumeClick(downloadEntity, v) }
            }
            DownloadStatus.downloading -> {
                button.setText(R.string.pause)
                button.progress = (downloadEntity.percent * 10).toInt()
                button.buttonStyle = DownloadButton.ButtonStyle.DOWNLOADING_NORMAL
                button.setOnClickListener { v -> onPauseClick(v) }
            }
            // Failed or cancelled tasks return to the plain download look, but a tap still resumes
            // the existing entity rather than building a new one.
            DownloadStatus.uncertificated, DownloadStatus.unqualified, DownloadStatus.hijack, DownloadStatus.notfound, DownloadStatus.cancel -> {
                button.text = "下载"
                button.buttonStyle = DownloadButton.ButtonStyle.NORMAL
                button.setOnClickListener { v -> onDefaultClick(downloadEntity, v) }
            }
            // Other states (added, redirected, unavailable ...) leave the button as it is.
            else -> {}
        }
    }

    /**
     * The pause goes by downloadUrl, not by an entity, so it targets whichever task holds that
     * URL.
     */
    fun onPauseClick(v: View) {
        DownloadManager.getInstance().pauseDownload(downloadUrl)
        AnalyticsEvents.trackGenericEventClick("halo_fun_32_update_tip_dialog_click", gameId, gameName)
    }

    fun onResumeClick(downloadEntity: DownloadEntity, v: View) {
        DownloadManager.getInstance().resumeDownload(downloadEntity, false)
        AnalyticsEvents.trackGenericEventClick("halo_fun_32_update_tip_dialog_click", gameId, gameName)
    }

    fun onWaitingClick(downloadEntity: DownloadEntity, v: View) {
        DownloadManager.getInstance().resumeDownload(downloadEntity, false)
        AnalyticsEvents.trackGenericEventClick("halo_fun_32_update_tip_dialog_click", gameId, gameName)
    }

    /**
     * If the file is gone, the record is deleted and the same entity is added again to restart the
     * download. The click event is logged only when an install is actually started.
     */
    fun onInstallClick(downloadEntity: DownloadEntity, v: View) {
        if (!File(downloadEntity.path).exists()) {
            ToastUtils.showToast("畅玩组件已损坏，即将重新下载")
            DownloadManager.getInstance().deleteDownload(downloadEntity.url)
            DownloadManager.getInstance().addDownload(downloadEntity)
        } else {
            InstallHelper.installEntry(requireContext(), downloadEntity)
            AnalyticsEvents.trackGenericEventClick("halo_fun_32_update_tip_dialog_click", gameId, gameName)
        }
    }

    fun onDefaultClick(downloadEntity: DownloadEntity, v: View) {
        DownloadManager.getInstance().resumeDownload(downloadEntity, false)
        AnalyticsEvents.trackGenericEventClick("halo_fun_32_update_tip_dialog_click", gameId, gameName)
    }

    fun onDownloadClick(downloadEntity: DownloadEntity?, v: View) {
        // Unlike the other click handlers, the event is logged before branching, so each tap on
        // this path is counted once whatever happens next.
        AnalyticsEvents.trackGenericEventClick("halo_fun_32_update_tip_dialog_click", gameId, gameName)

        // This branch repeats onInstallClick's missing-file check for the snapshot taken in
        // onViewCreated.
        if (downloadEntity != null && downloadEntity.status == DownloadStatus.done) {
            if (!File(downloadEntity.path).exists()) {
                ToastUtils.showToast("畅玩组件已损坏，即将重新下载")
                DownloadManager.getInstance().deleteDownload(downloadEntity.url)
                DownloadManager.getInstance().addDownload(downloadEntity)
            } else {
                InstallHelper.installEntry(requireContext(), downloadEntity)
            }
        } else {
            val name = "畅玩助手V${appEntity?.version}(32位)"
            // The task id is built from the name, which includes the version, and it decides the
            // file path below.
            val taskId = InstallHelper.generateTaskId(name)

            val downloadEntity = DownloadEntity().also { entity ->
                entity.url = downloadUrl
                entity.name = name
                entity.platform = "官方版"
                entity.gameId = "62bd412bbbf04747cd3de539"
                entity.path = InstallHelper.getDownloadFilePath(taskId, "apk")
                entity.packageName = "com.lg.vspace.addon"
                // The key_progress_callback_interval meta entry is set only if putMetaIfNotNull
                // accepts it.
                entity.putMetaIfNotNull("key_progress_callback_interval", "200")
                // The exposure record marks the download as an update when IS_UPDATE_KEY is true
                // and as a plain download otherwise; it is stored on the entity as JSON.
                entity.exposureTrace = JsonUtils.toJson(ExposureHelper.createDownloadExposure(GameEntity(entity.gameId, entity.name).also { it.gameVersion = appEntity?.version ?: "" }, entity.platform, null, if (arguments?.getBoolean(IS_UPDATE_KEY) == true) ExposureHelper.DownloadType.UPDATE else ExposureHelper.DownloadType.DOWNLOAD))
            }
            // The task is added after a 200 ms delay on the UI executor. reportDownload below runs
            // at once, so the report happens before the task is added.
            AppExecutors.uiExecutor.executeWithDelay({
                startDownloadTask(downloadEntity)
            }, 200)
            TrackingEvents.reportDownload(HaloApp.getInstance(), downloadEntity, "开始")
        }
    }

    /**
     * Any existing record for the URL is removed first, so the new entity replaces a stale entry
     * instead of colliding with it.
     */
    private fun startDownloadTask(downloadEntity: DownloadEntity) {
        DownloadManager.getInstance().deleteDownload(downloadUrl)
        DownloadManager.getInstance().addDownload(downloadEntity)
    }


}
