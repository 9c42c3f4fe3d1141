/*
 * Bundles a game rating: star data, device, the viewer's MeEntity, the service and own comments,
 * and comment counts, with snake_case JSON keys mapped by @SerializedName.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.feature.entity.MeEntity

/**
 * The JSON key comment fills myComment; isExistComment starts true, while both comment fields
 * start null.
 */
class Rating(
    val star: Star = Star(),
    val device: String = "",
    val me: MeEntity = MeEntity(),
    var isExistComment: Boolean = true,
    @SerializedName("service_comment")
    var serviceComment: RatingComment? = null,
    @SerializedName("comment")
    var myComment: RatingComment? = null,
    @SerializedName("comment_count")
    var commentCount: Int = 0,
    @SerializedName("ignore_comment")
    var ignoreComment: Boolean = false,
    @SerializedName("comment_description")
    var commentDescription: String = "",
    @SerializedName("fold_count")
    var foldCount: Int = 0
)
