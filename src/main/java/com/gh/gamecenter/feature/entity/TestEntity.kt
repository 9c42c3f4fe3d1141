/*
 * Models a test window as a type with start and end times, display text and game-only fields that
 * Gson maps from snake_case keys, while Parcelable support is written by hand and exposed through
 * CREATOR.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TestEntity() : Parcelable {
    var type: String? = null
    var start: Long = 0
    var end: Long = 0
    var text: String? = null // 展示的文本

    // 游戏专属字段
    @SerializedName("start_midnight")
    var testTime: Long? = null

    @SerializedName("game_tag")
    var gameTag: String? = null

    @SerializedName("game_info")
    var gameInfo: String? = null

    // Only type, start and end are carried through the parcel
    constructor(`in`: Parcel) : this() {
        // Reads must follow writeToParcel's order, a string then two longs, or every later value
        // is misread.
        type = `in`.readString()
        start = `in`.readLong()
        end = `in`.readLong()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeLong(start)
        dest.writeLong(end)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TestEntity> = object : Parcelable.Creator<TestEntity> {
            override fun createFromParcel(source: Parcel): TestEntity {
                return TestEntity(source)
            }

            override fun newArray(size: Int): Array<TestEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
