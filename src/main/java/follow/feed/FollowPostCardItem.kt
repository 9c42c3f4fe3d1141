/*
 * Post card entry whose identity is the article id.
 */
package follow.feed

import com.gh.gamecenter.feature.entity.ArticleEntity

data class FollowPostCardItem(
    val data: ArticleEntity,
) : FollowItemType() {

    override val viewType: Int
        get() = ITEM_TYPE_7

    /**
     * Content is still compared on the whole article through data-class equality.
     */
    override fun areItemsTheSame(other: FollowItemType): Boolean {
        return other is FollowPostCardItem && data.id == other.data.id
    }
}
