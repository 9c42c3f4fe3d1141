package app.detail.action

import app.exposure.CustomPageViewModel
import app.albedor.PageTracker
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.GameEntity

class GameCardPresenter(viewModel: CustomPageViewModel) : BaseItemPresenter(viewModel) {

    private val tracker = PageTracker(viewModel.pageLocation)

    fun onGameCardClick(position: Int, gameEntity: GameEntity) {
        viewModel.navigateToGameDetailPageByGame(item, position, gameEntity)
        if (gameEntity.isQqMiniGame) {
            tracker.reportAction("", gameEntity)
        } else {
            tracker.reportRecentPlay(item, gameEntity)
        }
    }

    fun onLinkCardClick(link: LinkEntity) {
        tracker.reportAction("", null)
        viewModel.navigateToLinkPage(item, link, "", null)
    }
}
