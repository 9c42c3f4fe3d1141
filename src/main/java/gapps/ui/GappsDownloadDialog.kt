/*
 * Runs a bottom dialog that downloads, verifies, unpacks and installs the Google framework package
 * a virtual game needs, then offers to launch that game. The DownloadController and the
 * FragmentDownloadObserver drive the download, and each status change goes through
 * applyDownloadStatus, which swaps the button's text, style and click action. Once the download is
 * COMPLETED, a background task checks the zip's MD5, unpacks it into gappsDir and passes the three
 * APKs to VHelper.installFromMap. VHelper reports back through statusListener, which either shows
 * the launch view or calls onInstallFailed, which wipes the files and resets the UI. The fields
 * installing, pendingRefresh, installed, startTime and pausedDuration carry state between these
 * callbacks.
 */
package gapps.ui

import app.analytics3.AnalyticsEvents
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.text.bold
import androidx.core.text.color
import app.config.ApiConfig
import com.gh.download.simple.SimpleDownloadEntity
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.DialogGappsDownloadBinding
import com.gh.gamecenter.feature.view.DownloadButton
import com.gh.vspace.VHelper
import com.lg.ndownload.DownloadRequestBuilder
import download.core.DownloadErrorCode
import download.core.DownloadStatus
import app.download.DownloadController
import app.download.DownloadListener
import app.download.DownloadManager
import app.download.FragmentDownloadObserver
import app.config.AppExecutors
import app.config.dispatch
import app.config.runOnUiThread
import app.analytics.FileUtils
import app.analytics.getColor
import connection.HttpConnectionFactory
import app.ui3.BaseBottomDialogFragment
import app.util2.SettingsStore
import app.util2.ToastUtils
import app.util2.ZipUtils
import java.io.File
import java.security.MessageDigest

class GappsDownloadDialog : BaseBottomDialogFragment<DialogGappsDownloadBinding>() {

    /**
     * Directory path under the app's private files dir, ending in a separator so it can be handed
     * to ZipUtils.unzip as a target.
     */
    private val gappsDirPath: String by lazy {
        "${requireContext().filesDir.absolutePath}${File.separator}gapps${File.separator}"
    }

    /**
     * The lazy value is computed once, so the directory is created only on first access and only
     * if it is missing.
     */
    private val gappsDir: File by lazy {
        File(gappsDirPath).apply {
            if (!this.exists()) {
                this.mkdir()
            }
        }
    }

    /**
     * Guards against starting a second install when COMPLETED is applied again while VHelper is
     * still working.
     */
    private var installing: Boolean = false

    /**
     * Set when VHelper answers with pending=true, so onResume retries the install once the dialog
     * is visible again.
     */
    private var pendingRefresh: Boolean = false

    /**
     * Read by the launch button: only true after VHelper reports a successful install.
     */
    private var installed: Boolean = false

    private var progressAnimator: ValueAnimator? = null

    /**
     * Wall-clock start of the current active period in ms, where 0 means no active period.
     * pausedDuration holds the time spent before the last pause.
     */
    private var startTime: Long = 0
    private var pausedDuration: Long = 0

    private var gameId = ""
    private var gameName = ""
    private var packageName = ""

    /**
     * Callback from VHelper with result and pending. Example: the download was resumed 20 s ago
     * and ran 10,000 ms before pausing, so gameTime = (20000 + 10000) / 1000 = 30 seconds, sent
     * with the success or failure event.
     */
    private val statusListener: (Boolean, Boolean) -> Unit = { result, pending ->
        if (pending) {
            installing = false
            pendingRefresh = true
        } else {
            val gameTime = (System.currentTimeMillis() - startTime + pausedDuration) / 1000
            startTime = 0
            pausedDuration = 0
            if (result) {
                showInstalledView()
                installed = true
                AnalyticsEvents.trackGameCountBroadcast(gameId, gameName, gameTime.toInt())
                // Saves the config MD5 of the framework that was just installed, or an empty
                // string when the config has none.
                SettingsStore.putString(
                    "g_apps_installed_md5",
                    ApiConfig.getVSetting()?.gsf?.md5 ?: ""
                )
                deleteInstallDirAsync()
            } else {
                installed = false
                AnalyticsEvents.trackGameLevelBroadcast(gameId, gameName, gameTime.toInt())
                onInstallFailed(null)
            }
        }
    }

    /**
     * Keys each extracted file by its name without extension. If two files share a base name, the
     * later one in listFiles order replaces the earlier.
     */
    private fun animateInstall(installDir: File) {
        val map = HashMap<String, File>()
        installDir.listFiles()?.forEach { localFile -> map[localFile.nameWithoutExtension] = localFile }
        context?.let {
            installing = true
            VHelper.installFromMap(it, map, packageName)
        }
        // 进度条动画：从500到1000，用30秒模拟
        runOnUiThread {
            // Download progress fills 0 to 500, and this animation fakes install progress from 500
            // to 1000. It is ended early by showInstalledView.
            progressAnimator = ValueAnimator.ofInt(500, 1000).apply {
                duration = ANIMATION_DURATION_MS
                interpolator = DecelerateInterpolator()
                addUpdateListener { animation ->
                    val progress = animation.animatedValue as Int
                    binding.downloadButton.progress = progress
                }
                start()
            }
        }
    }

    /**
     * Runs on a background thread so that deleting the unpacked APKs does not block the UI. It
     * also drops the download record for APK_ID.
     */
    private fun deleteInstallDirAsync() {
        dispatch {
            DownloadController.cancelDownload(APK_ID)
            gappsDir.deleteRecursively()
        }
    }

    /**
     * Builds a request for the configured gsf URL, or an empty string when the setting is absent,
     * using two threads, DownloadManager as storage and the I/O executor. Progress then arrives
     * through the observer registered in onViewCreated.
     */
    private fun startDownload() {
        val request = DownloadRequestBuilder()
            .withFilePath(APK_ID)
            .withUserAgent("$APK_ID.zip")
            .withUrl(ApiConfig.getVSetting()?.gsf?.url ?: "")
            .withChecksum("${requireContext().filesDir.absolutePath}${File.separator}")
            .withListener(HttpConnectionFactory())
            .withThreadCount(2)
            .withStorage(DownloadManager)
            .withExecutor(AppExecutors.ioExecutor)
            .build()
        DownloadController.startDownload(request)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 清除回调引用
        VHelper.setResultCallback(null)
    }

    override fun onResume() {
        super.onResume()
        // 有待重新进行的安装时，在页面恢复后重新安装
        if (pendingRefresh) {
            animateInstall(gappsDir)
            pendingRefresh = false
        }
    }

    /**
     * Missing arguments fall back to empty strings. The result callback is registered before the
     * current status is applied, so an install started from an already completed download can
     * still report back.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gameId = arguments?.getString(GAME_ID_KEY) ?: ""
        gameName = arguments?.getString(GAME_NAME_KEY) ?: ""
        packageName = arguments?.getString(TRIGGER_PACKAGE_NAME_KEY) ?: ""
        VHelper.setResultCallback(statusListener)

        bindViews()
        // Restores the UI from any download stored earlier. A COMPLETED entity goes straight into
        // the unpack and install path.
        applyDownloadEntity(getDownloadEntity())
        FragmentDownloadObserver(APK_ID, this, object : DownloadListener {
            override fun onProgress(progress: Float) {
                // Scales the progress to the button's 0–1000 range, leaving the upper half for the
                // install animation. For example, 40.7 truncates to 40 and becomes 200.
                binding.downloadButton.progress = (progress.toInt()) * 5
                binding.downloadButton.setShowProgress(true)
            }

            override fun onError(error: DownloadErrorCode) {
                ToastUtils.showToast(error.toString())
            }

            override fun onStatusChanged(status: DownloadStatus) {
                applyDownloadStatus(status)
            }

            override fun onSpeed(speed: Float) {}

            override fun onTotalBytes(value: Long) {}

        })

        AnalyticsEvents.trackGameNameBroadcast(gameId, gameName)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // 下载弹窗不允许点击外部区域关闭
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * The cancel action drops the download, logs the choice, launches the game anyway and closes
     * the dialog.
     */
    private fun bindViews() {
        binding.cancelTv.setOnClickListener {
            DownloadController.cancelDownload(APK_ID)
            AnalyticsEvents.trackGameButtonBroadcast(gameId, gameName, "暂不安装")
            VHelper.launchVGame(requireContext(), packageName, true)
            dismiss()
        }
        binding.cancelTv.visibility = View.VISIBLE

        binding.descTv1.text = SpannableStringBuilder()
            .append("游戏需要安装")
            .bold {
                color(getColor(R.color.text_secondary, requireContext())) {
                    append(" 谷歌框架 ")
                }
            }
            .append("后才能稳定运行，为了您的游戏体验，请先安装！")

        binding.descTv2.text = "下载过程中请勿退出星云游戏，以免影响下载进度，若存在问题请反馈至客服，我们将及时解决"
    }

    private fun showInstalledView() {
        // 结束动画，立即显示100%
        progressAnimator?.end()
        binding.downloadButton.progress = 1000
        binding.downloadButton.setText("启动游戏")
        binding.downloadButton.buttonStyle = DownloadButton.ButtonStyle.LAUNCH_OR_OPEN
        binding.successIv.visibility = View.VISIBLE
        binding.cancelTv.visibility = View.GONE
        binding.descTv1.visibility = View.GONE
        binding.descTv2.text = "谷歌框架已安装成功，可启动游戏体验~"
    }

    /**
     * Can be called from the background unzip task, so only the UI reset is posted to the main
     * thread. A null exception shows the default failure text.
     */
    private fun onInstallFailed(t: Exception?) {
        gappsDir.deleteRecursively()
        DownloadController.cancelDownload(APK_ID)
        runOnUiThread {
            applyDownloadStatus(DownloadStatus.UNKNOWN)
        }
        ToastUtils.showToast(t?.localizedMessage ?: "安装失败")
    }

    private fun applyDownloadEntity(entity: SimpleDownloadEntity?) {
        if (entity != null) {
            applyDownloadStatus(entity.status)
        } else {
            applyDownloadStatus(DownloadStatus.UNKNOWN)
        }
    }

    /**
     * Maps each download status to a button state. Statuses not listed leave the UI unchanged.
     */
    private fun applyDownloadStatus(status: DownloadStatus) {
        when (status) {
            DownloadStatus.COMPLETED -> {
                // 下载完成，准备安装
                // 获取下载的文件
                val entity = getDownloadEntity()
                if (entity != null) {
                    binding.downloadButton.setText("安装中")
                    binding.downloadButton.buttonStyle =
                        DownloadButton.ButtonStyle.DOWNLOADING_NORMAL

                    // 检查是否已经解压
                    val gappsFiles = gappsDir.listFiles()
                    // Three entries already present means an earlier unpack finished, so the zip
                    // is not extracted again.
                    if (gappsFiles?.size == 3) {
                        if (!installing) {
                            animateInstall(gappsDir)
                        }
                    } else {
                        // 解压缩文件
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            dispatch {
                                try {
                                    val zipFile = File(entity.dirPath + entity.fileName)
                                    val expectedMd5 = ApiConfig.getVSetting()?.gsf?.md5
                                    // The MD5 check is skipped when the config has no checksum.
                                    // Otherwise the lowercase hex digest must match ignoring case.
                                    if (!expectedMd5.isNullOrBlank() && !md5Of(zipFile).equals(expectedMd5, ignoreCase = true)) {
                                        DownloadController.cancelDownload(APK_ID)
                                        onInstallFailed(IllegalArgumentException("谷歌框架文件异常，安装失败"))
                                        return@dispatch
                                    }
                                    ZipUtils.unzip(zipFile, gappsDirPath)
                                    val targetDir = gappsDir
                                    // 解压后须恰好是3个apk文件
                                    var result = targetDir.listFiles()?.size == 3
                                    targetDir.listFiles()?.forEach {
                                        if (!it.name.endsWith("apk")) {
                                            result = false
                                        }
                                    }
                                    if (result) {
                                        animateInstall(gappsDir)
                                    } else {
                                        DownloadController.cancelDownload(APK_ID)
                                        onInstallFailed(IllegalArgumentException("谷歌框架文件异常，安装失败"))
                                    }
                                } catch (ex: Exception) {
                                    onInstallFailed(ex)
                                }
                            }
                        }
                    }

                    // A missing gsf config or URL is treated like pressing cancel, which launches
                    // the game and closes the dialog.
                    binding.downloadButton.setOnClickListener {
                        // 启动游戏
                        if (ApiConfig.getVSetting()?.gsf == null || ApiConfig.getVSetting()?.gsf?.url == null) {
                            ToastUtils.showToast("谷歌框架获取异常，请稍候再试")
                            binding.cancelTv.performClick()
                            return@setOnClickListener
                        }
                        if (installed) {
                            VHelper.launchVGame(requireContext(), packageName)
                            AnalyticsEvents.trackGameNameCountEvent(gameId, gameName)
                            dismiss()
                        } else {
                            ToastUtils.showToast("正在安装中，请稍候")
                        }
                    }
                } else {
                    // COMPLETED without a stored entity means the file record is gone, so the
                    // download is cancelled and the status can start over.
                    ToastUtils.showToast("下载异常，需要重新下载")
                    DownloadController.cancelDownload(APK_ID)
                }
            }

            DownloadStatus.UNKNOWN, DownloadStatus.CANCELLED -> {
                // 未下载状态
                binding.downloadButton.buttonStyle =
                    DownloadButton.ButtonStyle.NORMAL
                binding.downloadButton.setText("安装")
                binding.downloadButton.setOnClickListener {
                    // 开始下载
                    if (FileUtils.getAvailableSpaceMb(requireContext().filesDir.absolutePath) < 600f) {
                        ToastUtils.showToast("设备存储空间不足，请稍后再试")
                    }
                    AnalyticsEvents.trackGameButtonBroadcast(gameId, gameName, "安装")
                    startTime = System.currentTimeMillis()
                    startDownload()
                }
            }

            DownloadStatus.DOWNLOADING -> {
                // 下载中
                binding.downloadButton.buttonStyle =
                    DownloadButton.ButtonStyle.DOWNLOADING_NORMAL
                binding.downloadButton.setText("暂停")
                binding.cancelTv.visibility = View.GONE
                binding.downloadButton.setOnClickListener {
                    // 暂停下载
                    DownloadController.pauseDownload(APK_ID)
                }
                // Set only when empty, so repeated DOWNLOADING callbacks do not restart the timer.
                if (startTime == 0L) {
                    startTime = System.currentTimeMillis()
                }
            }

            DownloadStatus.PAUSED, DownloadStatus.QUEUED, DownloadStatus.WAITINGWIFI, DownloadStatus.AUTOPAUSED -> {
                // 暂停状态
                binding.downloadButton.buttonStyle =
                    DownloadButton.ButtonStyle.LAUNCH_OR_OPEN
                binding.downloadButton.setText("继续")
                // 记录暂停前已下载的时长
                pausedDuration = System.currentTimeMillis() - startTime
                startTime = 0

                binding.downloadButton.setOnClickListener {
                    try {
                        // 继续下载
                        DownloadController.resumeDownload(APK_ID)
                    } catch (ex: Exception) {
                        // If resuming throws, a fresh download request is started instead.
                        startDownload()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Looks up the stored download record under the fixed APK_ID. It returns null when none
     * exists.
     */
    private fun getDownloadEntity(): SimpleDownloadEntity? {
        return DownloadManager.findEntity(APK_ID)
    }

    /**
     * Reads the file in 8 KB chunks into the digest and formats each of the 16 bytes as two
     * lowercase hex digits, giving 32 characters. For example, byte 0x0a becomes "0a".
     */
    private fun md5Of(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read != -1) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    companion object {

        // 安装进度动画时长（毫秒）
        const val ANIMATION_DURATION_MS = 30_000L
        const val TRIGGER_PACKAGE_NAME_KEY = "trigger_package_name"
        const val GAME_ID_KEY = "game_id"
        const val GAME_NAME_KEY = "game_name"
        /**
         * Fixed key that identifies this download in DownloadController and DownloadManager across
         * dialog instances.
         */
        private const val APK_ID = "d673761a1dc031d40afc90d0a6efd25a"

        /**
         * Stores the three values under the keys that onViewCreated reads back.
         */
        fun newInstance(packageName: String, gameId: String, gameName: String): GappsDownloadDialog {
            return GappsDownloadDialog().apply {
                arguments = Bundle().apply {
                    putString(TRIGGER_PACKAGE_NAME_KEY, packageName)
                    putString(GAME_ID_KEY, gameId)
                    putString(GAME_NAME_KEY, gameName)
                }
            }
        }
    }
}
