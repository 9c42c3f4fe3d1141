/*
 * Single loading-indicator row, reported with view type -3.
 */
package follow.feed

object FollowLoadingItem : FollowItemType() {
    override val viewType: Int
        get() = -3
}
