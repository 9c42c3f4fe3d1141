/*
 * Holds a description, a total, a show flag, a list of PrideRaEntity calendar items and a status,
 * read from JSON and stored in an Android Parcel. writeToParcel and the Parcel constructor must
 * keep the same field order; the calendar list is never null, so it is written as a count and then
 * each item, with no presence flag.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import app.parcel.KeepClass

@KeepClass
class GameDetailServer(var des: String = "",
                       var total: Int = 0,
                       @SerializedName("show_des") var showDes: Boolean = false,
                       var calendar: ArrayList<PrideRaEntity> = arrayListOf(),
                       var status: String = "") : Parcelable {
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readInt(),
            source.readInt() != 0,
            ArrayList<PrideRaEntity>().apply {
                repeat(source.readInt()) { add(PrideRaEntity.CREATOR.createFromParcel(source)) }
            },
            source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(des)
        writeInt(total)
        writeInt((if (showDes) 1 else 0))
        // An empty list writes 0, and the constructor's repeat then reads no items.
        writeInt(calendar.size)
        calendar.map { it.writeToParcel(this, flags) }
        writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameDetailServer> = object : Parcelable.Creator<GameDetailServer> {
            override fun createFromParcel(source: Parcel): GameDetailServer = GameDetailServer(source)
            override fun newArray(size: Int): Array<GameDetailServer?> = arrayOfNulls(size)
        }
    }
}
