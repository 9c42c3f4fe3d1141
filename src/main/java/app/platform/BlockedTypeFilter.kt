/*
 * Process-wide switches for hiding four content types, turned on by string codes. Flags only ever
 * go from false to true, so repeated blockTypes calls accumulate and nothing here unblocks a type.
 */
package app.platform

/**
 * 屏蔽类型过滤器。
 *
 * 维护 4 个布尔标志，记录哪些类型被屏蔽。
 * 通过 blockTypes() 设置，通过 isBlocked() 查询。
 */
object BlockedTypeFilter {
    /** 屏蔽游戏标签 */
    const val TYPE_GAME_TAG = "game_tag"

    /** 屏蔽副标题 */
    const val TYPE_SUBTITLE = "subtitle"

    /** 屏蔽自定义栏目 */
    const val TYPE_CUSTOM_COLUMN = "custom_column"

    /** 屏蔽图标角标 */
    const val TYPE_ICON_SUBSCRIPT = "icon_subscript"

    private var isGameTagBlocked = false
    private var isSubtitleBlocked = false
    private var isCustomColumnBlocked = false
    private var isIconSubscriptBlocked = false

    /**
     * 批量设置屏蔽类型标志。
     *
     * @param blockedTypeList 屏蔽类型列表
     */
    fun blockTypes(blockedTypeList: List<String>) {
        // Unknown strings and duplicates change nothing, and an empty list leaves every flag as it
        // was.
        for (blockType in blockedTypeList) {
            when (blockType) {
                TYPE_GAME_TAG -> isGameTagBlocked = true
                TYPE_SUBTITLE -> isSubtitleBlocked = true
                TYPE_CUSTOM_COLUMN -> isCustomColumnBlocked = true
                TYPE_ICON_SUBSCRIPT -> isIconSubscriptBlocked = true
            }
        }
    }

    /**
     * 查询指定类型是否被屏蔽。
     *
     * @param type TYPE_GAME_TAG / TYPE_SUBTITLE / TYPE_CUSTOM_COLUMN / TYPE_ICON_SUBSCRIPT
     * @return 该类型是否被屏蔽
     */
    fun isBlocked(type: String): Boolean {
        // Any string other than the four constants reports false.
        return when (type) {
            TYPE_GAME_TAG -> isGameTagBlocked
            TYPE_SUBTITLE -> isSubtitleBlocked
            TYPE_CUSTOM_COLUMN -> isCustomColumnBlocked
            TYPE_ICON_SUBSCRIPT -> isIconSubscriptBlocked
            else -> false
        }
    }
}
