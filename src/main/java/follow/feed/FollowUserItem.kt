/*
 * Entry carrying a login flag and a list of followed users.
 */
package follow.feed

import com.gh.gamecenter.entity.FollowUserEntity

data class FollowUserItem(
    val isLogin: Boolean,
    val data: List<FollowUserEntity>,
) : FollowItemType() {

    override fun areContentsTheSame(other: FollowItemType): Boolean {
        return other is FollowUserItem
                && this.isLogin == other.isLogin
                && this.data == other.data
    }

    /**
     * Any two such entries count as one item, so they differ only by login flag or list content.
     */
    override fun areItemsTheSame(other: FollowItemType): Boolean {
        return true
    }

    override val viewType: Int
        get() = ITEM_TYPE_NEG_1
}
