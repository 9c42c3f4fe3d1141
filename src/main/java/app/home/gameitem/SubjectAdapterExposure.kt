/*
 * Creates subject-labelled exposure events for the games a column adapter currently shows,
 * starting past its header offset, and appends them to the caller's list. Each covered game also
 * receives its index and the subject's adIconActive value, but the event itself is not set on the
 * game.
 */
package app.home.gameitem

import app.subject.column2.GameColumnAdapter
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class SubjectAdapterExposure(
        private val subjectAdapter: GameColumnAdapter,
        private val games: List<GameEntity>,
        private val subjectEntity: SubjectEntity,
        private val adapter: HomeSubjectAdapter,
        private val exposureEventList: ArrayList<ExposureEvent>) : () -> Unit {

    override operator fun invoke() {
        val offset = subjectAdapter.headerOffset
        val end = subjectAdapter.itemCount + offset
        var i = offset
        // With offset 1, itemCount 5 and 4 games, end is 6, but the games.size cap limits the loop
        // to indices 1 to 3.
        while (i < end && i < games.size) {
            games[i].sequence = i
            games[i].adData = subjectEntity.adIconActive
            // name must be non-null here or this throws.
            exposureEventList.add(ExposureEvent.createEvent(games[i], adapter.mBasicExposureSources, listOf(ExposureSource("专题", subjectEntity.name!!))))
            ++i
        }
    }
}
