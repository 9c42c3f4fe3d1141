package app.gamelist

import com.gh.gamecenter.feature.exposure.ExposureEvent
import item.HomeItemData

/**
 * 曝光事件收集 trackAction。
 * 将收到的 [ExposureEvent] 加入 item 的曝光事件列表。
 */
class ExposureCollector(
    private val item: HomeItemData,
) : (ExposureEvent) -> Unit {
    override fun invoke(event: ExposureEvent) {
        // When exposureEventList is null, the event is silently dropped.
        item.exposureEventList?.add(event)
    }
}
