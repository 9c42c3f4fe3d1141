/*
 * Builds an exposure event for one link inside a content-collection block. The event carries the
 * caller's position and the block's position, and it is stored both on the link and in the block's
 * event list.
 */
package app.home.gameitem

import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.entity.ExposureLinkEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class GameLinkExposure(
        private val item: HomeBlockItemData,
        private val adapter: HomeSubjectAdapter,
        private val commonCollection: SubjectEntity) : (Int, ExposureLinkEntity) -> Unit {

    override operator fun invoke(position: Int, linkEntity: ExposureLinkEntity) {
        // When the block has no event list, no event is created, and the link keeps whatever
        // exposureEvent it had before.
        item.exposureEventList?.let { exposureEvents ->
            val event = ExposureEvent.createEvent(
                    GameEntity(linkEntity.link, linkEntity.name).apply {
                        // sequence takes the position passed by the caller, while outerSequence
                        // takes the block's position on the page.
                        sequence = position
                        outerSequence = item.blockPosition
                    },
                    adapter.mBasicExposureSources,
                    listOf(ExposureSource("内容合集", commonCollection.name ?: ""))
            )
            linkEntity.exposureEvent = event
            exposureEvents.add(event)
        }
    }
}
