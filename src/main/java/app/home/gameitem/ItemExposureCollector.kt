/*
 * Appends each received exposure event to the block's event list, doing nothing while that list is
 * null.
 */
package app.home.gameitem

import com.gh.gamecenter.feature.exposure.ExposureEvent

class ItemExposureCollector(private val item: HomeBlockItemData) : (ExposureEvent) -> Unit {
    override operator fun invoke(event: ExposureEvent) {
        item.exposureEventList?.add(event)
    }
}
