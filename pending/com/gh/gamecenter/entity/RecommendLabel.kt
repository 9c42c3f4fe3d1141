package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import br.c_2

import com.gh.gamecenter.common.entity.LinkEntity

import kotlinx.parcelize.Parcelize

import androidx.room.Entity

@Keep
@Parcelize
@Entity
data class RecommendLabel(
    @c_2("_id")
    val id: String = "",
    @c_2("link")
    val link: LinkEntity = LinkEntity(),
    @c_2("text")
    val text: String = ""
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Write order is id, link, text, and createFromParcel reads in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(link, flags)
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendLabel> {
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
