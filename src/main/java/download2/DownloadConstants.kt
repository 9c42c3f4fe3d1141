/*
 * Holds one shared map that any caller can replace or edit.
 */
package download2

/**
 * 每个下载请求都带上的公共参数（版本、渠道、设备、用户等），由下载管理在任务操作前重建。
 */
object DownloadConstants {
    @JvmField
    var paramMap: HashMap<String, String> = HashMap()
}
