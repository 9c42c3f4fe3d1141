/*
 * Holds an article draft, with Gson names for the JSON keys, and can be passed around as a
 * Parcelable. Count and Time are written inline with their own writeToParcel and no marker,
 * community goes through writeParcelable, and the three nullable strings are written plainly.
 * gameEntity carries a 0/1 presence flag, so the read order in the Parcel constructor must match
 * writeToParcel exactly.
 */
package com.gh.gamecenter.feature.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.gh.gamecenter.common.entity.CommunityEntity

import app.parcel.KeepClass

@KeepClass
data class ArticleDraftEntity(
        @SerializedName("_id") var id: String = "",
        val title: String = "",
        var content: String = "",
        val count: Count = Count(),
        val time: Time = Time(),
        @SerializedName("article_id") val articleId: String = "",
        val community: CommunityEntity = CommunityEntity(),
        @SerializedName("tag_activity_id")
        var tagActivityId: String? = "",
        @SerializedName("tag_activity_name")
        var tagActivityName: String? = "",
        var type: String? = "",
        var gameEntity: GameEntity? = null
) : Parcelable {
    /**
     * community is read with !!, so a parcel that holds a null community throws. tagActivityId,
     * tagActivityName and type are read without !!, so a written null comes back as null rather
     * than "".
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcelableCreator<Count>().createFromParcel(parcel),
            parcelableCreator<Time>().createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readParcelable<CommunityEntity>(ArticleDraftEntity::class.java.classLoader)!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else
                parcelableCreator<GameEntity>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(content)
        // count and time are non-null vals, so no presence flag is written, and the constructor
        // reads them straight through parcelableCreator.
        count.writeToParcel(parcel, flags)
        time.writeToParcel(parcel, flags)
        parcel.writeString(articleId)
        parcel.writeParcelable(community, flags)
        // writeString accepts null, which is how these nullable fields can keep a null value.
        parcel.writeString(tagActivityId)
        parcel.writeString(tagActivityName)
        parcel.writeString(type)
        // A flag of 0 means no GameEntity bytes follow, so the constructor yields a null
        // gameEntity. A flag of 1 makes it read a GameEntity next.
        if (gameEntity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gameEntity?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticleDraftEntity> {
        override fun createFromParcel(parcel: Parcel): ArticleDraftEntity {
            return ArticleDraftEntity(parcel)
        }

        override fun newArray(size: Int): Array<ArticleDraftEntity?> {
            return arrayOfNulls(size)
        }
    }
}
