/*
 * A Parcelable data model with Gson field-name mappings, holding ids, title and description text,
 * image and video lists, tags, and optional community and game entities. writeToParcel flattens
 * the fields into a Parcel by hand, and the CREATOR companion rebuilds the object by reading them
 * back in exactly the same order.
 */
package com.gh.gamecenter.feature.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.parcel.KeepClass
import com.gh.gamecenter.common.entity.CommunityEntity

@KeepClass
data class CalbeTorEntity(
        @SerializedName("_id")
        var id: String = "",
        @SerializedName("community_id")
        var communityId: String = "",
        var bbs: CommunityEntity? = null,
        var title: String = "",
        var description: String = "",
        var images: ArrayList<String> = ArrayList(),
        var videos: ArrayList<CommunityVideoEntity> = ArrayList(),
        var tags: List<String> = ArrayList(),
        @SerializedName("question_id")
        var questionId: String = "",
        @SerializedName("game_id")
        var gameId: String = "",
        @SerializedName("tag_activity_id")
        var tagActivityId: String = "",
        @SerializedName("tag_activity_name")
        var tagActivityName: String = "",
        var type: String = "",
        var gameEntity: GameEntity? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel; adding, removing or swapping a write
     * shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(communityId)
            writeParcelable(bbs, flags)
            writeString(title)
            writeString(description)
            writeStringList(images)
            // Videos go out as a count followed by each entry's own fields, not as a Parcelable
            // list. For example, two videos write 2 and then both entries one after the other.
            writeInt(videos.size)
            videos.forEach {
                it.writeToParcel(this, flags)
            }
            writeStringList(tags)
            writeString(questionId)
            writeString(gameId)
            writeString(tagActivityId)
            writeString(tagActivityName)
            writeString(type)
            // A 0/1 flag records whether a GameEntity follows, so a null game survives the round
            // trip.
            if (gameEntity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                gameEntity?.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CalbeTorEntity> {
        /**
         * Each !! throws if a string reads back as null. writeToParcel only writes the non-null
         * String properties, so a parcel it produced holds no nulls there.
         */
        override fun createFromParcel(parcel: Parcel): CalbeTorEntity {
            return CalbeTorEntity(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable<CommunityEntity>(CalbeTorEntity::class.java.classLoader),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    ArrayList<CommunityVideoEntity>().let {
                        // Reads the count that writeToParcel wrote, then builds that many videos
                        // with the parcelize-generated creator.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            it.add(parcelableCreator<CommunityVideoEntity>().createFromParcel(parcel))
                        }
                        it
                    },
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcelableCreator<GameEntity>().createFromParcel(parcel)
                    }
            )
        }

        override fun newArray(size: Int): Array<CalbeTorEntity?> {
            return arrayOfNulls(size)
        }
    }
}
