/*
 * GameInfo carries game details read from JSON by Gson (field names given by SerializedName) and
 * passes them between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order and the Parcel constructor reads them back in that same order. Each nullable object,
 * and the permissions list, is preceded by an int flag: 0 means null and 1 means present. Each
 * list is preceded by its element count. The CREATOR companions build instances through the Parcel
 * constructors, and the nested ICP class follows the same pattern for its single string.
 */
package com.gh.gamecenter.feature.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import app.parcel.KeepClass

@KeepClass
class GameInfo(
    @SerializedName("download_status") var downloadStatus: String = "",
    @SerializedName("top_tag") var topTags: ArrayList<TagStyleEntity> = arrayListOf(),
    // 版本号
    var version: String = "",
    @SerializedName("request_update_status") var requestUpdateStatus: String = "",
    @SerializedName("request_speed_status") var requestSpeedStatus: String = "",
    // 更新时间戳
    @SerializedName("update_time") var updateTime: Long = 0L,
    var size: String = "",
    var contact: Contact? = null,
    var manufacturer: String = "",
    var permissions: List<Permission>? = null,
    @SerializedName("privacy_policy_url") var privacyPolicyUrl: String? = null,
    @SerializedName("recommend_age") var recommendAge: String = "",
    @SerializedName("manufacturer_type") var manufacturerType: String = "",
    var publisher: String = "",
    var developer: String = "",
    var supplier: String = "",
    @SerializedName("credit_code") var creditCode: String = "",
    @SerializedName("ICP") var icp: ICP? = null,
    @SerializedName("internet_app") var internetApp: String? = null
) : Parcelable {

    /**
     * Argument order must match the write order in writeToParcel exactly. A field added or moved
     * on only one side shifts every later read onto the wrong value. The !! reads are valid
     * because the matching properties are non-null and are written as non-null strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        ArrayList<TagStyleEntity>().apply {
            // The count comes first. For example, two tags are read as the int 2 followed by two
            // TagStyleEntity records.
            repeat(parcel.readInt()) {
                // parcelableCreator is reified, so it looks up the CREATOR of TagStyleEntity
                // without reflection at the call site.
                add(parcelableCreator<TagStyleEntity>().createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcelableCreator<Contact>().createFromParcel(parcel),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ArrayList<Permission>().apply {
            // At this point the presence flag of 1 has already been consumed, so this int is the
            // list size.
            repeat(parcel.readInt()) {
                add(parcelableCreator<Permission>().createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ICP(parcel),
        parcel.readString()
    )

    @KeepClass
    class ICP(val number: String) : Parcelable {
        // Reads the one string that writeToParcel below writes.
        constructor(parcel: Parcel) : this(parcel.readString()!!)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(number)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ICP> {
            override fun createFromParcel(parcel: Parcel): ICP {
                return ICP(parcel)
            }

            override fun newArray(size: Int): Array<ICP?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(downloadStatus)
        parcel.writeInt(topTags.size)
        topTags.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(version)
        parcel.writeString(requestUpdateStatus)
        parcel.writeString(requestSpeedStatus)
        parcel.writeLong(updateTime)
        parcel.writeString(size)
        // A 0 flag lets the reader skip the Contact slot entirely instead of trying to decode an
        // absent record.
        if (contact == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // contact is a mutable var, so Kotlin cannot smart-cast it after the null check; the
            // safe call stands in for that.
            contact?.writeToParcel(parcel, flags)
        }
        parcel.writeString(manufacturer)
        if (permissions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Like contact, permissions is a var, so requireNotNull is used to get a non-null list
            // for the size and the loop.
            parcel.writeInt(requireNotNull(permissions).size)
            requireNotNull(permissions).forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // writeString accepts null, which is why privacyPolicyUrl and internetApp are read back
        // with no !!.
        parcel.writeString(privacyPolicyUrl)
        parcel.writeString(recommendAge)
        parcel.writeString(manufacturerType)
        parcel.writeString(publisher)
        parcel.writeString(developer)
        parcel.writeString(supplier)
        parcel.writeString(creditCode)
        if (icp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The ICP record is only its number string, and it is decoded by ICP(parcel) in the
            // constructor above.
            icp?.writeToParcel(parcel, flags)
        }
        parcel.writeString(internetApp)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to unparcel GameInfo; newArray returns an array filled with
     * nulls for the framework to populate.
     */
    companion object CREATOR : Parcelable.Creator<GameInfo> {
        override fun createFromParcel(parcel: Parcel): GameInfo {
            return GameInfo(parcel)
        }

        override fun newArray(size: Int): Array<GameInfo?> {
            return arrayOfNulls(size)
        }
    }
}
