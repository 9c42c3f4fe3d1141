/*
 * Maps a discovery game card's JSON, with game tags, user tags and games, through Gson field
 * names.
 */
package com.gh.gamecenter.entity

import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.google.gson.annotations.SerializedName

/**
 * games is read from the JSON key data and is a var, so it can be replaced after parsing.
 */
data class DiscoveryGameCardEntity(
        val more: Int,
        @SerializedName("game_tags")
        val gameTags: ArrayList<LinkEntity> = ArrayList(),
        @SerializedName("user_tags")
        val userTags: ArrayList<InterestedGameEntity.TypeTag.Tag> = ArrayList(),
        @SerializedName("data")
        var games: ArrayList<GameEntity> = ArrayList()
)
