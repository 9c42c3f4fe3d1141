/*
 * Routes clicks on a bound link card to CustomPageItemTracker and then to the matching navigation
 * call on the view model. It uses _item directly without a type check, so bindItem must run before
 * any handler.
 */
package app.detail.action

import app.exposure.CustomPageViewModel
import app.albedor.CustomPageItemTracker
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class LinkItemPresenter(viewModel: CustomPageViewModel) : BaseItemPresenter(viewModel) {

    private val tracker = CustomPageItemTracker(viewModel.pageLocation)

    fun onLinkClick(link: LinkEntity) {
        tracker.trackItemClick(_item, link, "全部")
        viewModel.navigateToLinkDetail(_item, link)
    }

    fun onGameClick(position: Int, game: GameEntity, text: String, link: LinkEntity?) {
        tracker.trackItemClick(_item, link, text, game)
        viewModel.navigateToGameDetailPageByGame(_item, position, game, text)
    }

    /**
     * Records a click with the given text and then navigates, passing the exposure event on.
     */
    fun onLinkExposed(link: LinkEntity, text: String, exposureEvent: ExposureEvent?) {
        tracker.trackItemClick(_item, link, text)
        viewModel.navigateToLinkPage(_item, link, text, exposureEvent)
    }
}
