/*
 * Logs an unfollow click and asks the fragment's view model to unfollow the collection author,
 * passing an empty id when none exists.
 */
package app.gamecollection.detail

internal class FollowCancelAction(private val fragment: GameCollectionDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.trackEvent("click_game_collect_detail_follow_cancel")
        fragment.viewModel?.let {
            it.followUser(fragment.gameCollection?.user?.id ?: "", false)
        }
    }
}
