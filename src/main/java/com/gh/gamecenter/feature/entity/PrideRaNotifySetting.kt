/*
 * Stores when and how a server entry sends its reminder: a notify time in seconds, an advance in
 * seconds, and app or WeChat flags. Gson fills it from JSON. It travels through a Parcel as four
 * primitives, and formatNotifyTime renders the time for display.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.parcel.KeepClass
import java.text.SimpleDateFormat
import java.util.Locale

@KeepClass
class PrideRaNotifySetting(
    @SerializedName("notify_time")
    val notifyTime: Long = 0,
    @SerializedName("seconds_advance")
    val secondsAdvance: Int = 0,

    @SerializedName("by_app")
    val byApp: Boolean = false,
    @SerializedName("by_wechat")
    val byWechat: Boolean = false
): Parcelable {

    /**
     * notifyTime is in seconds and is multiplied by 1000 for SimpleDateFormat. A value of 0 means
     * no time is set and returns null.
     */
    fun formatNotifyTime(pattern: String): String? {
        if (notifyTime == 0L) {
            return null
        }
        return SimpleDateFormat(pattern, Locale.CHINA).format(notifyTime * 1000)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(notifyTime)
        out.writeInt(secondsAdvance)
        // The booleans are written as ints, 1 or 0, and createFromParcel turns them back with !=
        // 0.
        out.writeInt(if (byApp) 1 else 0)
        out.writeInt(if (byWechat) 1 else 0)
    }

    class Creator : Parcelable.Creator<PrideRaNotifySetting> {

        override fun createFromParcel(parcel: Parcel): PrideRaNotifySetting {
            // Kotlin evaluates arguments left to right, so the reads follow the write order: long,
            // int, flag, flag.
            return PrideRaNotifySetting(parcel.readLong(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PrideRaNotifySetting?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * CREATOR holds one instance of the nested Creator, exposed as a static field for Android.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PrideRaNotifySetting> = PrideRaNotifySetting.Creator()
    }
}
