/*
 * Single end-of-list marker row, reported with view type -4.
 */
package follow.feed

object FollowEndItem : FollowItemType() {
    override val viewType: Int
        get() = -4
}
