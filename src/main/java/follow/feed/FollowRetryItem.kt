/*
 * Single retry row, reported with view type -2.
 */
package follow.feed

object FollowRetryItem : FollowItemType() {
    override val viewType: Int
        get() = -2
}
