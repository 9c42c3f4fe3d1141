package app.download

import com.gh.download.simple.SimpleDownloadEntity
import com.lg.ndownload.DownloadManager2
import com.lg.ndownload.DownloadRequest
import download.core.DownloadExecutors

/**
 * Starts, pauses, resumes and cancels tasks of the simple downloader (DownloadManager2). A request
 * names its task by filePath, its folder by checksum and its file by userAgent, as the engine
 * reads them; a task stored in [DownloadManager] gets its record there before it starts. Database
 * work runs on the download background executor.
 */
object DownloadController {

    @JvmStatic
    fun startDownload(request: DownloadRequest) {
        DownloadExecutors.getDefault().backgroundExecutor.execute {
            if (request.storage === DownloadManager && DownloadManager.findEntity(request.filePath) == null) {
                DownloadManager.persist(
                    SimpleDownloadEntity(
                        id = request.filePath,
                        url = request.url ?: "",
                        dirPath = request.checksum ?: "",
                        fileName = request.userAgent
                    ),
                    true
                )
            }
            DownloadManager2.getInstance().startTask(request)
        }
    }

    @JvmStatic
    fun pauseDownload(id: String) {
        DownloadManager2.getInstance().pauseTask(id)
    }

    /** Resumes a task of this run; one known only by its record (an earlier run) starts again from the record. */
    @JvmStatic
    fun resumeDownload(id: String) {
        if (DownloadManager2.getInstance().tasks.containsKey(id)) {
            DownloadManager2.getInstance().resumeTask(id)
            return
        }
        val entity = DownloadManager.findEntity(id) ?: return
        startDownload(
            com.lg.ndownload.DownloadRequestBuilder()
                .withFilePath(entity.id)
                .withUrl(entity.url)
                .withChecksum(entity.dirPath)
                .withUserAgent(entity.fileName)
                .withListener(connection.HttpConnectionFactory())
                .withStorage(DownloadManager)
                .withExecutor(app.config.AppExecutors.ioExecutor)
                .build()
        )
    }

    /** Stops the task, deletes its file and forgets its record. */
    @JvmStatic
    fun cancelDownload(id: String) {
        DownloadExecutors.getDefault().backgroundExecutor.execute {
            DownloadManager2.getInstance().removeTask(id)
            DownloadManager.findEntity(id)?.let { DownloadManager.deleteEntity(it) }
        }
    }
}
