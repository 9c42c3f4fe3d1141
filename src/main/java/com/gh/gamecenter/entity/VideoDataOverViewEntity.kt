/*
 * Gson-mapped totals for comments, fans, favorites, plays, shares and votes, each paired with a
 * yesterday_ value, plus a user id and a date string.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing key leaves 0 or an empty string rather than null.
 */
class VideoDataOverViewEntity(
        var comment: Int = 0,
        var date: String = "",
        var fan: Int = 0,
        var favorite: Int = 0,
        var play: Int = 0,
        var share: Int = 0,
        @SerializedName("user_id")
        var userId: String = "",
        var vote: Int = 0,
        @SerializedName("yesterday_comment")
        var yesterdayComment: Int = 0,
        @SerializedName("yesterday_fan")
        var yesterdayFan: Int = 0,
        @SerializedName("yesterday_favorite")
        var yesterdayFavorite: Int = 0,
        @SerializedName("yesterday_play")
        var yesterdayPlay: Int = 0,
        @SerializedName("yesterday_share")
        var yesterdayShare: Int = 0,
        @SerializedName("yesterday_vote")
        var yesterdayVote: Int = 0
)
