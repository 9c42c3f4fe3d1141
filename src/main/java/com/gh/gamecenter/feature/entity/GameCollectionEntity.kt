/*
 * Describes a named group of game package names, with optional saved APK entries and an optional
 * recommendation, read from JSON by the Gson names and stored in an Android Parcel. A Parcel has
 * no field names, so the Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them; CREATOR routes unparcelling to that constructor.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import app.parcel.KeepClass

@KeepClass
data class GameCollectionEntity(
        @SerializedName("_id") var id: String? = "",
        var color: String = "",
        var name: String = "",
        @SerializedName("package") var packages: MutableList<String> = mutableListOf(),
        var saveApkEntity: MutableList<ApkEntity>? = null,
        val remark: String = "",
        @SerializedName("new_icon") val newIcon: String = "",
        @SerializedName("download_instruction") var downloadInstruction: String = "",
        var recommend: Recommend? = null,
        var showPluggableHint: Boolean = false
) : Parcelable {
    /**
     * Only id is read without !!, since it is the one nullable String; each nullable nested value
     * is read as a 0/1 presence flag followed by the value itself.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString()!!,
            source.readString()!!,
            source.createStringArrayList()!!,
            if (source.readInt() == 0) null else ArrayList<ApkEntity>().apply {
                repeat(source.readInt()) { add(ApkEntity.CREATOR.createFromParcel(source)) }
            },
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            if (source.readInt() == 0) null else Recommend.CREATOR.createFromParcel(source),
            source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(color)
        writeString(name)
        writeStringList(packages)
        if (saveApkEntity == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // This count drives the constructor's repeat: a list of 3 writes 1, then 3, then three
            // ApkEntity records.
            writeInt(saveApkEntity?.size ?: 0)
            saveApkEntity?.map { it.writeToParcel(dest, flags) }
        }
        writeString(remark)
        writeString(newIcon)
        writeString(downloadInstruction)
        if (recommend == null) {
            writeInt(0)
        } else {
            writeInt(1)
            recommend?.writeToParcel(dest, flags)
        }
        // The constructor turns any nonzero int back into true.
        writeInt((if (showPluggableHint) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameCollectionEntity> = object : Parcelable.Creator<GameCollectionEntity> {
            override fun createFromParcel(source: Parcel): GameCollectionEntity = GameCollectionEntity(source)
            override fun newArray(size: Int): Array<GameCollectionEntity?> = arrayOfNulls(size)
        }
    }
}
