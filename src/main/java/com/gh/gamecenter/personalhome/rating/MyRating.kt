/*
 * Gson model of one of the user's ratings and the game it rates; every field has a default, so
 * keys missing from the JSON leave empty strings, zeros or null.
 */
package com.gh.gamecenter.personalhome.rating

import androidx.annotation.Keep
import com.gh.gamecenter.feature.entity.MeEntity
import com.google.gson.annotations.SerializedName

/**
 * One of the user's own game ratings, with the game it rates.
 */
@Keep
data class MyRating(
    @SerializedName("_id")
    val id: String = "",
    var content: String = "",
    var star: Float = 0F,
    val time: Long = 0L,
    var vote: Int = 0,
    var reply: Int = 0,
    val me: MeEntity = MeEntity(),
    val game: Game = Game()
) {
    /**
     * The game's own "star" key is read into score, separate from the star the user gave on the
     * outer rating.
     */
    @Keep
    data class Game(
        @SerializedName("_id")
        val id: String = "",
        val name: String = "",
        val icon: String? = null,
        @SerializedName("ori_icon")
        val rawIcon: String? = null,
        @SerializedName("icon_subscript")
        val iconSubscript: String? = null,
        @SerializedName("star")
        val score: Float = 0F
    )
}
