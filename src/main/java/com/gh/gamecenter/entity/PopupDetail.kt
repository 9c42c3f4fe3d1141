/*
 * Holds popup content, namely duration, text and images, plus a link read from JSON key "jump".
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.common.entity.LinkEntity

class PopupDetail(
        val duration: Long = 0L,
        val text: String = "",
        val images: ArrayList<String> = arrayListOf(),
        @SerializedName("jump") val link: LinkEntity? = null
)
