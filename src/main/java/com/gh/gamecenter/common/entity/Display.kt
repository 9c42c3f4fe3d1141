/*
 * Holds four on/off display switches (side slide menu, recommend section, navigation, navigation
 * refresh) and moves them through a Parcel, writing each Boolean as int 1 or 0.
 */
package com.gh.gamecenter.common.entity

import android.os.Parcel
import android.os.Parcelable
import app.parcel.KeepClass

@KeepClass
data class Display(
        var slide: Boolean = true, // 是否显示侧边滑动菜单
        var recommend: Boolean = true, // 是否显示推荐板块
        var navigation: Boolean = true, // 是否显示导航
        var refresh: Boolean = false) : Parcelable { // 是否刷新导航

    /**
     * Reads the ints back in writeToParcel's order, and any non-zero value becomes true, so
     * changing the order on one side alone swaps flags.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0) {
    }

    /**
     * Order must stay slide, recommend, navigation, refresh to match the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (slide) 1 else 0)
        parcel.writeInt(if (recommend) 1 else 0)
        parcel.writeInt(if (navigation) 1 else 0)
        parcel.writeInt(if (refresh) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Display> {
        override fun createFromParcel(parcel: Parcel): Display {
            return Display(parcel)
        }

        override fun newArray(size: Int): Array<Display?> {
            return arrayOfNulls(size)
        }
    }

}
