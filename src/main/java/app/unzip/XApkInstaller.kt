package app.unzip

import android.content.Context
import android.os.Build
import app.download6.TaskManager
import app.install.ApkInstaller
import app.util.ActivityStack
import app.util2.ToastUtils
import app.xapk.XApkFile
import app.xapk.XApkUnZipEntry
import app.xapk.XApkUnzipListener
import com.fenrovio.assistant.HaloApp
import download.bridge.DownloadNotifier
import download2.DownloadEntity
import download2.EntityStore
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Installs downloaded xapk files: unzips the expansion files and the apks into an install session
 * (TaskManager), keeps the unzip state in the download's "unzip_status" and "unzip_percent" meta,
 * and remembers the install session of each xapk path until its package is installed.
 */
object XApkInstaller : XApkUnzipListener {

    private const val UNZIP_STATUS = "unzip_status"
    private const val UNZIP_PERCENT = "unzip_percent"

    /** Session status as XapkInstallReceiver reports it: 0 confirmation shown, 1 finished, 2 failed. */
    class InstallSession(val path: String, val installer: ApkInstaller) {
        var status: Int = -1
    }

    private val context: Context
        get() = HaloApp.getInstance().application

    private val taskManager by lazy { TaskManager(context).also { it.addCallback(this) } }
    private val entities = ConcurrentHashMap<String, DownloadEntity>()
    private val sessions = ConcurrentHashMap<String, InstallSession>()

    /** Unzips and installs the xapk of [downloadEntity]; an existing session is installed again. */
    @JvmStatic
    fun installDownloadEntity(context: Context, downloadEntity: DownloadEntity, showUnzipToast: Boolean) {
        val session = sessions[downloadEntity.path]
        if (session != null) {
            session.installer.install(context)
            return
        }
        if (showUnzipToast) {
            ToastUtils.showToast("正在解压，请稍候")
        }
        entities[downloadEntity.path] = downloadEntity
        updateStatus(downloadEntity, UnzipStatus.UNZIPPING, "0")
        taskManager.enqueue(XApkUnZipEntry(downloadEntity.path, File(downloadEntity.path)))
    }

    @JvmStatic
    fun hasInstallSession(path: String?): Boolean = path != null && sessions.containsKey(path)

    @JvmStatic
    fun getInstallSession(path: String?): InstallSession? = if (path == null) null else sessions[path]

    /** Stops the unzip of [downloadEntity] and forgets its session; the download can be installed again. */
    @JvmStatic
    fun releaseUnzipper(downloadEntity: DownloadEntity) {
        taskManager.cancelTask(downloadEntity.path)
        entities.remove(downloadEntity.path)
        sessions.remove(downloadEntity.path)
        downloadEntity.meta.remove(UNZIP_STATUS)
        downloadEntity.meta.remove(UNZIP_PERCENT)
        save(downloadEntity)
    }

    /** The package of the xapk at [path] is installed: its session is done. */
    @JvmStatic
    fun completeUnzipTask(path: String?) {
        if (path == null) return
        entities.remove(path)
        sessions.remove(path)
    }

    /** Drops the sessions whose install has finished or failed, so those downloads can install again. */
    @JvmStatic
    fun checkPendingInstallSessions() {
        sessions.values.filter { it.status == 1 || it.status == 2 }.forEach { sessions.remove(it.path) }
    }

    /** From Android 5 the apks go straight into an install session, which asks for the install permission itself. */
    @JvmStatic
    fun isOptimizationSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    override fun onCancelled(extractor: XApkFile) {
        entities.remove(extractor.file.path)
    }

    override fun onProgress(extractor: XApkFile, progress: Float) {
        val entity = entities[extractor.file.path] ?: return
        val percent = (progress.coerceIn(0f, 1f) * 1000).toInt() / 10f
        updateStatus(entity, UnzipStatus.UNZIPPING, percent.toString())
    }

    override fun onFileExtracted(extractor: XApkFile, fileName: String) {
    }

    override fun onSuccess(extractor: XApkFile, installer: ApkInstaller) {
        val path = extractor.file.path
        val entity = entities.remove(path)
        sessions[path] = InstallSession(path, installer)
        if (entity != null) updateStatus(entity, UnzipStatus.SUCCESS, "100")
        installer.install(ActivityStack.getInstance().topActivity ?: context)
    }

    override fun onError(extractor: XApkFile, exception: Throwable) {
        val entity = entities.remove(extractor.file.path) ?: return
        updateStatus(entity, UnzipStatus.FAILURE, entity.meta[UNZIP_PERCENT] ?: "0")
        val activity = ActivityStack.getInstance().topActivity
        if (activity != null && !activity.isFinishing) {
            ItemOperations.showUnzipFailureDialog(activity, entity, false)
        }
    }

    private fun updateStatus(entity: DownloadEntity, status: UnzipStatus, percent: String) {
        entity.meta[UNZIP_STATUS] = status.name
        entity.meta[UNZIP_PERCENT] = percent
        save(entity)
    }

    private fun save(entity: DownloadEntity) {
        EntityStore.getInstance(context).update(entity, false)
        DownloadNotifier.dispatchEntry(entity)
    }
}
