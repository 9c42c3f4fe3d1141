/*
 * Pairs each search type with a string value and a Chinese label, and parses a string back into a
 * type.
 */
package com.gh.gamecenter

enum class SearchType(var value: String) {
    AUTO("auto"),
    DEFAULT("default"),
    HISTORY("history"),
    MANUAL("initiative"),
    HOT("remen"),
    RANK("rank");

    fun toChinese(): String {
        return when (this) {
            AUTO -> "自动搜索"
            DEFAULT -> "默认搜索"
            HISTORY -> "历史搜索"
            MANUAL -> "主动搜索"
            HOT -> "热门搜索"
            RANK -> "榜单搜索"
        }
    }

    companion object {

        @JvmStatic
        fun fromValue(typeString: String): SearchType {
            // Matching is exact and case-sensitive, so any unknown string gives DEFAULT.
            return values().find { typeString == it.value } ?: DEFAULT
        }
    }
}
