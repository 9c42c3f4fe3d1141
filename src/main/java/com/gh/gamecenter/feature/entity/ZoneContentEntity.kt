/*
 * Holds one content block of a zone: a type string, optional notice and article lists of
 * NewsEntity, toolbox items, a community, and answers filled from the JSON key
 * "community_column_content". Parceling is written by hand. Each list is written as a presence
 * flag, then its size, then its items. The community goes through writeParcelable, which stores
 * its own null marker. createFromParcel reads the fields back in the same order, so any change to
 * the write order must also be made there.
 */
package com.gh.gamecenter.feature.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.entity.ToolBoxEntity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

data class ZoneContentEntity(var type: String = "",
                             var notice: ArrayList<NewsEntity>? = null,
                             var article: ArrayList<NewsEntity>? = null,
                             var toolkit: ArrayList<ToolBoxEntity>? = null,
                             var community: CommunityEntity? = null,
                             @SerializedName("community_column_content")
                             var answer: ArrayList<AnswerEntity>? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // type is non-null, which lets the reader restore it with readString()!!.
        dest.writeString(type)
        // A null list writes only 0. A non-null list writes 1, then its size, then its items, so
        // an empty list comes back as an empty list and not as null.
        if (notice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // notice is a mutable property, so Kotlin cannot smart-cast it after the null check,
            // and !! is used instead.
            dest.writeInt(notice!!.size)
            for (news in notice!!) {
                // Each item's own writeToParcel writes no class name, so the reader rebuilds each
                // one directly with parcelableCreator<NewsEntity>().
                news.writeToParcel(dest, flags)
            }
        }
        if (article == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(article!!.size)
            for (news in article!!) {
                news.writeToParcel(dest, flags)
            }
        }
        if (toolkit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(toolkit!!.size)
            for (toolbox in toolkit!!) {
                // writeParcelable stores each toolbox item's class name, which readParcelable
                // later resolves through the class loader.
                dest.writeParcelable(toolbox, flags)
            }
        }
        dest.writeParcelable(community, flags)
        if (answer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(answer!!.size)
            // The loop variable shadows the answer property, so inside the loop, answer means one
            // AnswerEntity.
            for (answer in answer!!) {
                answer.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ZoneContentEntity> {
        override fun createFromParcel(parcel: Parcel): ZoneContentEntity {
            // readParcelable is given this class's class loader so it can find the classes named
            // in the parcel for toolbox items and the community.
            return ZoneContentEntity(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(ArrayList()) { parcelableCreator<NewsEntity>().createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(ArrayList()) { parcelableCreator<NewsEntity>().createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(ArrayList()) { parcel.readParcelable<ToolBoxEntity>(ZoneContentEntity::class.java.classLoader) },
                    parcel.readParcelable(ZoneContentEntity::class.java.classLoader),
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(ArrayList()) { AnswerEntity.CREATOR.createFromParcel(parcel) }
            )
        }

        /**
         * This returns a null-filled array of the given size for the Creator contract.
         */
        override fun newArray(size: Int): Array<ZoneContentEntity?> {
            return arrayOfNulls(size)
        }
    }
}
