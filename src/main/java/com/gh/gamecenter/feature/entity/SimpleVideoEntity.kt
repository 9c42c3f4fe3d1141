/*
 * A Gson-mapped video summary that accepts either of two JSON keys for poster and for url. It
 * parcels its four strings in declaration order and reads them back positionally.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.parcel.KeepClass

@KeepClass
data class SimpleVideoEntity(
    @SerializedName("video_id")
    val id: String = "",
    val title: String = "",
    @SerializedName("poster", alternate = ["cover_img_url"])
    val poster: String = "",
    @SerializedName("url", alternate = ["video_url"])
    val url: String = ""
) : android.os.Parcelable {

    override fun describeContents() = 0

    /**
     * Order is id, title, poster, url, which matches the constructor's parameter order used when
     * reading.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(poster)
        out.writeString(url)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SimpleVideoEntity> {
            override fun createFromParcel(parcel: Parcel): SimpleVideoEntity {
                return SimpleVideoEntity(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SimpleVideoEntity?> = arrayOfNulls(size)
        }
    }
}
