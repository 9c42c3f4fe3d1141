/*
 * Video id from the key _id plus its URL, both defaulting empty.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class Video(
    @SerializedName("_id")
    val id: String = "",
    val url: String = ""
)
