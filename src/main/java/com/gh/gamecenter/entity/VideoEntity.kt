/*
 * Holds one video record that Gson fills from JSON, using the @SerializedName keys, and that
 * Android passes between components as a Parcelable. The nullable private fields _choiceness,
 * _videoInfo, _showMeOnly and _count are exposed through getters that substitute a default when
 * the value is absent. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, so any change to one must be mirrored in the other. videoIsMuted and isFirstBind
 * are never written to the parcel, so a restored copy has both false.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.gh.gamecenter.core.provider.IConfigProvider
import com.gh.gamecenter.feature.entity.Count
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.MeEntity
import com.gh.gamecenter.feature.entity.SourceEntity
import com.gh.gamecenter.feature.entity.UserEntity
import com.gh.gamecenter.feature.entity.VideoInfo

import kotlinx.parcelize.Parcelize

import com.alibaba.android.arouter.launcher.ARouter

open class VideoEntity(

    @SerializedName("_id") val id: String = "",
    @SerializedName("_seq") var shortId: String = "",

    var title: String = "",
    var poster: String = "",
    val url: String = "",

    @SerializedName("game_id")
    val gameId: String = "",
    @SerializedName("game_name")
    private var mGameName: String = "",
    @SerializedName("game_icon")
    val gameIcon: String = "",
    @SerializedName("category_id")
    var categoryId: String = "",
    var vote: Int = 0,

    @SerializedName("vote_recently")
    val voteRecently: Int = 0,

    @SerializedName("comment_count")
    var commentCount: Int = 0,

    val user: UserEntity = UserEntity(),
    val me: MeEntity = MeEntity(),

    val size: Long = 0L,
    val length: Long = 0L,

    var status: String = "",

    val format: String = "Mp4",

    @SerializedName("tag_id")
    var tagsId: MutableList<String> = ArrayList(),

    @SerializedName("game_active")
    val gameActive: Boolean = false,

    var game: GameEntity? = null,

    @SerializedName("share")
    var shareCount: Int = 0,

    val time: Time = Time(),

    var watched: Boolean = false,

    val watermark: Boolean = false,

    val audit: Boolean = false,

    val original: String = "",
    val source: String = "",

    @SerializedName("tag_activity_name")
    val tagActivityName: String = "",
    @SerializedName("tag_activity_id")
    var tagActivityId: String = "",

    @SerializedName("_source")
    val ipSource: SourceEntity? = null,

    @SerializedName("choiceness")
    private val _choiceness: Boolean? = null,

    @SerializedName("video_info")
    private val _videoInfo: VideoInfo? = null,

    @SerializedName("show_me_only")
    private val _showMeOnly: Boolean? = null,

    @SerializedName("count")
    private val _count: Count? = null,

    var videoIsMuted: Boolean = false,

    var isFirstBind: Boolean = false,

    ) : Parcelable {

    // Rebuilds the object from a parcel by reading every value in writeToParcel's order. The !! on
    // each string read makes a null string in the parcel throw instead of silently becoming an
    // empty default. The two nullable Booleans are read as a presence flag followed by the value.
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable<UserEntity>(VideoEntity::class.java.classLoader)!!,
        parcel.readParcelable<MeEntity>(VideoEntity::class.java.classLoader)!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readInt() != 0,
        parcel.readParcelable<GameEntity>(VideoEntity::class.java.classLoader),
        parcel.readInt(),
        Time.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable<SourceEntity>(VideoEntity::class.java.classLoader),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readParcelable<VideoInfo>(VideoEntity::class.java.classLoader),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readParcelable<Count>(VideoEntity::class.java.classLoader),
    )

    // First-frame snapshot of the video, using the configured processing suffix when one is set
    val snapshotUrl: String
        get() {
            // Looks up the config service through ARouter each time the property is read. If the
            // lookup returns nothing or a non-IConfigProvider, as? yields null and the default
            // suffix is used.
            val configProvider =
                ARouter.getInstance().build("/services/config").navigation() as? IConfigProvider
            val logoUrl = configProvider?.getLogoUrl()
            // With a null or empty logo setting and a url of "a.mp4", the result is
            // "a.mp4?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,ar_auto". Otherwise the
            // configured value is appended directly after the url and before ",t_0,...", so that
            // value must begin the query part itself.
            return if (logoUrl.isNullOrEmpty()) {
                "${url}?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,ar_auto"
            } else {
                "${url}${configProvider?.getLogoUrl()},t_0,f_jpg,w_0,h_0,ar_auto"
            }
        }

    // When the JSON has no video_info, each read returns a freshly constructed VideoInfo, so
    // changes made to it are not kept.
    val videoInfo: VideoInfo
        get() = _videoInfo ?: VideoInfo()

    val isChoiceness: Boolean
        get() {
            return _choiceness ?: false
        }

    val count: Count
        get() {
            return _count ?: Count()
        }

    // Strips one trailing dot only: "Game." becomes "Game", and "Game.." becomes "Game.".
    val displayGameName
        get() = mGameName.removeSuffix(".")

    val isShowMeOnly: Boolean
        get() = _showMeOnly ?: false

    // The write order here is the parcel format. The private constructor depends on it, so adding,
    // removing or reordering a field must be done in both places.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(shortId)
        parcel.writeString(title)
        parcel.writeString(poster)
        parcel.writeString(url)
        parcel.writeString(gameId)
        parcel.writeString(mGameName)
        parcel.writeString(gameIcon)
        parcel.writeString(categoryId)
        parcel.writeInt(vote)
        parcel.writeInt(voteRecently)
        parcel.writeInt(commentCount)
        parcel.writeParcelable(user, flags)
        parcel.writeParcelable(me, flags)
        parcel.writeLong(size)
        parcel.writeLong(length)
        parcel.writeString(status)
        parcel.writeString(format)
        parcel.writeStringList(tagsId)
        parcel.writeInt(if (gameActive) 1 else 0)
        // game may be null; writeParcelable accepts null, and the matching readParcelable then
        // returns null into the nullable parameter.
        parcel.writeParcelable(game, flags)
        parcel.writeInt(shareCount)
        // Time is written inline with no class name or null marker. The constructor therefore
        // reads it with Time.CREATOR.createFromParcel rather than readParcelable.
        time.writeToParcel(parcel, flags)
        parcel.writeInt(if (watched) 1 else 0)
        parcel.writeInt(if (watermark) 1 else 0)
        parcel.writeInt(if (audit) 1 else 0)
        parcel.writeString(original)
        parcel.writeString(source)
        parcel.writeString(tagActivityName)
        parcel.writeString(tagActivityId)
        parcel.writeParcelable(ipSource, flags)
        // A nullable Boolean is encoded as a presence int followed by the value. null writes 0,
        // false writes 1 then 0, and true writes 1 then 1. A leading 0 reads back as null.
        if (_choiceness == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (_choiceness) 1 else 0)
        }
        parcel.writeParcelable(_videoInfo, flags)
        if (_showMeOnly == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (_showMeOnly) 1 else 0)
        }
        parcel.writeParcelable(_count, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Wraps the upload value, which is parcelled as a single long with no header.
    class Time(
        val upload: Long = 0L
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(upload)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Also called directly by VideoEntity's constructor, which relies on the single-long
         * layout written above.
         */
        companion object CREATOR : Parcelable.Creator<Time> {
            override fun createFromParcel(parcel: Parcel): Time {
                return Time(parcel.readLong())
            }

            override fun newArray(size: Int): Array<Time?> {
                return arrayOfNulls(size)
            }
        }
    }

    // The CREATOR companion that Android's Parcelable mechanism uses to recreate instances; it
    // delegates to the private Parcel constructor.
    companion object CREATOR : Parcelable.Creator<VideoEntity> {
        override fun createFromParcel(parcel: Parcel): VideoEntity {
            return VideoEntity(parcel)
        }

        override fun newArray(size: Int): Array<VideoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
