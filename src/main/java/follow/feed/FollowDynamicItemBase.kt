/*
 * Base for dynamic-feed rows; isSameItem and isSameContent cannot be overridden and check item
 * type before calling the reference and content hooks.
 */
package follow.feed

abstract class FollowDynamicItemBase {

    companion object {
        const val TYPE_EMPTY = -1
        const val TYPE_PERSONAL = 0
        const val TYPE_BBS = 1
    }

    abstract fun getItemType(): Int
    fun isSameItem(other: FollowDynamicItemBase) = this.getItemType() == other.getItemType() && this.isSameReference(other)

    fun isSameContent(other: FollowDynamicItemBase) = this.getItemType() == other.getItemType() && this.hasSameContent(other)

    open fun isSameReference(other: FollowDynamicItemBase) = this == other

    /**
     * Unless overridden, any two same-type rows report equal content.
     */
    open fun hasSameContent(other: FollowDynamicItemBase) = true
}
