/*
 * Carries one log entry between Android components as a Parcelable: a generated UUID id, a time
 * string, content, the target log store name and a flat flag. writeToParcel and LoghubEventCreator
 * must handle the fields in the same order, and CREATOR exposes that creator to the platform.
 */
package com.gh.gamecenter.common.loghub

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.PrimaryKey
import java.util.UUID

@Keep
class LoghubEvent(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    var time: String,
    var content: String,
    var logStore: String,
    var isFlat: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(time)
        out.writeString(content)
        out.writeString(logStore)
        // The Boolean is stored as an int, 1 for true and 0 for false.
        out.writeInt(if (isFlat) 1 else 0)
    }

    class LoghubEventCreator : Parcelable.Creator<LoghubEvent> {
        override fun createFromParcel(parcel: Parcel): LoghubEvent {
            // Reads the fields back in write order; any null string throws from !!.
            return LoghubEvent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LoghubEvent?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoghubEvent> = LoghubEventCreator()
    }

}
