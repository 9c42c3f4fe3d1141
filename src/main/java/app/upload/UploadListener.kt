/*
 * Receives the outcome and progress of each upload, with every call keyed by the local file path.
 */
package app.upload

interface UploadListener {
    fun onSuccess(uploadFilePath: String, url: String)
    fun onFailure(uploadFilePath: String, errorMsg: String)
    fun onProgress(uploadFilePath: String, uploaded: Long, total: Long, speed: Long)
}
