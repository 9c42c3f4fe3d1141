/*
 * Entry for a content collection, starting at leftPosition.
 */
package follow.feed

import app.custom.item.HomePageConfig

data class FollowSplitCommonContentCollectionItem(
    val data: HomePageConfig.CommonContentCollection,
    val leftPosition: Int,
) : FollowItemType() {

    /**
     * Unmapped layout values fall back to -4; for example, layout 2 gives view type 4.
     */
    override val viewType: Int
        get() = viewTypeMap[data.layoutValue] ?: ITEM_TYPE_NEG_4

    /**
     * Besides full data equality, compares the elements at leftPosition and the next index, using
     * this entry's leftPosition for both sides.
     */
    override fun areContentsTheSame(other: FollowItemType)
        = other is FollowSplitCommonContentCollectionItem
        && this.data == other.data
        && this.data.dataOrEmpty.getOrNull(leftPosition) == other.data.dataOrEmpty.getOrNull(leftPosition)
        && this.data.dataOrEmpty.getOrNull(leftPosition + 1) == other.data.dataOrEmpty.getOrNull(leftPosition + 1)

    override fun areItemsTheSame(other: FollowItemType)
        = other is FollowSplitCommonContentCollectionItem
        && this.data.idOrEmpty == other.data.idOrEmpty
}
