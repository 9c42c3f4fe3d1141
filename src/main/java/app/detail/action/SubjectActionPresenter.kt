/*
 * Handles taps inside a subject card: each handler reports through a PageTracker built for the
 * page location, and all but onGameTrack then navigate through the view model.
 */
package app.detail.action

import app.custom.item.CustomSubjectItem
import app.exposure.CustomPageViewModel
import app.albedor.PageTracker
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity

class SubjectActionPresenter(viewModel: CustomPageViewModel) : BaseItemPresenter(viewModel) {

    private val tracker = PageTracker(viewModel.pageLocation)

    fun onSubjectOpen() {
        tracker.reportClick(_item, null, "")
        (_item as? CustomSubjectItem)?.data?.let {
            viewModel.navigateToSubjectPage(_item, it)
        }
    }

    fun onGameSelected(position: Int, gameEntity: GameEntity) {
        // Games with a mini-game app id are reported as recent play, and all others as a plain
        // click that carries the game.
        if (gameEntity.hasMiniGameAppId()) {
            tracker.reportRecentPlay(_item, gameEntity)
        } else {
            tracker.reportClick(_item, gameEntity, "")
        }
        viewModel.navigateToGameDetailPageByGame(_item, position, gameEntity)
    }

    /**
     * 专题图片点击
     */
    fun onSubjectClick(subject: SubjectEntity) {
        tracker.reportClick(_item, null, "", "")
        viewModel.navigateToSubjectPage(_item, subject)
    }

    /**
     * 数据埋点-专题标头事件
     */
    fun onSubjectTopClick(subject: SubjectEntity) {
        tracker.reportClick(_item, null, "", "",)
        viewModel.navigateToSubjectList(subject)
    }

    /**
     * Uses the same report split as onGameSelected, but without navigating.
     */
    fun onGameTrack(index: Int, gameEntity: GameEntity) {
        if (gameEntity.hasMiniGameAppId()) {
            tracker.reportRecentPlay(_item, gameEntity)
        } else {
            tracker.reportClick(_item, gameEntity, "")
        }
    }

    fun onLinkTrack(link: LinkEntity) {
        tracker.reportClick(_item, null, "", "", link)
        viewModel.navigateToLinkPage(_item, link, "", null)
    }
}
