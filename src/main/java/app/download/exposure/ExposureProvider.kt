/*
 * Lets a list hand back the exposure event or events for an item position.
 */
package app.download.exposure

import com.gh.gamecenter.feature.exposure.ExposureEvent

interface ExposureProvider {

    fun getExposureAt(pos: Int): ExposureEvent?

    fun getExposuresAt(pos: Int): List<ExposureEvent>?
}
