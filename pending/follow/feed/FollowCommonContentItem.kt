package follow.feed

import com.gh.gamecenter.entity.FollowCommonContentCollection

/**
 * The view type comes from the linked collection's type.
 */
class FollowCommonContentItem(val data: FollowCommonContentCollection) : FollowItemType() {
    /**
     * Type 0 with 0 or 1 entries gives 1, with 2 or more gives 2, so adding a second entry changes
     * the view type.
     */
    override val viewType: Int
        get() {
            // Type 0 picks its layout by the number of entries; other types are looked up, unknown ones fall back to -4
            val type =
                if (data.getLinkCommonCollectionOrDefault().type == 0) if (data.getLinkCommonCollectionOrDefault().content.items.size < 2) 1 else 2
                else viewTypeMap[data.getLinkCommonCollectionOrDefault().type] ?: -4
            return type
        }

    override fun areItemsTheSame(other: FollowItemType): Boolean {
        // The same row is the same linked collection id; content also compares the title and the
        // whole collection.
        return other is FollowCommonContentItem && this.data.getLinkCommonCollectionOrDefault().id == other.data.getLinkCommonCollectionOrDefault().id
    }

    override fun areContentsTheSame(other: FollowItemType): Boolean {
        return other is FollowCommonContentItem && this.data.getTitleOrEmpty() == other.data.getTitleOrEmpty() && this.data.getLinkCommonCollectionOrDefault() == other.data.getLinkCommonCollectionOrDefault()
    }
}
