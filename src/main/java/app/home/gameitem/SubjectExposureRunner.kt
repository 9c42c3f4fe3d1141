/*
 * Creates subject exposure events for a window of games. Each game in the window gets its index,
 * the subject's adIconActive value and its event, and every event is also appended to the caller's
 * list.
 */
package app.home.gameitem

import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class SubjectExposureRunner(
        private val startPosition: Int,
        private val endPosition: Int,
        private val thisRun: List<GameEntity>,
        private val subjectEntity: SubjectEntity,
        private val adapter: HomeSubjectAdapter,
        private val exposureEventList: ArrayList<ExposureEvent>) : () -> Unit {
    override operator fun invoke() {
        var i = startPosition
        // The loop stops at endPosition or at the list's end, whichever comes first; for example,
        // start 2 and end 10 over 5 games covers indices 2 to 4.
        while (i < endPosition && i < thisRun.size) {
            thisRun[i].sequence = i
            thisRun[i].adData = subjectEntity.adIconActive
            // A null subject name becomes an empty source name.
            val event = ExposureEvent.createEvent(thisRun[i], adapter.mBasicExposureSources, listOf(ExposureSource("专题", subjectEntity.name ?: "")))
            thisRun[i].exposureEvent = event
            exposureEventList.add(event)
            ++i
        }
    }
}
