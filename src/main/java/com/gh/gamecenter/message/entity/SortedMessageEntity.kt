/*
 * Models one grouped message entry that Gson fills from JSON using the mapped field names, and
 * that can be passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle fields in the same order: four strings, the game
 * parcelable, a presence flag followed by the optional LatestContent, the unread count, the
 * Setting fields, then link. LatestContent and Setting write their fields inline rather than as
 * separate parcelables, so the outer Creator calls their creators directly at the matching
 * position.
 */
package com.gh.gamecenter.message.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.feature.entity.SimpleGame
import app.parcel.KeepClass

@KeepClass
data class SortedMessageEntity(
    @SerializedName("_id")
    var id: String = "",

    var type: String = "",
    var icon: String = "",
    var title: String = "",
    var game: SimpleGame? = null,

    @SerializedName("latest_content")
    var latestContent: LatestContent? = null,

    @SerializedName("unread_count")
    var unreadCount: Int = 0,

    var setting: Setting = Setting(),
    var link: String = ""

) : Parcelable {

    /**
     * Computed from type on each access, so it is not stored or parcelled and follows later
     * changes to type; types outside the six listed fall to the else branch.
     */
    val typeLabel: String
        get() = when (type) {
            "user" -> "互动消息"
            "system" -> "系统消息"
            "game" -> "游戏消息"
            "bbs" -> "论坛消息"
            "announcement" -> "运营消息"
            "service" -> "客服消息"
            else -> ""
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the parcel format, and createFromParcel reads the same sequence, so adding or
     * reordering a field means changing both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        out.writeString(icon)
        out.writeString(title)
        out.writeParcelable(game, flags)

        // Writes 1 followed by text and time when content is present, or only 0 when it is null;
        // the reader checks this int before reading any content fields.
        latestContent?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        out.writeInt(unreadCount)
        // Setting is non-null, so it is written without a presence flag, as two ints.
        setting.writeToParcel(out, flags)
        out.writeString(link)
    }

    @KeepClass
    data class LatestContent(
        var text: String = "",
        var time: Long = 0L
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(text)
            out.writeLong(time)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LatestContent> = Creator()
        }

        class Creator : Parcelable.Creator<LatestContent> {
            override fun createFromParcel(parcel: Parcel): LatestContent {
                return LatestContent(
                    parcel.readString()!!,
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<LatestContent?> {
                return arrayOfNulls(size)
            }
        }
    }

    @KeepClass
    data class Setting(
        var top: Boolean = false,

        @SerializedName("do_not_disturb")
        var doNotDisturb: Boolean = false
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Booleans are written as 1 or 0; the reader treats any nonzero int as true.
            out.writeInt(if (top) 1 else 0)
            out.writeInt(if (doNotDisturb) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Setting> = Creator()
        }

        class Creator : Parcelable.Creator<Setting> {
            override fun createFromParcel(parcel: Parcel): Setting {
                return Setting(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Setting?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SortedMessageEntity> = Creator()

    }

    class Creator : Parcelable.Creator<SortedMessageEntity> {
        /**
         * Each readString result is asserted non-null with !!, so a parcel holding a null string
         * at any of these positions throws here.
         */
        override fun createFromParcel(parcel: Parcel): SortedMessageEntity {
            return SortedMessageEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(SortedMessageEntity::class.java.classLoader),
                if (parcel.readInt() == 0) null
                else LatestContent.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                Setting.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SortedMessageEntity?> {
            return arrayOfNulls(size)
        }

    }
}
