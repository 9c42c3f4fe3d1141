/*
 * Stamps each event's payload with the column collection's outer sequence, null without a
 * collection, then appends it to the item's exposure list.
 */
package app.gamelist

import com.gh.gamecenter.feature.exposure.ExposureEvent
import item.HomeItemData

class OuterSequenceExposure(private val itemData: HomeItemData) : (ExposureEvent) -> Unit {

    override fun invoke(event: ExposureEvent) {
        event.payload.outerSequence = itemData.columnCollection?.outerSequence
        itemData.exposureEventList?.add(event)
    }
}
