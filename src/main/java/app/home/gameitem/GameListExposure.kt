/*
 * Creates one exposure event for each game nested in the parent entity's games. Each event is
 * labelled with the parent's display name plus a large-image suffix, and it is set on its game and
 * added to the shared list.
 */
package app.home.gameitem

import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class GameListExposure(
        private val entity: GameEntity?,
        private val adapter: HomeSubjectAdapter,
        private val exposureEventList: ArrayList<ExposureEvent>) : () -> Unit {
    override operator fun invoke() {
        // A null entity or a null games list yields no events.
        for (gameEntity: GameEntity in entity?.games ?: ArrayList()) {
            // A null displayName appears as the literal text "null" in the source name.
            val event = ExposureEvent.createEvent(gameEntity, adapter.mBasicExposureSources, listOf(ExposureSource("专题", "${entity?.displayName}-大图")))
            gameEntity.exposureEvent = event
            exposureEventList.add(event)
        }
    }
}
