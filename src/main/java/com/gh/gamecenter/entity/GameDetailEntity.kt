/*
 * Carries a game detail's id and the current user's data, parceled as the id string followed by
 * the MeEntity.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.feature.entity.MeEntity
import kotlinx.parcelize.Parcelize

class GameDetailEntity(
        var id : String?= null,
        @SerializedName("me")
        var me : MeEntity = MeEntity()
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null id is written as a null string, and readString returns it as null.
        dest.writeString(id)
        dest.writeParcelable(me, flags)
    }
    /**
     * Naming the companion object CREATOR exposes it as the static Creator field that Parcelable
     * lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<GameDetailEntity> {
        override fun createFromParcel(parcel: Parcel): GameDetailEntity {
            // The non-null assertion relies on writeToParcel always writing me, which cannot be
            // null.
            return GameDetailEntity(parcel.readString(), parcel.readParcelable<MeEntity>(GameDetailEntity::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<GameDetailEntity?> {
            return arrayOfNulls(size)
        }
    }
}
