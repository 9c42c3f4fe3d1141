/*
 * Handles taps on game and link cards: it navigates through the view model and reports the tap
 * through a PageTracker.
 */
package app.detail.action

import app.exposure.CustomPageViewModel
import app.albedor.PageTracker
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.GameEntity

class GameCardPresenter(viewModel: CustomPageViewModel) : BaseItemPresenter(viewModel) {

    private val tracker = PageTracker(viewModel.pageLocation)

    fun onGameCardClick(position: Int, gameEntity: GameEntity) {
        viewModel.navigateToGameDetailPageByGame(_item, position, gameEntity)
        // Games whose miniGameType is "qq" get a text-only report with empty text, and all others
        // a recent-play report for the item.
        if (gameEntity.miniGameType == "qq") {
            tracker.reportTextOnly("", gameEntity)
        } else {
            tracker.reportRecentPlay(_item, gameEntity)
        }
    }

    fun onLinkCardClick(link: LinkEntity) {
        tracker.reportTextOnly("", null)
        viewModel.navigateToLinkPage(_item, link, "", null)
    }
}
