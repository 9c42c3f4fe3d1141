/*
 * Holds one related game version entry that Gson fills from JSON and Android passes between
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so the two must change together.
 * The tag list is sent as a count followed by each tag.
 */
package com.gh.gamecenter.gamedetail.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.KeepClass
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.TagStyleEntity
import com.google.gson.annotations.SerializedName

@Keep
@KeepClass
class RelatedVersion(
    var first: Boolean = false,
    var last: Boolean = false,
    var game: GameEntity? = null,
    @SerializedName("game_id")
    var gameId: String = "",
    @SerializedName("game_name")
    private var mGameName: String = "",
    @SerializedName("game_icon")
    var gameIcon: String = "",
    @SerializedName("game_tag", alternate = ["new_game_tag"])
    var  gameTags: ArrayList<TagStyleEntity> = arrayListOf(),
    var index:Int
) : Parcelable {

    /**
     * Removes one trailing period from the raw name: "Foo." becomes "Foo" and "Foo.." becomes
     * "Foo.". mGameName itself keeps the raw value.
     */
    val gameName: String
        get() = mGameName.removeSuffix(".")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (first) 1 else 0)
        out.writeInt(if (last) 1 else 0)
        out.writeParcelable(game, flags)
        out.writeString(gameId)
        out.writeString(mGameName)
        out.writeString(gameIcon)
        // The size goes first so the reader knows how many tags to read; an empty list writes only
        // 0.
        out.writeInt(gameTags.size)
        for(tag in gameTags){
            out.writeParcelable(tag,flags)
        }
        out.writeInt(index)
    }

    companion object CREATOR : Parcelable.Creator<RelatedVersion> {

        override fun createFromParcel(parcel: Parcel): RelatedVersion {
            val first = parcel.readInt() != 0
            val last = parcel.readInt() != 0
            // readParcelable needs a class loader to find the GameEntity class; a null game
            // written above comes back as null.
            val game: GameEntity? = parcel.readParcelable(RelatedVersion::class.java.classLoader)
            val gameId = parcel.readString()
            val name = parcel.readString()
            val gameIcon = parcel.readString()
            val tagSize = parcel.readInt()
            val tags = ArrayList<TagStyleEntity?>(tagSize)
            for(i in 0 until tagSize){
                val tag:TagStyleEntity? = parcel.readParcelable(RelatedVersion::class.java.classLoader)
                tags.add(tag)
            }
            // index was written last, so it must be read last.
            val index = parcel.readInt()
            return RelatedVersion(first, last, game, gameId, name, gameIcon, tags as ArrayList<TagStyleEntity>, index)
        }

        override fun newArray(size: Int): Array<RelatedVersion?> {
            return arrayOfNulls(size)
        }
    }
}
