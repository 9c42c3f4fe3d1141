/*
 * Holds the settings of one subject list and passes them between components as a Parcelable.
 * copy() makes duplicates, and toGameSubjectData() builds the feature module's smaller model.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order, so
 * adding or moving a field means editing both together.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.gh.gamecenter.feature.entity.GameSubjectData

import app.parcel.KeepClass

import app.custom.item.CardItem

@KeepClass
class SubjectData(
    var subjectId: String?,
    var subjectName: String?,
    var isOrder: Boolean?,
    var sort: String = "",
    var filter: String = "",
    var tagType: String? = "",
    var briefStyle: String = "",
    var subjectType: SubjectType = SubjectType.NORMAL,
    var subjectStyle: String = "",
    var showDetailSubtitle: Boolean = false,
    var showDetailIconSubscript: Boolean = false,
    var requireUpdateSetting: Boolean = false,
    var isAdData: Boolean = false,
    var adId: String = "",
    var codeId: String = ""
) : Parcelable, Cloneable {


    enum class SubjectType {
        NORMAL, QQ_GAME, WECHAT_GAME, WECHAT_GAME_CPM
    }

    /**
     * Looks up subjectStyle in the card style title map; a style with no entry yields an empty
     * label.
     */
    val subjectStyleLabel: String
        get() = CardItem.cardStyleTitles[subjectStyle] ?: ""

    /**
     * Only the id, name, tag type, order flag and brief style are passed on. A null isOrder
     * becomes false, and the fourth argument is always null.
     */
    fun toGameSubjectData(): GameSubjectData {
        return GameSubjectData(
            subjectId,
            subjectName,
            tagType,
            null,
            isOrder ?: false,
            briefStyle
        )
    }

    /**
     * Shallow copy through Object.clone. Every field is a String, Boolean or enum, so reassigning
     * a field on the copy leaves the original untouched.
     */
    fun copy(): SubjectData {
        return super.clone() as SubjectData
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(subjectId)
        writeString(subjectName)
        // Nullable isOrder is written as a presence flag followed by the value: null writes 0,
        // true writes 1 then 1, and false writes 1 then 0.
        isOrder?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        writeString(sort)
        writeString(filter)
        writeString(tagType)
        writeString(briefStyle)
        // The enum is stored by name; the reader's valueOf throws if the name matches no constant.
        writeString(subjectType.name)
        writeString(subjectStyle)
        writeInt(if (showDetailSubtitle) 1 else 0)
        writeInt(if (showDetailIconSubscript) 1 else 0)
        writeInt(if (requireUpdateSetting) 1 else 0)
        writeInt(if (isAdData) 1 else 0)
        writeString(adId)
        writeString(codeId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubjectData> = object : Parcelable.Creator<SubjectData> {
            override fun createFromParcel(src: Parcel) = with(src) {
                SubjectData(
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt() != 0,
                    readString()!!,
                    readString()!!,
                    readString(),
                    readString()!!,
                    SubjectType.valueOf(readString()!!),
                    readString()!!,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readString()!!,
                    readString()!!
                )
            }

            override fun newArray(size: Int): Array<SubjectData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
