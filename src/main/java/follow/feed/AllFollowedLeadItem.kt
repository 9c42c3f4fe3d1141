/*
 * Lead row; with no overrides, it matches only its own instance.
 */
package follow.feed

class AllFollowedLeadItem : AllFollowedItemBase() {
    override fun getItemType(): Int {
        return TYPE_LEAD
    }
}
