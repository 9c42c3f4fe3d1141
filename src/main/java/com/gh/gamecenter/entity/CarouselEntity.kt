/*
 * A LinkEntity that adds an id, parsed from JSON _id, and a url, each read via a text property and
 * replaced via its own setter.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.common.entity.LinkEntity

data class CarouselEntity(
        @SerializedName("_id") private var id: String = "",
        private var url: String = ""
) : LinkEntity() {

    val idText: String
        get() = id

    val urlText: String
        get() = url

    fun setId(id: String) {
        this.id = id
    }

    fun setUrl(url: String) {
        this.url = url
    }
}
