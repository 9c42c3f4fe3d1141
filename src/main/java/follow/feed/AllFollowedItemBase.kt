/*
 * Base for followed-list rows: isSameItem and isSameContent first require equal item types, then
 * call the overridable reference and content checks.
 */
package follow.feed

abstract class AllFollowedItemBase {

    companion object {
        const val TYPE_LEAD = 0
        const val TYPE_NORMAL = 1
        const val TYPE_HEADER = 2
    }

    abstract fun getItemType(): Int

    open fun isSameItem(other: AllFollowedItemBase) = other.getItemType() == this.getItemType() && this.isSameReference(other)

    open fun isSameContent(other: AllFollowedItemBase) = other.getItemType() == this.getItemType() && this.hasSameContent(other)

    /**
     * For data subclasses, == compares field values, so rows with equal fields count as the same
     * item.
     */
    open fun isSameReference(other: AllFollowedItemBase) = this == other

    open fun hasSameContent(other: AllFollowedItemBase) = true
}
