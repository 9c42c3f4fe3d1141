/*
 * Pairs a user with the game collection from key "game_list"; either may be null.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.feature.entity.PersonalEntity

data class PlayerCreationItem(
    val user: PersonalEntity? = null,
    @SerializedName("game_list")
    val gameList: GamesCollectionEntity? = null
)
