/*
 * Appends each received exposure event to the block's event list, and drops it when that list is
 * null.
 */
package app.home.gameitem

import com.gh.gamecenter.feature.exposure.ExposureEvent

class GalleryExposureCollector(private val item: HomeBlockItemData) : (ExposureEvent) -> Unit {
    override operator fun invoke(event: ExposureEvent) {
        item.exposureEventList?.add(event)
    }
}
