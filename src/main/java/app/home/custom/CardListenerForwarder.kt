/*
 * Passes the carousel adapter's slide callbacks to the controller's Listener. Each
 * HomeSlideAdapter.OnSlideActionListener call goes unchanged to controller.listener, so the
 * adapter only depends on its own interface.
 */
package app.home.custom

import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.home.custom.adapter.HomeSlideAdapter

class CardListenerForwarder(
    private val controller: HomeSlideWithCardsController
) : HomeSlideAdapter.OnSlideActionListener {
    override fun onSlideClick(link: LinkEntity, text: String, event: ExposureEvent?) {
        controller.listener.onLinkClicked(link, text, event)
    }
    /**
     * Returns whatever the controller's listener builds, which may be null.
     */
    override fun createExposureEvent(actualPosition: Int, entity: GameEntity?): ExposureEvent? {
        return controller.listener.getExposureEvent(actualPosition, entity)
    }
    override fun onGameClick(i: Int, entity: GameEntity, text: String, entity1: LinkEntity?) {
        controller.listener.onGameClicked(i, entity, text, entity1)
    }
}
