/*
 * Gson model of a startup ad. The nullable backing fields for type, video and display interval are
 * read through getters that fill in defaults, so callers never handle null for these three. The id
 * is read from either the "_id" or the "code_id" key.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

import com.gh.gamecenter.common.entity.LinkEntity

class StartupAdEntity(
        @SerializedName(value = "_id", alternate = ["code_id"])
        var id: String,
        val desc: String,
        val button: Boolean,
        val jump: LinkEntity = LinkEntity(),
        val img: String = "",
        val rule: String = "",
        val time: TimeEntity? = null,
        @SerializedName("type") private val _type: String? = null,
        @SerializedName("video") private val _video: VideoEntity? = null,
        @SerializedName("display_interval") private val _displayInterval: Int? = null
) {
    class TimeEntity(val start: Long = 0,
                     val end: Long = 0)

    companion object {
        private const val AD_TYPE_IMG = "img"
    }

    val displayInterval: Int
        get() {
            return _displayInterval ?: 5
        }


    val type: String
        get() = _type ?: AD_TYPE_IMG

    val video: VideoEntity
        get() = _video ?: VideoEntity()

    /**
     * Also true when the server sends no type, because type then falls back to "img".
     */
    val isImg: Boolean
        get() = type == AD_TYPE_IMG
}
