package follow.feed

/**
 * Negative view types keep list-state rows apart from the content types.
 */
object FollowEndItem : FollowItemType() {
    override fun getViewType(): Int = -4
}
