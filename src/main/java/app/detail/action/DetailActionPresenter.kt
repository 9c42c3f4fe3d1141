/*
 * Turns clicks on a custom-page item into calls on the page view model, passing the inherited
 * _item along as the source item. Some handlers record an event through tracker before navigating,
 * while onTextClick and onTextEntityClick only record.
 */
package app.detail.action

import app.custom.item.HomePageConfig.LinkColumnCollection
import app.custom.item.SubjectCollectionItem
import app.exposure.CustomPageViewModel
import app.albedor.CustomPageButtonTracker
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.feature.entity.GameEntity
import download2.DownloadEntity

class DetailActionPresenter(viewModel: CustomPageViewModel) : BaseItemPresenter(viewModel) {

    val tracker = CustomPageButtonTracker(viewModel.pageLocation)

    fun onLinkClick(linkEntity: LinkEntity) {
        tracker.trackLinkItem(_item, linkEntity)
        viewModel.navigateToLinkPage(_item, linkEntity, "", null)
    }

    /**
     * 专题点击跳转
     */
    fun onSubjectItemClick(position: Int, subjectEntity: LinkColumnCollection.CustomSubject) {
        // Copied to a local val so the is-check smart-casts it to SubjectCollectionItem; with any
        // other item type the click does nothing.
        val item = _item
        if (item is SubjectCollectionItem) {
            // Column collections go to navigateToSubjectDetail and other collections to
            // navigateToSubjectItemDetail, both with the same position and subject.
            if (item.isColumnCollection) {
                viewModel.navigateToSubjectDetail(item, position, subjectEntity)
            } else {
                viewModel.navigateToSubjectItemDetail(item, position, subjectEntity)
            }
        }
    }

    /**
     * 返回
     */
    fun onBackClick() {
        viewModel.navigateToDetailTab(_item)
    }

    /**
     * 评论
     */
    fun onRatingCommentClick(comment: RatingComment) {
        viewModel.navigateToRatingComment(_item, comment)
    }

    /**
     * 点击按钮
     */
    fun onButtonClick() {
        // The click is tracked with empty text before the search page opens.
        trackButtonClick("")
        viewModel.navigateToSearch(_item)
    }

    /**
     * 游戏点击跳转
     */
    fun onGameClick(position: Int, game: GameEntity) {
        viewModel.navigateToGameDetailPageByGame(_item, position, game)
    }

    /**
     * 游戏评论点击跳转
     */
    fun onGameCommentClick(gameId: String, bbsId: String?, rating: Int) {
        // bbsId is passed in the label slot of navigateToGameRating and may be null.
        viewModel.navigateToGameRating(_item, gameId, bbsId, rating)
    }

    fun onRefreshClick() {
        trackButtonClick("")
        // Records a button click with empty text, then opens the comment list for the item.
        viewModel.navigateToCommentList(_item)
    }

    fun onLinkButtonClick(link: LinkEntity) {
        viewModel.navigateToLinkPage(_item, link, "", null)
    }

    fun onCommentReply(gameId: String, commentId: String) {
        viewModel.navigateToGameComment(_item, gameId, commentId)
    }

    fun onUserClick(userId: String) {
        viewModel.navigateToUserProfile(_item, userId)
    }

    fun onGameItemClick(position: Int, game: GameEntity) {
        viewModel.navigateToGameDetailPage(_item, position, game)
    }

    fun onUserProfileClick(userId: String) {
        viewModel.navigateToUserProfile(_item, userId)
    }

    fun onTextClick(text: String, downloadEntity: DownloadEntity?) {
        tracker.trackGameEvent(text, downloadEntity)
    }

    /**
     * The defaults let callers track with text alone; empty strings and nulls are forwarded
     * unchanged to the tracker.
     */
    fun trackButtonClick(text: String, buttonType: String = "", game: GameEntity? = null, link: LinkEntity? = null) {
        tracker.trackButtonClick(text, buttonType, game, link)
    }

    fun onTextEntityClick(text: String, gameEntity: GameEntity?) {
        tracker.trackGameExposure(text, gameEntity)
    }
}
