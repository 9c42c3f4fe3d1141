/*
 * Handles a favorite tap on the collection detail screen: it sends a tracking event and an
 * analytics result, both chosen by the current favorite flag, then asks the view model to toggle.
 */
package app.gamecollection.detail

import app.analytics.Analytics

internal class FavoriteClickAction(private val fragment: GameCollectionDetailFragment) : () -> Unit {

    override fun invoke() {
        if (fragment.gameCollection?.me?.isFavorite == true) {
            fragment.trackEvent("click_game_collect_detail_favorite_cancel")
        } else {
            fragment.trackEvent("click_game_collect_detail_favorite")
        }
        Analytics.logEvent("GameCollectDetailFavoriteClick",
            "game_collect_title", fragment.gameCollectionTitle,
            "game_collect_id", fragment.gameCollectionId,
            "result", if (fragment.gameCollection?.me?.isFavorite == true) "取消收藏" else "收藏")
        // This runs last, so both events read the favorite state from before the toggle. Nothing
        // is toggled when the view model is null.
        fragment.viewModel?.toggleFavorite()
    }
}
