/*
 * Parcelable home-screen styling read from snake_case JSON keys, with the text colour defaulting
 * to white and the placeholder colour to a fixed hex string.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class HomeSetting(

    var image: String = "",

    @SerializedName("text_color")
    val textColor: String = "#FFFFFF",

    @SerializedName("placeholder_color")
    val placeholderColor: String = "#5C9599",

    @SerializedName("download_btn_switch")
    val downloadBtnSwitch: String = ""

) : Parcelable
