/*
 * Holds a nullable vote count and a flag read from is_guide_follow.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

class VoteEntity(
    var vote: Int? = 0,
    @SerializedName("is_guide_follow")
    var isGuideFollow: Boolean = false
)
