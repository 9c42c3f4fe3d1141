package app.exposure

import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import download2.DownloadEntity

/**
 * 自定义接口，包含下载事件的回调方法。
 */
interface CustomAdapter {
    /**
     * 处理普通下载事件。
     *
     * @param entity 下载实体对象。
     */
    fun onGeneralEvent(entity: DownloadEntity)

    /**
     * 处理应用包事件。
     *
     * @param event 应用包事件对象。
     */
    fun onPackageEvent(event: EBPackage)

    /**
     * 处理下载状态变化事件。
     *
     * @param event 下载状态事件对象。
     */
    fun onDownloadStatus(event: EBDownloadStatus)
}
