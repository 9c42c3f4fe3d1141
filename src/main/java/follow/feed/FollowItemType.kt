/*
 * Base for feed list entries: each declares a view type, and isSameItem and isSameContent compare
 * two entries only when their view types match, then defer to overridable checks.
 */
package follow.feed

abstract class FollowItemType {

    abstract val viewType: Int

    companion object {
        const val ITEM_TYPE_NEG_1 = -1

        const val ITEM_TYPE_NEG_2 = -2

        const val ITEM_TYPE_0 = 0

        const val ITEM_TYPE_NEG_3 = -3

        const val ITEM_TYPE_NEG_4 = -4

        const val ITEM_TYPE_1 = 1

        const val ITEM_TYPE_2 = 2

        const val ITEM_TYPE_3 = 3

        const val ITEM_TYPE_4 = 4

        const val ITEM_TYPE_5 = 5

        const val ITEM_TYPE_6 = 6

        // 帖子卡片
        const val ITEM_TYPE_7 = 7

        const val ITEM_TYPE_8 = 8

        const val ITEM_TYPE_9 = 9

        // 内容合集的布局值 -> 列表项类型
        val viewTypeMap = hashMapOf(
            1 to 3,
            2 to 4,
            3 to 5,
            4 to 6,
            5 to 5,
            6 to 6,
            7 to 6,
            8 to 5,
        )
    }

    /**
     * Defaults to equals, which for the data-class subclasses compares all constructor properties.
     */
    open fun areContentsTheSame(other: FollowItemType) = this == other

    /**
     * By default, any two entries with the same view type count as the same item.
     */
    open fun areItemsTheSame(other: FollowItemType) = true

    fun isSameContent(other: FollowItemType) = this.viewType == other.viewType && this.areContentsTheSame(other)

    fun isSameItem(other: FollowItemType) = this.viewType == other.viewType && this.areItemsTheSame(other)
}
