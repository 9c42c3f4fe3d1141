/*
 * Stores a gift code, its type and a timestamp, and moves them across Android Parcels by hand.
 * writeToParcel writes code, type and time in that order, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcel
import android.os.Parcelable

class UserDataDorsaniaEntity() : Parcelable {
    // 礼包码
    var code: String? = null
    var type: String? = null
    // 时间戳
    var time: Long = 0L

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would put the type string into code or misread the Long.
     */
    constructor(parcel: Parcel) : this() {
        code = parcel.readString()
        type = parcel.readString()
        time = parcel.readLong()
    }

    /**
     * A null time leaves the default 0L, so ("abc", "x", null) gives time 0.
     */
    constructor(code: String?, type: String?, time: Long?) : this() {
        this.code = code
        this.type = type
        if (time != null) {
            this.time = time
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(type)
        dest.writeLong(time)
    }

    companion object {
        const val TAG = "UserDataDorsaniaEntity"

        @JvmField
        val CREATOR: Parcelable.Creator<UserDataDorsaniaEntity> = object : Parcelable.Creator<UserDataDorsaniaEntity> {
            override fun createFromParcel(source: Parcel): UserDataDorsaniaEntity {
                return UserDataDorsaniaEntity(source)
            }

            override fun newArray(size: Int): Array<UserDataDorsaniaEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
