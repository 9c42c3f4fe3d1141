package com.gh.gamecenter.entity

import br.c_2
import com.gh.gamecenter.feature.entity.GameEntity

/**
 * Every field has a default, so a missing JSON key leaves an empty string or null; the annotated
 * fields map the snake_case keys, and the last three are vars that can change after parsing.
 */
data class PullDownPush(
    @c_2("_id")
    val id: String = "",
    @c_2("pop_switch")
    val popSwitch: String = "",
    @c_2("put_away_switch")
    val putAwaySwitch: String = "",
    val description: String = "",
    @c_2("img_url")
    val imgUrl: String = "",
    val video: Video? = null,
    val game: GameEntity? = null,
    var isSlideBackgroundColorEnable: Boolean = false,
    var customPageId: String = "",
    var customPageName: String = "",
)
