/*
 * Carries the parts of one content block as read by Gson; any part the JSON lacks stays null, so
 * readers must check each.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

import com.gh.gamecenter.common.entity.LinkEntity

import java.util.ArrayList

class BlockEntity(
        @SerializedName("block_slide")
        val slides: ArrayList<LinkEntity>? = null,
        @SerializedName("block_recommend")
        val recommends: ArrayList<SubjectRecommendEntity>? = null,
        @SerializedName("block_column")
        val columns: ArrayList<SubjectEntity>? = null,
        @SerializedName("block_navigation")
        val navigation: GameNavigationWrapper? = null
)
