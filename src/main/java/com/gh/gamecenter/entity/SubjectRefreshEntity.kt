/*
 * Pairs a column id, JSON key column_id and empty by default, with its list of games.
 */
package com.gh.gamecenter.entity

import com.gh.gamecenter.feature.entity.GameEntity
import com.google.gson.annotations.SerializedName

data class SubjectRefreshEntity(
    @SerializedName("column_id")
    val columnId: String = "",
    val games: List<GameEntity>
)
