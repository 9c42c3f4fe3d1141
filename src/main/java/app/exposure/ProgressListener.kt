/*
 * Callback that reports progress as a float value.
 */
package app.exposure

/**
 * 进度监听接口
 */
interface ProgressListener {
    fun onProgress(progress: Float)
}
