/*
 * Creates exposure events for the games in the index range from start to end, skipping indices
 * past the list end. Each game gets its absolute index as sequence and the subject name, or an
 * empty string, as source. Events go onto the shared list, which is never cleared here, so
 * repeated calls accumulate.
 */
package app.gamelist

import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class SubjectRunExposure(
    private val startPosition: Int,
    private val endPosition: Int,
    private val gameList: List<GameEntity>,
    private val homeAdapter: HomeAdapter,
    private val subjectEntity: SubjectEntity,
    private val exposureEventList: ArrayList<ExposureEvent>
) : () -> Unit {

    override fun invoke() {
        for (i in (startPosition until endPosition)) {
            if (i < gameList.size) {
                gameList[i].sequence = i
                val event = ExposureEvent.createEvent(
                    gameList[i],
                    homeAdapter.mBasicExposureSource,
                    listOf(ExposureSource("专题", subjectEntity.name ?: ""))
                )
                gameList[i].exposureEvent = event
                exposureEventList.add(event)
            }
        }
    }
}
