package com.gh.gamecenter

/**
 * What a search screen shows: its default page (history and hot searches), the quick suggestions
 * while typing, the full results, or the forum and user results.
 */
enum class DisplayType(val value: Int) {
    DEFAULT(0),
    GAME_DIGEST(1),
    GAME_DETAIL(2),
    FORUM_OR_USER(3)
}
