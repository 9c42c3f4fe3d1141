/*
 * Holds a moderator application's status: four condition flags, a status string, two group fields
 * and a guide link, each with a default value. Both classes implement Parcelable by hand, so
 * writeToParcel and the Parcel constructor must handle fields in the same order, with Condition's
 * flags first. A change to one side must be mirrored in the other.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.gh.gamecenter.common.entity.LinkEntity

import kotlinx.parcelize.Parcelize

/**
 * The SerializedName names map JSON keys that differ from the property names, such as qa_group_key to
 * qqGroupKey.
 */
class ApplyModeratorStatusEntity(val condition: Condition = Condition(),
                                 val status: String = "",
                                 @SerializedName("qq_group") val qqGroup: String = "",
                                 @SerializedName("qa_group_key") val qqGroupKey: String = "",
                                 val guide: LinkEntity = LinkEntity()) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes: Condition's four ints, then three strings,
     * then the guide; each !! throws if the parcel yields null at that spot.
     */
    constructor(parcel: Parcel) : this(
        Condition.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable<LinkEntity>(ApplyModeratorStatusEntity::class.java.classLoader)!!) {
    }

    class Condition(
        val etiquette: Boolean = false,
        @SerializedName("id_card") val idCard: Boolean = false,
        val activity: Boolean = false,
        val choiceness: Boolean = false) : Parcelable {

        /**
         * Each flag reads back as true for any nonzero int, so the 1 written for true restores
         * true and the 0 restores false.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (etiquette) 1 else 0)
            parcel.writeInt(if (idCard) 1 else 0)
            parcel.writeInt(if (activity) 1 else 0)
            parcel.writeInt(if (choiceness) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Condition> {
            override fun createFromParcel(parcel: Parcel): Condition {
                return Condition(parcel)
            }

            override fun newArray(size: Int): Array<Condition?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The condition is written inline, without a class name header
        condition.writeToParcel(parcel, flags)
        parcel.writeString(status)
        parcel.writeString(qqGroup)
        parcel.writeString(qqGroupKey)
        // writeParcelable records the guide's class name, which readParcelable resolves through
        // the class loader passed in the Parcel constructor.
        parcel.writeParcelable(guide, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR when unparcelling, for example from readParcelable or
     * an Intent extra.
     */
    companion object CREATOR : Parcelable.Creator<ApplyModeratorStatusEntity> {
        override fun createFromParcel(parcel: Parcel): ApplyModeratorStatusEntity {
            return ApplyModeratorStatusEntity(parcel)
        }

        override fun newArray(size: Int): Array<ApplyModeratorStatusEntity?> {
            return arrayOfNulls(size)
        }
    }
}
