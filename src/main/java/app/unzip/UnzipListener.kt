/*
 * Callbacks for extracting a downloaded entity: start, per-file progress with the file path and
 * its installed and total sizes, status text, each extracted file, and the end states finish, stop
 * or error.
 */
package app.unzip

import download2.DownloadEntity

interface UnzipListener {
    fun onStart(downloadEntity: DownloadEntity)
    fun onError(downloadEntity: DownloadEntity, e: Exception)
    fun onProgress(downloadEntity: DownloadEntity, unzipFilePath: String, installedSize: Long, fileSize: Long)
    fun onStatusChanged(downloadEntity: DownloadEntity, statusMessage: String)
    fun onFinish(downloadEntity: DownloadEntity)
    fun onStopped(downloadEntity: DownloadEntity)
    fun onFileExtracted(downloadEntity: DownloadEntity, unzipFilePath: String)
}
