/*
 * Handles a like tap by asking the view model to toggle the vote, then logging an analytics event.
 */
package app.gamecollection.detail

import app.analytics.Analytics

internal class LikeClickAction(private val fragment: GameCollectionDetailFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel?.toggleVote()
        // The result label comes from isVoted as read after toggleVote has been called.
        Analytics.logEvent("GameCollectForYouLikeClick",
            "game_collect_title", fragment.gameCollectionTitle,
            "game_collect_id", fragment.gameCollectionId,
            "result", if (fragment.gameCollection?.me?.isVoted == true) "取消点赞" else "点赞")
    }
}
