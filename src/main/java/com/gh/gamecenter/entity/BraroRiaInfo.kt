/*
 * Holds an optional game with its name, icon, video count and vote count, read through Gson.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.feature.entity.SimpleGame

/**
 * likeCount is read from the vote_count key.
 */
class BraroRiaInfo(
        var game: SimpleGame? = null,
        @SerializedName("game_name")
        val gameName: String = "",
        @SerializedName("game_icon")
        val gameIcon: String = "",
        @SerializedName("video_count")
        val videoCount: Int = 0,
        @SerializedName("vote_count")
        val likeCount: Int = 0
)
