/*
 * Holds one record's ids, text, sizes, a user, a time value and optional game and community
 * objects, filled from JSON by Gson through the SerializedName keys and passed between Android
 * components as a Parcelable. Parcel data is read back strictly by position, so writeToParcel and
 * CREATOR.createFromParcel must list the fields in the same order and with matching read and write
 * calls.
 */
package com.gh.gamecenter.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.parcel.KeepClass
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.UserEntity
import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, the JVM class also gets a no-argument
 * constructor, so Gson can create the object and keep these defaults for any key missing from the
 * JSON.
 */
@KeepClass
data class PrivoRioEntity(
        @SerializedName("_id") val id: String = "",
        val title: String = "",
        val des: String = "",
        var poster: String = "",
        val url: String = "",
        @SerializedName("game_id") val gameId: String = "",
        @SerializedName("game_name") val gameName: String = "",
        @SerializedName("category_id") val categoryId: String? = "",
        val size: Long = 0,
        val length: Long = 0,
        @SerializedName("tag_id") val tagsId: MutableList<String>? = ArrayList(),
        val user: UserEntity = UserEntity(),
        val time: VideoTimeEntity = VideoTimeEntity(),
        @SerializedName("local_path") var localPath: String? = "",
        val original: String = "",
        val source: String = "",
        @SerializedName("tag_activity_name") val tagActivityName: String = "",
        @SerializedName("tag_activity_id") var tagActivityId: String = "",
        var type: String = "",
        var game: GameEntity? = null,
        @SerializedName("bbs_id") var bbsId: String = "",
        var bbs: CommunityEntity? = null,
) : Parcelable {

    /**
     * Zero means the flattened form carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added or moved here needs the same change at the same position in
     * createFromParcel, or every later read gets the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(des)
        out.writeString(poster)
        out.writeString(url)
        out.writeString(gameId)
        out.writeString(gameName)
        out.writeString(categoryId)
        out.writeLong(size)
        out.writeLong(length)
        out.writeStringList(tagsId)
        out.writeParcelable(user, flags)
        // The time value is written inline, without the class-name header that writeParcelable
        // adds, which is why createFromParcel reads it through parcelableCreator rather than
        // readParcelable.
        time.writeToParcel(out, flags)
        out.writeString(localPath)
        out.writeString(original)
        out.writeString(source)
        out.writeString(tagActivityName)
        out.writeString(tagActivityId)
        out.writeString(type)
        // A null game or bbs is recorded by writeParcelable and comes back as null from
        // readParcelable.
        out.writeParcelable(game, flags)
        out.writeString(bbsId)
        out.writeParcelable(bbs, flags)
    }

    companion object CREATOR : Parcelable.Creator<PrivoRioEntity> {
        override fun createFromParcel(parcel: Parcel): PrivoRioEntity {
            // The non-null properties are read with !!, so a parcel holding null in one of those
            // slots throws NullPointerException. categoryId, tagsId, localPath, game and bbs are
            // nullable and are passed through unchecked.
            return PrivoRioEntity(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.createStringArrayList(),
                    parcel.readParcelable<UserEntity>(PrivoRioEntity::class.java.classLoader)!!,
                    parcelableCreator<VideoTimeEntity>().createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable(PrivoRioEntity::class.java.classLoader),
                    parcel.readString()!!,
                    parcel.readParcelable(PrivoRioEntity::class.java.classLoader),
            )
        }

        /**
         * Only allocates the array; Android fills its slots when unparcelling a typed array.
         */
        override fun newArray(size: Int): Array<PrivoRioEntity?> {
            return arrayOfNulls(size)
        }
    }
}
