package com.gh.gamecenter.entity

import com.gh.gamecenter.common.entity.LinkEntity
import com.google.gson.annotations.SerializedName

/**
 * 论坛轮播图model
 */
data class ForumBannerEntity(
        @SerializedName("placeholder_color")
        var placeholderColor: String = "",
        ) : LinkEntity()
