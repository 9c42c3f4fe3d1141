/*
 * Keeps a local catalogue of game save archives and passes archives to a virtual-space plugin,
 * either to generate a new archive or to apply an existing one. Rows come from the archive DAO and
 * are cached in archiveEntities plus an md5 set; every write goes through dispatch and is followed
 * by loadArchives so the cache matches the database. Results come back through one of three
 * routes: a direct intent with no callback, a Messenger-carrying intent handled by messageHandler,
 * or a DialogCallback from VCore. initArchives must run first so completed downloads are recorded,
 * and launchArchive stores archiveFile, which handleInstallResult later reads to build the new
 * row.
 */
package app.vspace

import app.download.DownloadController
import app.download.DownloadManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDiskIOException
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.blankj.utilcode.util.LogUtils
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.ArchiveEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.va.VCore
import com.gh.vspace.VHelper
import com.gh.vspace.db.VArchiveEntity
import com.gh.vspace.db.VGameDatabase
import com.fenrovio.assistant.HaloApp
import com.lg.ndownload.DownloadRequestBuilder
import androidx.annotation.WorkerThread
import okhttp3.ResponseBody
import io.reactivex.schedulers.Schedulers
import java.io.File
import app.config.AppExecutors
import app.config.dispatch
import app.config.runOnUiThread
import download.core.DownloadStatus
import app.util2.Md5Util
import app.util2.ToastUtils
import connection.HttpConnectionFactory
import vspace.VSpaceRemote
import app.analytics.toJsonRequestBodyObject
import callback2.DialogCallback

object ArchiveManager {

    /**
     * Created on first use, so the database is not opened until an archive method touches it.
     */
    val database by lazy { VGameDatabase.getInstance().archiveDao() }

    /**
     * Replaced as a whole by loadArchives rather than edited in place; the lookups by md5 below
     * read whichever list is current.
     */
    var archiveEntities = ArrayList<VArchiveEntity>()
        private set
    /**
     * Rebuilt together with archiveEntities so that containsMd5 agrees with the cached list.
     */
    private var md5Set = HashSet<String>()

    /**
     * Only one download is tracked at a time; a second downloadArchive call replaces the first
     * before it completes.
     */
    private var currentArchive: ArchiveEntity? = null

    private var resultListener: ((packageName: String, isSuccess: Boolean) -> Unit)? = null

    private var entityListener: ((archive: VArchiveEntity) -> Unit)? = null

    private var messenger: Messenger? = null

    /**
     * Ends with a separator, so a file name can be appended directly.
     */
    val filesDirPath by lazy {
        "${HaloApp.getInstance().filesDir.absolutePath}${File.separator}"
    }

    fun initArchives() {
        // The listener is global, so it sees every download; anything other than COMPLETED is
        // ignored.
        DownloadManager.addGlobalListener { downloadEntity, status ->
            when (status) {
                DownloadStatus.COMPLETED -> {
                    currentArchive?.let {
                        // The match is by id, so a finished download of any other entity leaves
                        // the pending archive untouched.
                        if (it.id == downloadEntity.id) {
                            // The row is marked local and points at the downloaded file, which is
                            // the directory path joined to the file name.
                            val archive = VArchiveEntity(
                                id = it.id,
                                gameId = it.gameId,
                                descContent = it.desc,
                                name = it.name,
                                md5 = it.md5,
                                time = it.time.create,
                                isLocal = 1,
                                filePath = "${downloadEntity.dirPath}${downloadEntity.fileName}",
                                gameVersion = it.gameVersion
                            )

                            // Database work runs off the calling thread; the reload afterwards
                            // refreshes the md5 cache.
                            dispatch {
                                database.update(archive)
                                loadArchives()
                            }

                            uploadArchive(archive)
                            // Only the pending archive's own completion clears it; other downloads
                            // leave it pending.
                            currentArchive = null
                        }
                    }
                }
                else -> { }
            }
        }

        // The first cache fill is asynchronous, so containsMd5 returns false until it finishes.
        dispatch { loadArchives() }
    }

    private val messageHandler = @SuppressLint("HandlerLeak") object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            val data = msg.data
            // The what codes and the extra keys must match what the remote activity sends.
            when (msg.what) {
                // 使用存档的结果
                1 -> data?.let {
                    val pkg = it.getString("extra_package_name", "")
                    notifyResultListener(pkg, it.getBoolean("extra_is_success", false))
                }
                // 生成存档的结果
                2 -> data?.let {
                    val pkg = it.getString("extra_package_name", "")
                    handleInstallResult(pkg, it.getBoolean("extra_is_success", false))
                }
                else -> { }
            }

            // The Messenger is cleared after any message, known code or not, so one attached
            // intent gets one reply.
            messenger = null
        }
    }

    @WorkerThread
    fun saveArchives(list: ArrayList<VArchiveEntity>) {
        // Must be called off the main thread, as the annotation requires.
        database.insertAll(list)
    }

    @SuppressLint("CheckResult")
    private fun uploadArchive(archive: VArchiveEntity) {
        // Reports the single archive id as a JSON body on the io scheduler.
        RetrofitManager.getInstance().newApi
            .postArchiveDownload(archive.gameId, listOf(archive.id).toJsonRequestBodyObject())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    // The row is rewritten with isLocal = 1 only after the server accepts the
                    // download report.
                    archive.isLocal = 1
                    database.insert(archive)
                }
            })
    }

    fun launchArchive(context: Context, packageName: String, config: String, file: File, listener: ((VArchiveEntity) -> Unit)? = null) {
        this.entityListener = listener
        // Kept for handleInstallResult, which hashes this file once the plugin reports success.
        this.archiveFile = file

        // When the delegate package is installed the intent is started without a Messenger, so no
        // result comes back here.
        if (VHelper.isDelegatePackageInstalled(packageName)) {
            context.startActivity(VSpaceRemote.createGenerateArchiveIntent(context, config, packageName, file))
        } else if (VHelper.isInstallPending(packageName)) {
            // During a pending install the result arrives later as message code 2 through
            // messageHandler.
            val intent = VSpaceRemote.createGenerateArchiveIntent(context, config, packageName, file)
            attachMessenger(intent)
            context.startActivity(intent)
        } else {
            // Otherwise VCore installs with the config and calls handleInstallResult directly;
            // cancelling does nothing.
            VCore.instance.installPluginWithConfig(context, packageName, config, file, object : DialogCallback {
                override fun onResult(isSuccess: Boolean) {
                    handleInstallResult(packageName, isSuccess)
                }

                override fun onCancel() {

                }
            })
        }
    }

    fun attachMessenger(intent: Intent) {
        // Sends the intent to a fixed addon activity; the Messenger binder travels inside a bundle
        // stored under "callback".
        intent.setClassName("com.gh.gamecenter.addon", "com.lg.vspace.addon.launcher.RemoteGuideActivity")
        val b = Bundle()
        val newMessenger = Messenger(messageHandler)
        this.messenger = newMessenger
        // Below API 18 the bundle is sent without a binder, so no reply can arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            b.putBinder("messenger", newMessenger.binder)
        intent.putExtra("callback", b)
    }

    fun handleInstallResult(packageName: String, isSuccess: Boolean) {
        // A failed result does nothing: no row is written, no listener is called, and archiveFile
        // is kept.
        if (isSuccess) {
            val installEntity = VHelper.findVGameEntity(packageName = packageName)
            dispatch {
                // The file's MD5 becomes both id and md5; if hashing yields null, the whole step
                // is skipped and archiveFile stays set.
                val md5 = Md5Util.fileMd5(archiveFile) ?: return@dispatch
                val archive = VArchiveEntity(
                    id = md5,
                    gameId = installEntity?.downloadEntity?.gameId ?: "",
                    md5 = md5,
                    time = System.currentTimeMillis(),
                    isLocal = 0,
                    filePath = archiveFile?.absolutePath ?: "",
                    gameVersion = installEntity?.downloadEntity?.versionName ?: ""
                )

                database.update(archive)

                loadArchives()

                // The listener runs on the UI thread after the reload, so it sees the updated
                // cache.
                runOnUiThread { entityListener?.invoke(archive) }
                archiveFile = null
            }
        }
    }

    fun useArchive(context: Context, packageName: String, config: String, file: File, listener: ((packageName: String, isSuccess: Boolean) -> Unit)? = null) {
        // Stored for messageHandler code 1; the VCore branch below calls the given listener
        // directly instead.
        this.resultListener = listener

        if (VHelper.isDelegatePackageInstalled(packageName)) {
            context.startActivity(VSpaceRemote.createUseArchiveIntent(context, packageName, config, file))
        } else if (VHelper.isInstallPending(packageName)) {
            val intent = VSpaceRemote.createUseArchiveIntent(context, packageName, config, file)
            attachMessenger(intent)
            context.startActivity(intent)
        } else {
            VCore.instance.installPlugin(context, packageName, file, config, object : DialogCallback {
                override fun onResult(isSuccess: Boolean) {
                    LogUtils.d("存档使用 completed : $isSuccess")
                    listener?.invoke(packageName, isSuccess)
                }

                override fun onCancel() {

                }
            })
        }
    }

    @WorkerThread
    fun clearArchives() {
        // Removes only database rows; the cached list and set keep their contents until
        // loadArchives runs.
        database.deleteAll()
    }

    fun notifyResultListener(packageName: String, isSuccess: Boolean) {
        resultListener?.invoke(packageName, isSuccess)
    }

    fun setResultListener(listener: (packageName: String, isSuccess: Boolean) -> Unit) {
        this.resultListener = listener
    }

    fun setEntityListener(listener: (archive: VArchiveEntity) -> Unit) {
        this.entityListener = listener
    }

    fun clearResultListener() {
        this.resultListener = null
    }

    fun clearEntityListener() {
        this.entityListener = null
    }

    fun deleteArchive(md5: String) {
        // Only the first cached archive with this md5 is removed, because of the break.
        for (archive in archiveEntities) {
            if (md5 == archive.md5) {
                dispatch {
                    database.delete(archive)
                    loadArchives()

                    try {
                        // The file is deleted after the row, and failures are ignored, so a row
                        // can be gone while its file remains.
                        File(archive.filePath).delete()
                    } catch (ignored: Throwable) {
                    }
                }
                break
            }
        }
    }

    @SuppressLint("CheckResult")
    fun downloadArchive(archive: ArchiveEntity) {
        // Set before the download starts so the global listener from initArchives can match the
        // completion.
        currentArchive = archive

        DownloadController.run {
            // Any earlier download with the same id is cancelled before the new request starts.
            cancelDownload(archive.id)
            startDownload(
                DownloadRequestBuilder()
                    .withFilePath(archive.id)
                    .withUserAgent(archive.id + ".zip")
                    .withUrl(archive.url)
                    .withChecksum(filesDirPath)
                    .withListener(HttpConnectionFactory())
                    .withThreadCount(2)
                    .withStorage(DownloadManager)
                    .withExecutor(AppExecutors.ioExecutor)
                    .build())
        }
    }

    /**
     * Returns the first cached match, or null when the md5 is not cached, as before the first
     * load.
     */
    fun getFileByMd5(md5: String): File? {
        for (archive in archiveEntities) {
            if (md5 == archive.md5) {
                return File(archive.filePath)
            }
        }

        return null
    }

    /**
     * Same search as getFileByMd5, but an empty string stands for no match.
     */
    fun getFilePathByMd5(md5: String): String {
        for (archive in archiveEntities) {
            if (md5 == archive.md5) {
                return archive.filePath
            }
        }

        return ""
    }

    /**
     * Set only by launchArchive and cleared after a row is written successfully.
     */
    private var archiveFile: File? = null

    fun containsMd5(md5: String): Boolean {
        return md5Set.contains(md5)
    }

    @WorkerThread
    fun loadArchives() {
        // On a disk I/O error the toast is shown and the previous list and set are kept unchanged.
        try {
            archiveEntities = ArrayList(database.getAll())
        } catch (ex: SQLiteDiskIOException) {
            ToastUtils.showToast("磁盘出现异常，请稍后再试")
            ex.printStackTrace()
            return
        }
        
        // A fresh set is filled and then swapped in, so containsMd5 never sees a partly filled
        // set.
        val md5Set = HashSet<String>()
        for (archive in archiveEntities) {
            md5Set.add(archive.md5)
        }
        
        this.md5Set = md5Set
    }
}
