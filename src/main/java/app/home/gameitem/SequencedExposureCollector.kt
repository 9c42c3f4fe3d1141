/*
 * Stamps each incoming event with the block's position as its outer sequence, and does so even
 * when the block's event list is null, in which case the event is not stored.
 */
package app.home.gameitem

import com.gh.gamecenter.feature.exposure.ExposureEvent

class SequencedExposureCollector(private val item: HomeBlockItemData) : (ExposureEvent) -> Unit {
    override operator fun invoke(event: ExposureEvent) {
        event.payload.outerSequence = item.blockPosition
        item.exposureEventList?.add(event)
    }
}
