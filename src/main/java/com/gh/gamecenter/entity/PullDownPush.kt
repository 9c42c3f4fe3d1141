/*
 * Holds one pull-down push record read from JSON, with @SerializedName mapping snake_case keys
 * such as pop_switch and img_url onto fields.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.feature.entity.GameEntity

/**
 * Only the last three fields are var, so only they can be set after an instance is built.
 */
data class PullDownPush(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("pop_switch")
    val popSwitch: String = "",
    @SerializedName("put_away_switch")
    val putAwaySwitch: String = "",
    val description: String = "",
    @SerializedName("img_url")
    val imgUrl: String = "",
    val video: Video? = null,
    val game: GameEntity? = null,
    var isSlideBackgroundColorEnable: Boolean = false,
    var customPageId: String = "",
    var customPageName: String = "",
)
