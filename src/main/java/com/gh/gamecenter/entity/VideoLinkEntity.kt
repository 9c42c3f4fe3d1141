/*
 * Carries a video link's title, category, link and activity tag id and name as a Parcelable. All
 * five fields are nullable strings, written and read without !!, so nulls survive the round trip.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

class VideoLinkEntity(
    val title: String? = "",
    val categoryId: String? = "",
    val link: String? = "",
    val tagActivityId: String? = "",
    val tagActivityName: String? = ""

) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them; reordering either side would
     * shift values into the wrong fields.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(categoryId)
        parcel.writeString(link)
        parcel.writeString(tagActivityId)
        parcel.writeString(tagActivityName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoLinkEntity> {
        override fun createFromParcel(parcel: Parcel): VideoLinkEntity {
            return VideoLinkEntity(parcel)
        }

        override fun newArray(size: Int): Array<VideoLinkEntity?> {
            return arrayOfNulls(size)
        }
    }
}
