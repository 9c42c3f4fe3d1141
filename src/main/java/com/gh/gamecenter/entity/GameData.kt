/*
 * Groups games under a midnight timestamp and a time type, and passes them between components as a
 * Parcelable. It is also kept by Keep and marked as a Room entity. The writer emits the timestamp,
 * the type, the game count, then each game through writeParcelable. The CREATOR reads these back
 * in that same order.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.feature.entity.GameEntity
import kotlinx.parcelize.Parcelize
import androidx.room.Entity

@Keep
@Entity
data class GameData(
        @SerializedName("start_midnight")
        val startMidnight: Long = 0L,
        @SerializedName("time_type")
        val timeType: String = "",
        var games: List<GameEntity> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startMidnight)
        dest.writeString(timeType)
        dest.writeInt(games.size)
        // writeParcelable records each game's class name before its fields, so the reader must use
        // readParcelable with a class loader, not a direct creator call.
        games.forEach { dest.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameData> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): GameData {
                val startMidnight = source.readLong()
                val timeType = source.readString()!!
                val gameSize = source.readInt()
                // Entries are added as read, including any null ones
                val games = ArrayList<GameEntity?>()
                for (i in 0 until gameSize) {
                    // The class loader of GameData is used to resolve the GameEntity class named
                    // in the parcel.
                    val game = source.readParcelable<GameEntity>(GameData::class.java.classLoader)
                    games.add(game)
                }
                // The cast is unchecked, so the list is passed on exactly as it was built.
                return GameData(startMidnight, timeType, games as List<GameEntity>)
            }

            override fun newArray(size: Int): Array<GameData?> {
                return arrayOfNulls(size)
            }

        }
    }

}
