/*
 * Holds a help video entry read from JSON through Gson, mapping "_id" and "recommend_type" onto
 * Kotlin names; the nested video may be absent, so it is null.
 */
package com.gh.gamecenter.feedback.entity

import com.google.gson.annotations.SerializedName

data class HelpVideo(
    @SerializedName("_id")
    val id: String = "",
    val title: String = "",
    val description: String = "",
    @SerializedName("recommend_type")
    val recommendType: String = "",
    val video: Video? = null
) {
    /**
     * Every field has a default, so an entry lacking a key reads as an empty string or zero
     * length.
     */
    data class Video(
        val id: String = "",
        val name: String = "",
        val url: String = "",
        val poster: String = "",
        val length: Int = 0
    )
}
