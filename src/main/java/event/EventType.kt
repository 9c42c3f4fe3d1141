package event

/**
 * Event kinds recorded for tracking.
 */
enum class EventType {
    EXPOSURE, // 曝光
    CLICK, // 点击
    DOWNLOAD, // 下载
    DOWNLOAD_COMPLETE // 下载完成
}
