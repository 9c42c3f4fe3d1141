/*
 * Holds one news article as Gson reads it, with mutable fields that stay null, or 0 for time, when
 * their JSON key is missing.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.feature.entity.MeEntity
import com.gh.gamecenter.feature.entity.NewsEntity

class NewsDetailEntity {
    /**
     * JSON key "_id" fills id, while "_seq" below fills shortId.
     */
    @SerializedName("_id")
    var id: String? = null
    var type: String? = null
    var title: String? = null
    var author: String? = null
    var time: Long = 0
    var content: String? = null

    @SerializedName("_seq")
    var shortId: String? = null

    @SerializedName("game_id")
    var gameId: String? = null
    var more: List<NewsEntity>? = null

    @SerializedName("me")
    var me: MeEntity? = null
}
