/*
 * Holds one followed item as parsed by Gson from JSON and lets it be passed between Android
 * components as a Parcelable. Gson fills the fields by the SerializedName keys or by the property
 * names. The Parcel constructor rebuilds the object by reading values in exactly the order
 * writeToParcel writes them. Any field added to one of the two must be added at the same position
 * in the other, or every later value is read into the wrong field.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 我关注的question,article,game,user等类型
 */
class ConcernEntity(): Parcelable {
    @SerializedName("_id")
    var id: String? = null

    @SerializedName("game_name")
    private var rawGameName: String? = null

    /**
     * Computed on each read from the attached game's short name. It falls back to an empty string
     * when game is null or has no short name, so callers never get null.
     */
    val gameName: String
        get() {
            return this.game?.getShortName() ?: ""
        }

    @SerializedName("game_icon")
    var gameIcon: String? = null

    var title: String? = null
    var content: String? = null
    var time: Long = 0
    var img: List<String>? = null

    var link: String? = null

    var brief: String? = null
    var views: Int = 0
    var commentnum: Int = 0
    var type: String? = null

    var game: SimpleGame? = null

    @SerializedName("game_id")
    var gameId: String? = null
    var platform: String? = null
    var name: String? = null

    @SerializedName("name_suffix")
    var nameSuffix: String? = ""

    @SerializedName("_seq")
    var shortId: String? = null

    companion object {
        const val TAG = "ConcernEntity"

        @JvmField
        val CREATOR: Parcelable.Creator<ConcernEntity> = object : Parcelable.Creator<ConcernEntity> {
            override fun newArray(size: Int): Array<ConcernEntity?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): ConcernEntity {
                return ConcernEntity(source)
            }
        }
    }

    @SerializedName("me")
    var me: MeEntity? = null

    /**
     * Each read matches the write in writeToParcel at the same position, so the two lists must
     * stay in the same order.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        rawGameName = parcel.readString()
        gameIcon = parcel.readString()
        title = parcel.readString()
        content = parcel.readString()
        time = parcel.readLong()
        // createStringArrayList gives null when writeStringList was given a null list, so img
        // keeps its nullability across a parcel.
        img = parcel.createStringArrayList()
        link = parcel.readString()
        brief = parcel.readString()
        views = parcel.readInt()
        commentnum = parcel.readInt()
        type = parcel.readString()
        gameId = parcel.readString()
        platform = parcel.readString()
        name = parcel.readString()
        // MeEntity's class loader is passed so the nested Parcelable can be found and created.
        me = parcel.readParcelable(MeEntity::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(rawGameName)
        dest.writeString(gameIcon)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeLong(time)
        dest.writeStringList(img)
        dest.writeString(link)
        dest.writeString(brief)
        dest.writeInt(views)
        dest.writeInt(commentnum)
        dest.writeString(type)
        dest.writeString(gameId)
        dest.writeString(platform)
        dest.writeString(name)
        // Written last, so the constructor must also read it last.
        dest.writeParcelable(me, flags)
    }
}
