/*
 * Pairs a score with a list of game strings. It is parceled as the score and then the list, and
 * the Parcel constructor reads them back in the same order.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

class GameDetailRelatedGame(): Parcelable {
    var score : String? = null
    var game : List<String>? = null

    /**
     * Called by CREATOR. A list written as null comes back null from createStringArrayList, and an
     * empty list comes back empty.
     */
    constructor(parcel: Parcel) : this() {
        score = parcel.readString()
        game = parcel.createStringArrayList()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(score)
        dest.writeStringList(game)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field so that Android's Parcelable machinery can
         * find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GameDetailRelatedGame> = object : Parcelable.Creator<GameDetailRelatedGame> {
            override fun createFromParcel(source: Parcel): GameDetailRelatedGame {
                return GameDetailRelatedGame(source)
            }

            override fun newArray(size: Int): Array<GameDetailRelatedGame?> {
                return arrayOfNulls(size)
            }
        }
    }
}
