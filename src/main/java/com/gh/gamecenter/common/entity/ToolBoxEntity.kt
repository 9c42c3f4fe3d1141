/*
 * Describes a toolbox entry that Gson fills from JSON, including link fields and an optional
 * favorite flag, and writes it to a Parcel by hand. The Parcel constructor must read fields in the
 * same order that writeToParcel writes them. equals and hashCode cover the same ten fields and
 * leave out lastOpenTime. toLinkEntity turns the three link fields into a LinkEntity.
 */
package com.gh.gamecenter.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

class ToolBoxEntity() : Parcelable {

    companion object {
        const val TAG = "ToolBoxEntity"
        @JvmField
        val CREATOR: Parcelable.Creator<ToolBoxEntity> = object : Parcelable.Creator<ToolBoxEntity> {

            override fun createFromParcel(source: Parcel): ToolBoxEntity {
                return ToolBoxEntity(source)
            }

            override fun newArray(size: Int): Array<ToolBoxEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This field is not written to the Parcel, so it comes back as 0 after unparcelling. It is not
     * compared in equals or hashCode either.
     */
    var lastOpenTime = 0L  // 最后一次点击时间

    @SerializedName("link_type")
    var linkType:String = ""

    @SerializedName("link_id")
    var linkId :String= ""

    @SerializedName("link_text")
    var linkText :String =""

    /**
     * Gson takes the value from "_id", or from "toolkit_id" when only that key is present.
     */
    @SerializedName("_id", alternate = ["toolkit_id"])
    var id: String? = null
    var icon: String? = null
    var name: String? = null
    var des: String? = null
    var url: String? = null
    var time: Long = 0

    @SerializedName("me")
    var me: ToolboxMeEntity? = null

    /**
     * A link field read back as null becomes "", so linkType, linkId and linkText stay non-null
     * after unparcelling.
     */
    constructor(source: Parcel) : this() {
        id = source.readString()
        icon = source.readString()
        name = source.readString()
        des = source.readString()
        url = source.readString()
        time = source.readLong()
        // A null me written by writeParcelable reads back as null.
        me = source.readParcelable<ToolboxMeEntity?>(ToolboxMeEntity::class.java.classLoader)
        linkType = source.readString() ?: ""
        linkId = source.readString() ?: ""
        linkText = source.readString() ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ToolBoxEntity
        if (id != other.id) return false
        if (icon != other.icon) return false
        if (name != other.name) return false
        if (des != other.des) return false
        if (url != other.url) return false
        if (time != other.time) return false
        // ToolboxMeEntity does not override equals, so this compares references. Two entries with
        // separate but equal me objects are unequal.
        if (me != other.me) return false
        if (linkType != other.linkType) return false
        if (linkId != other.linkId) return false
        if (linkText != other.linkText) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (des?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        // Long.hashCode folds the high and low 32 bits together.
        result = 31 * result + time.hashCode()
        result = 31 * result + (me?.hashCode() ?: 0)
        result = 31 * result + linkType.hashCode()
        result = 31 * result + linkId.hashCode()
        result = 31 * result + linkText.hashCode()
        return result
    }

    fun toLinkEntity() = LinkEntity(type = linkType, link = linkId, linkText = linkText)

    override fun describeContents() = 0

    /**
     * The order of these writes is the Parcel layout. A new field must be appended here and read
     * at the same position in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(icon)
        writeString(name)
        writeString(des)
        writeString(url)
        writeLong(time)
        writeParcelable(me, flags)
        writeString(linkType)
        writeString(linkId)
        writeString(linkText)
    }

    @Parcelize
    class ToolboxMeEntity(@SerializedName("is_toolkit_favorite")
                          var isToolkitFavorite:Boolean = false):Parcelable

}
