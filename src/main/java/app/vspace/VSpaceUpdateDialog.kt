/*
 * Shows a dialog that downloads or installs the add-on component APK and reflects the download's
 * progress on its single button. showDialog and showFromGameEntity resolve a FragmentActivity,
 * skip if a copy is already attached, log a show event and pass the entity and flags as arguments,
 * which onCreate reads back into fields. While the dialog is started it watches DownloadManager
 * events for the component URL, and updateProgress swaps the button's text, style and click
 * handler to match each status. It dismisses itself on start when the add-on package is already
 * installed at the entity's version, and on any package event for that package.
 */
package app.vspace

import app.util.ActivityStack
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import app.ui3.BaseDialogFragment
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.DialogVspaceUpdate32NewBinding
import com.gh.gamecenter.entity.AppEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.view.DownloadButton
import com.fenrovio.assistant.HaloApp
import app.config.AppExecutors
import download2.DownloadEntity
import download2.DownloadListener
import download2.DownloadStatus
import app.download.exposure.ExposureHelper
import app.analytics.putMetaIfNotNull
import app.analytics3.InstallHelper
import app.analytics3.PackageUtils
import app.analytics3.AnalyticsEvents
import app.analytics3.TrackingEvents
import app.download3.DownloadManager
import app.util2.JsonUtils
import app.util2.ToastUtils
import java.io.File

/**
 * 畅玩组件下载/更新弹窗
 */
internal class VSpaceUpdateDialog : BaseDialogFragment() {

    /**
     * Filled from arguments in onCreate and read by downloadUrlLazy, the version check in onStart
     * and the entity built for a new download.
     */
    private var appEntity: AppEntity? = null
    /**
     * Sent with every show and click event; gameName also appears in the content text.
     */
    private var gameId: String = ""
    private var gameName: String = ""

    companion object {
        /**
         * KEY_APP_ENTITY is read back in onCreate, and KEY_IS_UPDATE in onDownloadButtonClick to
         * choose the exposure download type.
         */
        const val KEY_APP_ENTITY = "app_entity_32"

        const val KEY_AUTO_DOWNLOAD = "auto_download"

        const val KEY_IS_UPDATE = "is_update"

        /**
         * Takes the id and display name from the game entity, each falling back to an empty string
         * when the entity or field is null, then delegates to showDialog.
         */
        @JvmStatic
        fun showFromGameEntity(
            context: Context?,
            appEntity32: AppEntity,
            entity: GameEntity?,
            autoDownload: Boolean = false,
            isUpdate: Boolean = false
        ) {
            val gameId = entity?.gameId.orEmpty()
            val gameName = entity?.displayName.orEmpty()
            showDialog(context, appEntity32, autoDownload, isUpdate, gameId, gameName)

        }

        @JvmStatic
        fun showDialog(
            context: Context?,
            appEntity32: AppEntity,
            autoDownload: Boolean = false,
            isUpdate: Boolean = false,
            gameId: String = "",
            gameName: String = ""
        ) {

            // A context that is not an activity falls back to the top activity in ActivityStack;
            // if that is missing or not a FragmentActivity, this throws IllegalStateException.
            val activity = if (context is FragmentActivity) {
                context
            } else {
                ActivityStack.getInstance().topActivity as? FragmentActivity
                    ?: throw IllegalStateException("current activity context must be FragmentActivity")
            }

            // 已经显示过
            if (isShowing(activity)) {
                return
            }

            val key = "halo_fun_32_update_tip_dialog"
            // Logged only after the duplicate check, so a second call while a dialog is attached
            // neither shows nor counts.
            AnalyticsEvents.trackGenericEventClick("${key}_show", gameId, gameName)

            val dialog = VSpaceUpdateDialog()
            dialog.arguments = Bundle().apply {
                putParcelable(KEY_APP_ENTITY, appEntity32)
                putString("game_id", gameId)
                putString("game_name", gameName)
                putBoolean(KEY_AUTO_DOWNLOAD, autoDownload)
                putBoolean(KEY_IS_UPDATE, isUpdate)
            }

            // The class name is used as the tag, but isShowing matches by fragment type, not by
            // tag.
            dialog.show(activity.supportFragmentManager, VSpaceUpdateDialog::class.java.name)
        }


        /**
         * Scans only the activity's top-level fragment list, so a dialog hosted by a child
         * fragment manager is not found.
         */
        fun isShowing(fragmentActivity: FragmentActivity): Boolean {
            for (fragment in fragmentActivity.supportFragmentManager.fragments) {
                if (fragment is VSpaceUpdateDialog) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Inflated once on first access, so every onCreateView call returns the same root view.
     */
    private val bindingLazy = lazy {
        DialogVspaceUpdate32NewBinding.inflate(layoutInflater)
    }

    /**
     * Computed on first read and then kept; a null entity or url gives an empty string. It is
     * first read only after onCreate, in the listener callbacks and click handlers.
     */
    private val downloadUrlLazy = lazy {
        appEntity?.url ?: ""
    }

    /**
     * Registered in onStart and removed in onStop, so the button changes only while the dialog is
     * started.
     */
    private val downloadListener = object : DownloadListener {

        override fun onDataChanged(downloadEntity: DownloadEntity) {
            val url = downloadUrl
            // 只处理当前组件的下载信息
            if (downloadEntity.url != url) {
                return
            }
            if (isAdded) {
                // 更新下载按钮状态
                updateProgress(downloadEntity)
            }
        }

        // Initial-state events pass through the same URL filter and button update as changes.
        override fun onDataInit(downloadEntity: DownloadEntity) {
            onDataChanged(downloadEntity)
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appEntity = arguments?.get(KEY_APP_ENTITY) as AppEntity
        // Missing game id or name fall back to empty strings.
        gameId = arguments?.getString("game_id") ?: ""
        gameName = arguments?.getString("game_name") ?: ""
    }

    override fun onStart() {
        super.onStart()
        // The watcher is registered even when the check below dismisses the dialog at once; onStop
        // removes it again as the dialog goes away.
        DownloadManager.getInstance().registerDataWatcher(downloadListener)

        // 组件已安装且版本一致时关闭弹窗
        if (PackageUtils.isInstalled(requireContext(), "com.gh.gamecenter.addon")
            && appEntity?.version == PackageUtils.getVersionName("com.gh.gamecenter.addon")
        ) {
            dismissAllowingStateLoss()
        }
    }

    override fun onStop() {
        super.onStop()
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any package event for the add-on package calls dismissAllowingStateLoss, whatever version
        // was installed.
        ViewModelProviders.of(this, null).get(VSpaceDownloadDialog.PackageViewModel::class.java).liveData.observe(this) {
            if (it.packageName == "com.gh.gamecenter.addon") {
                dismissAllowingStateLoss()
            }
        }

        // Looked up once here; the click handler below keeps this snapshot, possibly null, until
        // updateProgress replaces the listener on the first matching download event.
        val downloadEntity = DownloadManager.getInstance().findEntryByPackageName("com.gh.gamecenter.addon")

        // Only a finished download reads as install; any other status, or no entry, shows
        // download.
        binding.downloadBtn.text =
            if (downloadEntity?.status == DownloadStatus.done) "安装" else "下载"

        binding.downloadBtn.buttonStyle = DownloadButton.ButtonStyle.NORMAL
        binding.contentTv.text = "《$gameName》需安装完整的畅玩服务组件，安装后即可给您带来急速的畅玩体验~"


        binding.downloadBtn.setOnClickListener {
            onDownloadButtonClick(downloadEntity, it)
        }
    }

    /* 根据下载状态更改按钮样式，更新进度 */
    private fun updateProgress(downloadEntity: DownloadEntity) {
        val downloadButton = binding.downloadBtn

        with(downloadButton) {
            // Scaled by 10, so a value of 45.3 becomes 453; the downloading branch overwrites it
            // with the scaled percent.
            progress = (downloadEntity.progress * 10).toInt()
            // Each listed status replaces the click listener, so the button's action follows the
            // latest event; unlisted statuses leave text, style and listener unchanged.
            when (downloadEntity.status) {
                DownloadStatus.downloading -> {
                    setText(R.string.pause)
                    progress = (downloadEntity.percent * 10).toInt()
                    buttonStyle = DownloadButton.ButtonStyle.DOWNLOADING_NORMAL
                    setOnClickListener { onPauseClick(it) }
                }
                // Changes only the text and listener, keeping the previous button style.
                DownloadStatus.pause -> {
                    setText(R.string.resume)
                    setOnClickListener { onResumeClick(downloadEntity, it) }
                }
                // Network, timeout, space and subscribe states all show waiting and resume with
                // false, whereas pause and retry pass true.
                DownloadStatus.waiting, DownloadStatus.neterror, DownloadStatus.timeout,
                DownloadStatus.overflow, DownloadStatus.diskisfull, DownloadStatus.subscribe -> {
                    setText(R.string.waiting)
                    buttonStyle = DownloadButton.ButtonStyle.DOWNLOADING_NORMAL
                    setOnClickListener { onWaitingClick(downloadEntity, it) }
                }
                DownloadStatus.done -> {
                    setText(R.string.install)
                    buttonStyle = DownloadButton.ButtonStyle.INSTALL_NORMAL
                    setOnClickListener { onInstallClick(downloadEntity, it) }
                }
                // Failed or cancelled downloads show the plain download label and resume the same
                // entity instead of building a new one.
                DownloadStatus.cancel, DownloadStatus.uncertificated, DownloadStatus.unqualified,
                DownloadStatus.notfound, DownloadStatus.hijack -> {
                    setText("下载")
                    buttonStyle = DownloadButton.ButtonStyle.NORMAL
                    setOnClickListener { onRetryClick(downloadEntity, it) }
                }
                else -> {
                }
            }
        }
    }

    private fun onDownloadButtonClick(downloadEntity: DownloadEntity?, view: View) {
        val key = "halo_fun_32_update_tip_dialog"
        AnalyticsEvents.trackGenericEventClick("${key}_click", gameId, gameName)
        // A finished download whose file is gone gets a toast and is deleted and queued again with
        // the same entity; if the file exists, InstallHelper installs it.
        if (downloadEntity != null && downloadEntity.status == DownloadStatus.done) {
            val path = downloadEntity.path
            val file = File(path)
            if (!file.exists()) {
                ToastUtils.showToast("畅玩组件已损坏，即将重新下载")
                DownloadManager.getInstance().deleteDownload(downloadEntity.url)
                DownloadManager.getInstance().addDownload(downloadEntity)
            } else {
                InstallHelper.installEntry(requireContext(), downloadEntity)
            }
        } else {
            // Otherwise a fresh entity is built: its name embeds the entity version, the task id
            // comes from that name, and the file path comes from the task id with an apk
            // extension.
            val newDownloadEntity = DownloadEntity()
            val tempName = "畅玩游戏助手V${appEntity?.version}"
            val taskId = InstallHelper.generateTaskId(tempName)
            newDownloadEntity.url = downloadUrl
            newDownloadEntity.name = tempName
            newDownloadEntity.platform = "官方版"
            newDownloadEntity.gameId = "eeeeeeeeeeeeeeeeeeeeeeee"
            newDownloadEntity.path = InstallHelper.getDownloadFilePath(taskId, "apk")
            newDownloadEntity.packageName = "com.gh.gamecenter.addon"
            newDownloadEntity.putMetaIfNotNull("key_progress_callback_interval", "200")

            val gameEntity = GameEntity(newDownloadEntity.gameId, newDownloadEntity.name)
            gameEntity.gameVersion = appEntity?.version ?: ""

            // 下载还是更新
            val downloadType =
                if (arguments?.getBoolean(KEY_IS_UPDATE) == true) ExposureHelper.DownloadType.UPDATE else ExposureHelper.DownloadType.DOWNLOAD
            // The exposure is serialized to JSON and stored on the entity, so it travels with the
            // download.
            val exposureTrace = ExposureHelper.createDownloadExposure(
                gameEntity,
                newDownloadEntity.platform,
                null,
                downloadType
            )
            newDownloadEntity.exposureTrace = JsonUtils.toJson(exposureTrace)

            // The download is queued on the UI executor 200 ms later, while the start report below
            // is sent right away.
            AppExecutors.uiExecutor.executeWithDelay({ startDownloadDelayed(newDownloadEntity) }, 200L)

            TrackingEvents.reportDownload(HaloApp.getInstance(), newDownloadEntity, "开始")
        }
    }

    private fun startDownloadDelayed(downloadEntity: DownloadEntity) {
        // Uses downloadUrl rather than the entity's own url; the two match for entities built in
        // onDownloadButtonClick.
        DownloadManager.getInstance().deleteDownload(downloadUrl)
        DownloadManager.getInstance().addDownload(downloadEntity)
    }

    private fun onPauseClick(view: View) {
        // Pauses by URL rather than by entity; the click is tracked with the same key as the other
        // button actions.
        DownloadManager.getInstance().pauseDownload(downloadUrl)
        val key = "halo_fun_32_update_tip_dialog"
        AnalyticsEvents.trackGenericEventClick("${key}_click", gameId, gameName)

    }

    private fun onResumeClick(downloadEntity: DownloadEntity, view: View) {
        DownloadManager.getInstance().resumeDownload(downloadEntity, true)
        val key = "halo_fun_32_update_tip_dialog"
        AnalyticsEvents.trackGenericEventClick("${key}_click", gameId, gameName)
    }

    private fun onWaitingClick(downloadEntity: DownloadEntity, view: View) {
        DownloadManager.getInstance().resumeDownload(downloadEntity, false)
        val key = "halo_fun_32_update_tip_dialog"
        AnalyticsEvents.trackGenericEventClick("${key}_click", gameId, gameName)
    }

    /**
     * Same missing-file check as onDownloadButtonClick, but here the click is tracked only when
     * installation starts, not when the file is downloaded again.
     */
    private fun onInstallClick(downloadEntity: DownloadEntity, view: View) {
        val file = File(downloadEntity.path)
        if (!file.exists()) {
            ToastUtils.showToast("畅玩组件已损坏，即将重新下载")
            DownloadManager.getInstance().deleteDownload(downloadEntity.url)
            DownloadManager.getInstance().addDownload(downloadEntity)
        } else {
            InstallHelper.installEntry(requireContext(), downloadEntity)
            val key = "halo_fun_32_update_tip_dialog"
            AnalyticsEvents.trackGenericEventClick("${key}_click", gameId, gameName)
        }
    }

    private fun onRetryClick(downloadEntity: DownloadEntity, view: View) {
        DownloadManager.getInstance().resumeDownload(downloadEntity, true)

        val key = "halo_fun_32_update_tip_dialog"
        AnalyticsEvents.trackGenericEventClick("${key}_click", gameId, gameName)
    }

    private val downloadUrl: String
        get() = downloadUrlLazy.value

    private val binding: DialogVspaceUpdate32NewBinding
        get() = bindingLazy.value


}
