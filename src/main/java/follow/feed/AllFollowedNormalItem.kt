/*
 * Row wrapping a followed user; item identity uses data-class equality over data and isTop, while
 * content matches on equal ids.
 */
package follow.feed

import com.gh.gamecenter.entity.FollowUserEntity

data class AllFollowedNormalItem(val data: FollowUserEntity, var isTop: Boolean) : AllFollowedItemBase() {
    override fun getItemType(): Int {
        return TYPE_NORMAL
    }

    override fun hasSameContent(other: AllFollowedItemBase): Boolean {
        return other is AllFollowedNormalItem && this.data.idOrEmpty == other.data.idOrEmpty
    }
}
