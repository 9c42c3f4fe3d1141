/*
 * Groups count totals read by Gson.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * gamePlayed reads game_played; other fields use their own names as keys.
 */
data class GameTotal(
        val vote: Int = 0,
        val hot: Int = 0,
        val favorite: Int = 0,
        val share: Int = 0,
        val comment: Int = 0,
        val game: Int = 0,
        @SerializedName("game_played")
        val gamePlayed: Int = 0
)
