/*
 * Creates a single subject exposure event for one game and stores it on the block item, replacing
 * any earlier event there.
 */
package app.home.gameitem

import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.GameSubjectData
import com.gh.gamecenter.feature.exposure.ExposureEvent

class SubjectDataExposure(
        private val item: HomeBlockItemData,
        private val gameEntity: GameEntity,
        private val adapter: HomeSubjectAdapter,
        private val subjectData: GameSubjectData) : () -> Unit {
    override operator fun invoke() {
        // The game's own subjectName is used first; only when it is null does subjectData.name
        // apply, and that value must then be non-null or the !! throws.
        item.exposureEvent = ExposureEvent.createEvent(
                gameEntity,
                adapter.mBasicExposureSources,
                listOf(
                        ExposureSource("专题", gameEntity.subjectName
                                ?: subjectData.name!!))
        )
    }
}
