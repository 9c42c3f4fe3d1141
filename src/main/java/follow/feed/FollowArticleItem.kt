/*
 * Article card with view type 9; two articles are the same item when their ids, empty ones
 * included, match.
 */
package follow.feed

import com.gh.gamecenter.entity.FollowDynamicEntity

data class FollowArticleItem(val data: FollowDynamicEntity.Article): FollowItemType() {
    override val viewType: Int
        get() = 9

    override fun areItemsTheSame(other: FollowItemType): Boolean {
        return other is FollowArticleItem && this.data.getIdOrEmpty() == other.data.getIdOrEmpty()
    }
}
