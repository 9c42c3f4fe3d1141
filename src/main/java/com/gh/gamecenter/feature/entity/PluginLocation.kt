package com.gh.gamecenter.feature.entity

/**
 * Where a plugin version of a game may be offered; an apk's plugin field names the one place it is
 * open to, and force_open / force_close override it.
 */
enum class PluginLocation {
    only_game,
    only_index,
    force_close,
    force_open
}
