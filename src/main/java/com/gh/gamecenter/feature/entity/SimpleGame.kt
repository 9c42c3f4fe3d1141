/*
 * A Gson-mapped, parcelable game summary that can hold up to two nested variants of itself in
 * mirrorData and mirrorData2. toGameEntity and toCommunityGameEntity copy its fields into larger
 * entities, trimming the name and reading the icon subscript through the filtered getter.
 * writeToParcel and the hand-written CREATOR must handle fields in exactly the same order. Each
 * nullable nested object is preceded by a 0/1 presence flag, and both mirrors recurse through the
 * same writer and CREATOR.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcel
import android.os.Parcelable
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.entity.IconFloat
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import app.parcel.KeepClass
import app.platform.BlockedTypeFilter

@KeepClass
class SimpleGame(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("name")
    var mName: String? = "",
    @SerializedName("icon")
    var mIcon: String? = null,
    @SerializedName("ori_icon")
    var mRawIcon: String? = null,
    @SerializedName("icon_subscript")
    private var mIconSubscript: String? = null,
    var active: Boolean = false,
    @SerializedName("recommend_star")
    var recommendStar: Int = 5,
    @SerializedName("mirror_status")
    var mirrorStatus: String? = "",
    @SerializedName("mirror_data")
    var mirrorData: SimpleGame? = null,
    @SerializedName("mirror_status2")
    var mirrorStatus2: String? = "",
    @SerializedName("mirror_data2")
    var mirrorData2: SimpleGame? = null,
    @SerializedName("recommend_text")
    var recommendText: String = "",
    @SerializedName("download_status")
    var downloadStatus: String = "",
    var subtitle: String? = "",
    @SerializedName("subtitle_style")
    var subtitleStyle: TagStyleEntity? = null,
    @SerializedName("advance_download")
    var advanceDownload: Boolean = false,
    @SerializedName("icon_float")
    var iconFloat: IconFloat? = null,
    var category: String? = null,
) : Parcelable {

    // Empty when the "icon_subscript" switch is on
    var iconSubscript: String?
        get() {
            // The filter is checked on every read, so the result follows the filter's current
            // state rather than its state at parse time. The stored value is kept and comes back
            // once the type is no longer blocked.
            return if (BlockedTypeFilter.isBlocked(BlockedTypeFilter.TYPE_ICON_SUBSCRIPT)) {
                ""
            } else {
                mIconSubscript
            }
        }
        set(value) {
            // Writes the backing field whatever the filter state is.
            mIconSubscript = value
        }

    /**
     * Four known keys map to fixed labels. Any other value is returned unchanged, and a null
     * category becomes "".
     */
    fun getCategoryLabel(): String {
        return when (category) {
            "simulator" -> "模拟器"
            "online" -> "网络"
            "local" -> "单机"
            "welfare" -> "福利"
            else -> category.orEmpty()
        }
    }

    fun getIconOrEmpty() = mIcon.orEmpty()

    /**
     * Prefers the original icon, then mIcon, then "". For example, with mRawIcon null and mIcon
     * "a.png", the result is "a.png".
     */
    fun getRawIconOrIcon() = mRawIcon ?: mIcon ?: ""

    // Name without a trailing "."
    fun getShortName() = mName?.removeSuffix(".")

    /**
     * Copies only a subset of fields: no mirror, recommend, download or subtitle data.
     */
    fun toCommunityGameEntity() = CommunityEntity.CommunityGameEntity(
        id = id,
        mName = getShortName()
    ).also {
        it.mIcon = mIcon
        it.mRawIcon = mRawIcon
        // Uses the filtered getter, so a blocked subscript is copied as "" rather than as the
        // stored value.
        it.iconSubscript = iconSubscript
        it.iconFloat = iconFloat
        it.category = category
    }

    fun toGameEntity(): GameEntity = GameEntity(
        id = id,
        name = getShortName()
    ).also {
        it.icon = mIcon
        it.rawIcon = mRawIcon
        it.iconSubscript = iconSubscript
        it.mirrorStatus = mirrorStatus
        it.mirrorStatus2 = mirrorStatus2
        // Each nested mirror is converted recursively into its own GameEntity. A null mirror
        // passes null for slot 1 or slot 2.
        it.setMirrorData(1, mirrorData?.toGameEntity())
        it.setMirrorData(2, mirrorData2?.toGameEntity())
        it.recommendStar = recommendStar
        it.recommendText = recommendText
        it.downloadStatus = downloadStatus
        // A null subtitle becomes "" here.
        it.subtitle = subtitle.orEmpty()
        it.subtitleStyle = subtitleStyle
        it.isAdvanceDownload = advanceDownload
        it.iconFloat = iconFloat
        it.category = category
    }

    override fun describeContents() = 0

    /**
     * The write order must match createFromParcel field for field. Moving any line shifts every
     * later read onto the wrong value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(mName)
        out.writeString(mIcon)
        out.writeString(mRawIcon)
        // Writes the raw backing field rather than the filtered getter, so the parcel keeps the
        // subscript even while it is blocked.
        out.writeString(mIconSubscript)
        // Booleans are written as 1 or 0. The reader treats any nonzero value as true.
        out.writeInt(if (active) 1 else 0)
        out.writeInt(recommendStar)
        out.writeString(mirrorStatus)

        // A flag of 0 means nothing follows. A flag of 1 means the nested game's fields follow
        // inline, with no class name written.
        if (mirrorData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mirrorData?.writeToParcel(out, flags)
        }

        out.writeString(mirrorStatus2)

        if (mirrorData2 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mirrorData2?.writeToParcel(out, flags)
        }

        out.writeString(recommendText)
        out.writeString(downloadStatus)
        out.writeString(subtitle)

        if (subtitleStyle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            subtitleStyle?.writeToParcel(out, flags)
        }

        out.writeInt(if (advanceDownload) 1 else 0)
        // writeParcelable also records the class name, so the reader needs a class loader to
        // rebuild iconFloat.
        out.writeParcelable(iconFloat, flags)
        out.writeString(category)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SimpleGame> = object : Parcelable.Creator<SimpleGame> {
            override fun createFromParcel(parcel: Parcel): SimpleGame {
                return SimpleGame(
                    id = parcel.readString(),
                    mName = parcel.readString(),
                    mIcon = parcel.readString(),
                    mRawIcon = parcel.readString(),
                    mIconSubscript = parcel.readString(),
                    active = parcel.readInt() != 0,
                    recommendStar = parcel.readInt(),
                    mirrorStatus = parcel.readString(),
                    mirrorData = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Recursively reads the nested mirror's fields inline, matching the
                        // recursive write.
                        CREATOR.createFromParcel(parcel)
                    },
                    mirrorStatus2 = parcel.readString(),
                    mirrorData2 = if (parcel.readInt() == 0) {
                        null
                    } else {
                        CREATOR.createFromParcel(parcel)
                    },
                    recommendText = parcel.readString()!!,
                    downloadStatus = parcel.readString()!!,
                    subtitle = parcel.readString(),
                    subtitleStyle = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The writer wrote TagStyleEntity's fields without a class name, so the
                        // reader names the type explicitly.
                        parcelableCreator<TagStyleEntity>().createFromParcel(parcel)
                    },
                    advanceDownload = parcel.readInt() != 0,
                    iconFloat = parcel.readParcelable(SimpleGame::class.java.classLoader),
                    category = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<SimpleGame?> = arrayOfNulls(size)
        }
    }
}
