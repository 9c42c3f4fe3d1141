/*
 * Pairs a list of navigation entries with a version string.
 */
package com.gh.gamecenter.entity

data class GameNavigationWrapper(
    var data: List<GameNavigationEntity> = ArrayList(),
    var version: String = ""
)
