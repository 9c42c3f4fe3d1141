/*
 * Appends each received exposure event to the item's list, dropping it when that list is null.
 */
package app.gamelist

import com.gh.gamecenter.feature.exposure.ExposureEvent
import item.HomeItemData

class ItemExposureCollector(
    private val itemData: HomeItemData
) : (ExposureEvent) -> Unit {

    override fun invoke(event: ExposureEvent) {
        itemData.exposureEventList?.add(event)
    }
}
