/*
 * Contract for holders that carry one exposure event or a list of them, plus an offset.
 */
package app.home.gameitem

import com.gh.gamecenter.feature.exposure.ExposureEvent

interface ExposureHolder {
    var exposureEvent: ExposureEvent?

    var exposureEventList: ArrayList<ExposureEvent>?


    var offset: Int
}
