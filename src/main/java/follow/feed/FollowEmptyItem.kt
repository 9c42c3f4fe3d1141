/*
 * Single empty-state row; its type -1 equals TYPE_EMPTY.
 */
package follow.feed

object FollowEmptyItem : FollowDynamicItemBase() {
    override fun getItemType(): Int {
        return -1
    }
}
