/*
 * Holds one download link entry that Gson fills from JSON and that can be passed around as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so the two must be changed together. toLinkEntity turns the entry into a LinkEntity.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.entity.Display
import com.gh.gamecenter.common.entity.LinkEntity

import app.parcel.KeepClass

@KeepClass
class ApkLink(
    @SerializedName("_id") val id: String = "",
    val name: String = "", // 游戏版本
    @SerializedName("new_icon") val icon: String = "",
    val type: String = "",
    val link: String = "",
    val text: String = "", // 版本号
    val sort: Int = 0,
    val collection: String = "",
    val remark: String = "", // 更新内容
    // 分区
    @SerializedName(value = "link_community", alternate = ["community"])
    var community: CommunityEntity? = CommunityEntity(),
    // 渠道角标
    var display: Display? = null
) : Parcelable {

    /**
     * Each readString()!! throws NullPointerException if that slot holds a null string. community
     * and display are read as nullable, so a null that was written comes back as null, not as the
     * default CommunityEntity().
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(ApkLink::class.java.classLoader),
        parcel.readParcelable(ApkLink::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(type)
        parcel.writeString(link)
        parcel.writeString(text)
        parcel.writeInt(sort)
        parcel.writeString(collection)
        parcel.writeString(remark)
        // writeParcelable accepts null here, and readParcelable in the constructor returns that
        // null, so a missing community or display badge survives the trip.
        parcel.writeParcelable(community, flags)
        parcel.writeParcelable(display, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApkLink> {

        override fun createFromParcel(parcel: Parcel): ApkLink {
            return ApkLink(parcel)
        }

        override fun newArray(size: Int): Array<ApkLink?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Copies only type, link, text, community and display. id, name, icon, sort, collection and
     * remark are dropped.
     */
    fun toLinkEntity(): LinkEntity {
        val linkEntity = LinkEntity()
        linkEntity.type = type
        linkEntity.link = link
        linkEntity.text = text
        linkEntity.community = community
        linkEntity.display = display

        return linkEntity
    }
}
