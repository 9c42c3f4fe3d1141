package follow.feed

import com.gh.gamecenter.entity.FollowCommonContentCollection

/**
 * The view type comes from the linked collection's type.
 */
class FollowCommonContentItem(val data: FollowCommonContentCollection) : FollowItemType() {
    /**
     * Layout 0 with 0 or 1 sub-slide cards gives 1, with 2 or more gives 2, so adding a second card
     * changes the view type.
     */
    override val viewType: Int
        get() {
            // Layout 0 picks its row by the number of sub-slide cards; other layouts are looked up, unknown ones fall back to -4
            val type =
                if (data.getLinkCommonCollectionOrDefault().layoutValue == 0) if (data.getLinkCommonCollectionOrDefault().slidesOrDefault.subSlideOrEmpty.size < 2) 1 else 2
                else viewTypeMap[data.getLinkCommonCollectionOrDefault().layoutValue] ?: -4
            return type
        }

    override fun areItemsTheSame(other: FollowItemType): Boolean {
        // The same row is the same linked collection id; content also compares the title and the
        // whole collection.
        return other is FollowCommonContentItem && this.data.getLinkCommonCollectionOrDefault().idOrEmpty == other.data.getLinkCommonCollectionOrDefault().idOrEmpty
    }

    override fun areContentsTheSame(other: FollowItemType): Boolean {
        return other is FollowCommonContentItem && this.data.getTitleOrEmpty() == other.data.getTitleOrEmpty() && this.data.getLinkCommonCollectionOrDefault() == other.data.getLinkCommonCollectionOrDefault()
    }
}
