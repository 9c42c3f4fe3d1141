/*
 * Coordinates file uploads keyed by local path. startUpload registers the caller's listener and
 * skips the work when the stored record shows the same file was already uploaded. Otherwise it
 * fetches storage credentials and then starts an UploadThread. The manager is itself the listener
 * of every thread it starts: it updates the upload record and forwards results to the caller's
 * listener. Removing a path's listener from the synchronized maps silences all further callbacks
 * for that path.
 */
package app.upload

import android.annotation.SuppressLint
import app.util2.Md5Util
import com.gh.gamecenter.common.entity.OssEntity
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.room.AppDatabase
import com.gh.gamecenter.video.upload.UploadEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Collections

object UploadManager : UploadListener {

    private val uploadThreads = Collections.synchronizedMap(hashMapOf<String, UploadThread>())
    private val uploadListeners = Collections.synchronizedMap(hashMapOf<String, UploadListener>())

    private val uploadDao = AppDatabase.getDatabase().uploadDao

    /**
     * Marks the stored record successful, swallowing database errors, then notifies the caller and
     * forgets the path. Runs on whichever thread reports, which is the upload thread for real
     * uploads.
     */
    override fun onSuccess(uploadFilePath: String, url: String) {
        uploadDao.getUploadByPath(uploadFilePath)?.let {
            it.success = true
            runCatching {
                uploadDao.insertOrReplaceUpload(it)
            }
        }

        uploadListeners[uploadFilePath]?.onSuccess(uploadFilePath, url)
        uploadListeners.remove(uploadFilePath)
        uploadThreads.remove(uploadFilePath)
    }

    override fun onFailure(uploadFilePath: String, errorMsg: String) {
        uploadListeners[uploadFilePath]?.onFailure(uploadFilePath, errorMsg)
        uploadListeners.remove(uploadFilePath)
        uploadThreads.remove(uploadFilePath)
    }

    override fun onProgress(uploadFilePath: String, uploaded: Long, total: Long, speed: Long) {
        uploadListeners[uploadFilePath]?.onProgress(uploadFilePath, uploaded, total, speed)
    }

    /**
     * The listener is removed first, so the failure the cancelled thread reports afterwards
     * reaches no caller.
     */
    fun cancelUpload(uploadFilePath: String) {
        uploadListeners.remove(uploadFilePath)
        uploadThreads[uploadFilePath]?.cancel()
        uploadThreads.remove(uploadFilePath)
    }

    @SuppressLint("CheckResult")
    fun startUpload(uploadFilePath: String, uploadListener: UploadListener) {
        uploadListeners[uploadFilePath] = uploadListener
        val fileMd5 = Md5Util.fileMd5(File(uploadFilePath))
        val upload = uploadDao.getUploadByPath(uploadFilePath)
        // A finished upload of an identical file, with the same MD5, reports success at once,
        // using the stored domain plus key as the URL.
        if (upload != null && upload.success && fileMd5 == upload.fileMD5) {
            onSuccess(uploadFilePath, upload.domain + upload.key)
            return
        }
        // An upload already running for this path keeps going; only its listener was replaced
        // above.
        if (uploadThreads[uploadFilePath]?.isAlive == true) {
            return
        }
        RetrofitManager.getInstance().newApi.getOssUpdateConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OssConfigCallback(uploadFilePath, upload, fileMd5))
    }

    fun deleteUploadRecord(uploadFilePath: String?) {
        if (uploadFilePath != null) {
            uploadDao.deleteUploadByPath(uploadFilePath)
        }
    }

    fun isUploading(uploadFilePath: String): Boolean {
        return uploadThreads[uploadFilePath]?.isAlive == true
    }

    class OssConfigCallback(
        private val uploadFilePath: String,
        private val entity: UploadEntity?,
        private val md5: String
    ) : BiResponse<OssEntity>() {

        override fun onSuccess(data: OssEntity) {
            // Drops the config if the upload was cancelled while it was being fetched, or if
            // another thread for the path started meanwhile.
            if (!uploadListeners.containsKey(uploadFilePath) || uploadThreads[uploadFilePath]?.isAlive == true) {
                return
            }
            // 设置源文件地址
            data.uploadFilePath = uploadFilePath
            // An existing record, whatever its state, supplies its domain and key, so the same
            // object is targeted. Otherwise a new unfinished record is stored with this file's
            // MD5.
            if (entity != null) {
                // 继续被中断的上传
                data.domain = entity.domain
                data.key = entity.key
            } else {
                // 首次上传
                runCatching {
                    uploadDao.insertOrReplaceUpload(
                        UploadEntity(
                            uploadFilePath,
                            md5,
                            data.domain,
                            data.key,
                            false
                        )
                    )
                }
            }
            val uploadThread = UploadThread(data, UploadManager)
            uploadThread.start()
            uploadThreads[uploadFilePath] = uploadThread
        }

        override fun onFailure(exception: Exception) {
            UploadManager.onFailure(uploadFilePath, "get oss config failure : ${exception.message}")
        }
    }
}
