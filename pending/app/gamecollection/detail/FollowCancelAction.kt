package app.gamecollection.detail

internal class FollowCancelAction(private val fragment: GameCollectionDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.trackEventDefault("click_game_collect_detail_follow_cancel")
        (fragment.listViewModel as GameCollectionViewModel?)?.let {
            // A null collection or user still sends the request, with an empty id.
            it.followUser(fragment.gameCollection?.user?.id ?: "", false)
        }
    }
}
