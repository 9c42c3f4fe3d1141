package app.download

import download.core.DownloadErrorCode
import download.core.DownloadStatus

/**
 * DownloadListener 定义下载状态与进度的回调接口。
 */
interface DownloadListener {
    /**
     * 下载进度，范围从 0 到 100。
     */
    fun onProgress(value: Float)

    /**
     * 下载出现错误。
     */
    fun onError(errorCode: DownloadErrorCode)

    /** 下载速度更新 */
    fun onSpeed(speed: Float)

    /**
     * 下载总大小更新
     */
    fun onTotalBytes(value: Long)

    /**
     * 当下载的状态发生变化时被调用
     */
    fun onStatusChanged(status: DownloadStatus)
}
