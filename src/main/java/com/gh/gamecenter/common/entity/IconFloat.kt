/*
 * Describes an icon overlay, made of upper-left badge text, the badge's color string and bottom
 * text. Gson fills it from JSON, and Parcelable lets it pass between Android components.
 */
package com.gh.gamecenter.common.entity

import android.os.Parcel
import android.os.Parcelable
import app.parcel.KeepClass
import com.google.gson.annotations.SerializedName

@KeepClass
data class IconFloat(
        // 左上角角标文字
        @SerializedName("upper_left_text")
        var upperLeftText: String = "",
        // 左上角角标颜色
        @SerializedName("upper_left_color")
        var upperLeftColor: String = "",
        // 底部文字
        @SerializedName("bottom_text")
        var bottomText: String = ""
) : Parcelable {
    /**
     * Reads the three strings in writeToParcel's order. The !! throws NullPointerException if any
     * string in the Parcel is null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    /**
     * Order must stay upperLeftText, upperLeftColor, bottomText to match the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(upperLeftText)
        parcel.writeString(upperLeftColor)
        parcel.writeString(bottomText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IconFloat> {
        override fun createFromParcel(parcel: Parcel): IconFloat {
            return IconFloat(parcel)
        }

        override fun newArray(size: Int): Array<IconFloat?> {
            return arrayOfNulls(size)
        }
    }

}
