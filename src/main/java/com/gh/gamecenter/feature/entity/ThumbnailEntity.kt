/*
 * Holds a thumbnail type and its list of URL strings, parcelled by hand: the Parcel constructor
 * reads fields in the order writeToParcel writes them, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcel
import android.os.Parcelable

class ThumbnailEntity() : Parcelable {
    var type: String? = null
    var url: MutableList<String>? = null

    constructor(`in`: Parcel) : this() {
        type = `in`.readString()
        // createStringArrayList gives null when a null list was written, so url keeps its
        // nullability across a round trip.
        url = `in`.createStringArrayList()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeStringList(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThumbnailEntity> = object : Parcelable.Creator<ThumbnailEntity> {
            override fun createFromParcel(source: Parcel): ThumbnailEntity {
                return ThumbnailEntity(source)
            }

            override fun newArray(size: Int): Array<ThumbnailEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
