/*
 * Describes a recommendation label: an id, a link and a display text. It is read by Gson, marked
 * for Room as an entity and kept by @Keep. Parceling writes id, link and text in that order, and
 * createFromParcel reads them back in the same order. Reordering either side shifts all three
 * values.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.gh.gamecenter.common.entity.LinkEntity

import kotlinx.parcelize.Parcelize

import androidx.room.Entity

@Keep
@Entity
data class RecommendLabel(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("link")
    val link: LinkEntity = LinkEntity(),
    @SerializedName("text")
    val text: String = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(link, flags)
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendLabel> {
            // The !! calls throw if a string or the link reads back as null.
            override fun createFromParcel(source: Parcel): RecommendLabel {
                return RecommendLabel(
                    source.readString()!!,
                    source.readParcelable(RecommendLabel::class.java.classLoader)!!,
                    source.readString()!!,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<RecommendLabel?>(size)
        }
    }
}
