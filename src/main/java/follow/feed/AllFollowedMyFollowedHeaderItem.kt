/*
 * Header row; as a data class, headers with equal isTop match.
 */
package follow.feed

data class AllFollowedMyFollowedHeaderItem(val isTop: Boolean) : AllFollowedItemBase() {
    override fun getItemType(): Int {
        return TYPE_HEADER
    }
}
