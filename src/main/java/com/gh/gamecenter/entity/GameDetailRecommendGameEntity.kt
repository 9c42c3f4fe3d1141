/*
 * Describes a recommended-games block in game detail: its id, cover, title, list of simple games
 * and a count object, all with empty defaults.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.feature.entity.Count
import com.gh.gamecenter.feature.entity.SimpleGame

data class GameDetailRecommendGameEntity(
    @SerializedName("_id")
    val id : String = "",
    val cover : String = "",
    val title : String = "",
    val games : ArrayList<SimpleGame> = arrayListOf(),
    val count : Count = Count(),
)
