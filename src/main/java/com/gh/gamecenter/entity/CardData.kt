/*
 * Wraps a card's games, game total and stamp behind read-only properties, with setGames as the
 * only way to replace the list.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.feature.entity.GameEntity

data class CardData (
        private var games: List<GameEntity> = ArrayList(),
        @SerializedName("game_total") private val _gameTotal: GameTotal? = null,
        private val stamp: String = ""
) {
    val gameList: List<GameEntity>
        get() = games

    /**
     * A missing or null game_total yields a new default GameTotal on each read.
     */
    val gameTotalOrDefault: GameTotal
        get() = _gameTotal ?: GameTotal()

    val stampText: String
        get() = stamp

    fun setGames(list: List<GameEntity>) {
        this.games = list
    }
}
