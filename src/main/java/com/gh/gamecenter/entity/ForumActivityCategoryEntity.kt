/*
 * A forum activity category parsed by Gson, with "_id" filling id.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class ForumActivityCategoryEntity(
        @SerializedName("_id")
        var id: String = "",
        var name: String = ""
)
