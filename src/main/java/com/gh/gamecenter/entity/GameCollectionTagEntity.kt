/*
 * Holds one category of game-collection tags, read from JSON through the serialized names and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must stay in step: id, name, tag count, then each tag's fields in sequence.
 */
package com.gh.gamecenter.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

data class GameCollectionTagEntity(
        @SerializedName("_id")
        val categoryId: String = "",
        @SerializedName("name")
        val categoryName: String = "",
        val tags: List<TagInfoEntity> = arrayListOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categoryId)
        dest.writeString(categoryName)
        // The count tells the reader how many tags follow, because each tag is written as bare
        // fields with no class name or null marker; an empty list writes 0 and reads back an empty
        // list.
        dest.writeInt(tags.size)
        tags.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameCollectionTagEntity> {
            override fun createFromParcel(source: Parcel): GameCollectionTagEntity {
                val categoryId = source.readString()!!
                val categoryName = source.readString()!!
                val tagSize = source.readInt()
                val tags = arrayListOf<TagInfoEntity>()
                for (index in 0 until tagSize) {
                    // Reads each tag directly from its fields, mirroring the direct writeToParcel
                    // call above, so a count of 2 consumes two consecutive tag bodies.
                    val tag = parcelableCreator<TagInfoEntity>().createFromParcel(source)
                    tags.add(tag)
                }
                return GameCollectionTagEntity(
                        categoryId, categoryName, tags
                )
            }

            override fun newArray(size: Int): Array<GameCollectionTagEntity?> = arrayOfNulls(size)
        }
    }
}
