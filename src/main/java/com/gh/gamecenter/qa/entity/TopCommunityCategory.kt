/*
 * Carries a community category's id, title and nested colour style through a Parcel by hand.
 * Fields are written as id, title, then the style's color and fontColor, and read back in that
 * same order. Strings that read back as null become empty strings.
 */
package com.gh.gamecenter.qa.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson fills id from the JSON key _id, while title and style use their own names.
 */
data class TopCommunityCategory(@SerializedName("_id") val id: String, val title: String,
                                val style: Style) : Parcelable {

    data class Style(val color: String, val fontColor: String) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Style> {
                override fun createFromParcel(parcel: Parcel): Style = Style(parcel)
                override fun newArray(size: Int): Array<Style?> = arrayOfNulls(size)
            }
        }
        /**
         * Reads color and then fontColor, the order writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(color)
            parcel.writeString(fontColor)
        }

        override fun describeContents(): Int = 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TopCommunityCategory> {
            override fun createFromParcel(parcel: Parcel): TopCommunityCategory =
                TopCommunityCategory(parcel)

            override fun newArray(size: Int): Array<TopCommunityCategory?> = arrayOfNulls(size)
        }
    }

    /**
     * The style is read from the same parcel straight after id and title, so writeToParcel must
     * keep writing it last for the fields to line up.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "",
            Style.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        style.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0
}
