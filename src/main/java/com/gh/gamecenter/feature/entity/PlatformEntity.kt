/*
 * Platform record parsed from JSON, with newPic read from the new_pic key; toString joins code,
 * name, newPic and color with "=".
 */
package com.gh.gamecenter.feature.entity

import com.google.gson.annotations.SerializedName

class PlatformEntity {
    var code: String? = null
    var name: String? = null
    var color: String? = null

    @SerializedName("new_pic")
    var newPic = ""

    override fun toString(): String {
        return "$code=$name=$newPic=$color"
    }
}
