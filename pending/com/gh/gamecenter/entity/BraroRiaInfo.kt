package com.gh.gamecenter.entity

import br.c_2
import com.gh.gamecenter.feature.entity.SimpleGame

/**
 * The vote_count key fills likeCount, not a vote field; game stays mutable and null until
 * assigned.
 */
class BraroRiaInfo(
        var game: SimpleGame? = null,
        @c_2("game_name")
        val gameName: String = "",
        @c_2("game_icon")
        val gameIcon: String = "",
        @c_2("video_count")
        val videoCount: Int = 0,
        @c_2("vote_count")
        val likeCount: Int = 0
)
