package com.gh.gamecenter.feature.entity

import android.os.Parcel
import android.os.Parcelable

import app.parcel.KeepClass

/**
 * The recommendation an apk or an apk collection carries in the download dialog: a label and a
 * line of description.
 */
@KeepClass
class Recommend(
    val label: String? = null,
    val description: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(description)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Recommend> = object : Parcelable.Creator<Recommend> {
            override fun createFromParcel(parcel: Parcel) = Recommend(parcel)
            override fun newArray(size: Int): Array<Recommend?> = arrayOfNulls(size)
        }
    }
}
