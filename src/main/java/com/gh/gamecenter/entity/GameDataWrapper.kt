package com.gh.gamecenter.entity

import com.gh.gamecenter.feature.entity.GameEntity

/**
 * One cell of the game timeline grid: a game of a time type, or a placeholder for one not loaded
 * yet, or a space that pads the last row.
 */
data class GameDataWrapper(
    var index: Int,
    val timeType: String,
    val gameData: GameEntity? = null,
    val isPlaceHolder: Boolean = false,
    val isSpace: Boolean = false
)
