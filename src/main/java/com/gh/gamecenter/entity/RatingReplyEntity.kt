/*
 * Represents a reply to a rating, filled by Gson from JSON (the id and source come from the "_id"
 * and "_source" keys) and written to an Android Parcel by hand. writeToParcel and
 * CREATOR.createFromParcel share one field order, and that order is the wire format. The nested
 * Parent is written inline rather than through writeParcelable. A flag int placed before it tells
 * the reader whether it is present.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.gh.gamecenter.feature.entity.MeEntity
import com.gh.gamecenter.feature.entity.SourceEntity
import com.gh.gamecenter.feature.entity.UserEntity

import kotlinx.parcelize.Parcelize

class RatingReplyEntity(
    @SerializedName("_id")
    val id: String = "",
    val content: String = "",
    val time: Long = 0,
    val me: MeEntity = MeEntity(),
    val user: UserEntity = UserEntity(),
    var vote: Int = 0,
    val weight: Int = 0,
    val parent: Parent? = null,
    // 是否是精选回复
    var isHighlight: Boolean = false,
    @SerializedName("_source")
    val source: SourceEntity? = null
) : Parcelable {

    /**
     * Holds only the replied-to user. It is written and read as raw fields, with no class header.
     */
    class Parent(val user: UserEntity) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(user, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Parent> {

                override fun createFromParcel(source: Parcel) =
                    Parent(source.readParcelable<UserEntity>(Parent::class.java.classLoader)!!)

                override fun newArray(size: Int) = arrayOfNulls<Parent>(size)
            }
        }
    }

    override fun describeContents() = 0

    /**
     * Any field added or moved here must be moved the same way in createFromParcel, or every later
     * read gets the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(content)
            writeLong(time)
            writeParcelable(me, flags)
            writeParcelable(user, flags)
            writeInt(vote)
            writeInt(weight)
            // The marker lets the reader skip Parent entirely. A reply without a parent writes
            // just 0; one with a parent writes 1 and then the user parcelable.
            if (parent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Writes straight into this parcel, so the reader must call Parent.CREATOR itself
                // instead of readParcelable.
                parent.writeToParcel(this, flags)
            }
            // Stored as 1 or 0; the reader treats any non-zero value as true.
            writeInt(if (isHighlight) 1 else 0)
            writeParcelable(source, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RatingReplyEntity> {

            // Kotlin evaluates these arguments left to right, so each read lines up with the
            // matching write. A null id, content, me or user makes the !! throw, while source may
            // come back null.
            override fun createFromParcel(source: Parcel): RatingReplyEntity = source.run {
                RatingReplyEntity(
                    readString()!!,
                    readString()!!,
                    readLong(),
                    readParcelable<MeEntity>(RatingReplyEntity::class.java.classLoader)!!,
                    readParcelable<UserEntity>(RatingReplyEntity::class.java.classLoader)!!,
                    readInt(),
                    readInt(),
                    if (readInt() == 0) null else Parent.CREATOR.createFromParcel(this),
                    readInt() != 0,
                    readParcelable<SourceEntity>(RatingReplyEntity::class.java.classLoader)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<RatingReplyEntity>(size)
        }
    }
}
