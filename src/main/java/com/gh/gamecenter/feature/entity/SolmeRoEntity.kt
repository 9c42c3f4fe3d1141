/*
 * Holds one community post (a video, article or question) whose fields Gson fills from JSON, using
 * the SerializedName keys where they differ from the property names. It is passed between Android
 * components as a Parcelable through a hand-written writeToParcel and a matching CREATOR, which
 * must read values in exactly the order they were written. Nullable nested objects are written as
 * an int flag (0 absent, 1 present) followed by their body, and sections as a count followed by
 * each item. Time and ActivityTagEntity are nested parcelable types that follow the same pattern,
 * and two computed properties turn status and type codes into display text.
 */
package com.gh.gamecenter.feature.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.entity.LinkEntity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

class SolmeRoEntity(
    @SerializedName("_id")
    var id: String = "",
    @SerializedName("_seq")
    var shortId: String = "",
    var title: String = "",
    var des: String = "",
    var poster: String = "",
    var url: String = "",
    var user: UserEntity = UserEntity(),
    val me: MeEntity = MeEntity(),
    val size: Long = 0,
    var length: Long = 0,
    var status: String = "",
    val format: String = "Mp4",
    var game: GameEntity? = null,
    @SerializedName("tag_activity_id")
    var tagActivityId: String = "",
    @SerializedName("tag_activity_name")
    var tagActivityName: String = "",
    @SerializedName("bbs_id")
    var bbsId: String = "",
    @SerializedName("game_id")
    var gameId: String = "",
    var type: String = "", // video:视频贴 community_article:帖子 question:提问帖
    var share: Int = 0,
    var time: Time = Time(),
    @SerializedName("video_info")
    var videoInfo: VideoInfo = VideoInfo(),
    @SerializedName("is_jx")
    var isHighlighted: Boolean = false,
    var bbs: CommunityEntity? = null,
    var count: Count = Count(),
    val original: String = "",
    val source: String = "",
    @SerializedName("choiceness_status")
    var choicenessStatus: String = "", // already 全部通过，not_yet 全部拒绝
    var videoIsMuted: Boolean = false,
    var duration: String = "",

    @SerializedName("_source")
    val ipSource: SourceEntity? = null,
    @SerializedName("activity_tag")
    val activityTag: ActivityTagEntity? = null,
    var sections: MutableList<SectionEntity> = mutableListOf(),
    @SerializedName("video_top")
    var top: CommunityTopEntity? = null

) : Parcelable {

    // Computed on each read and not stored or parcelled: "already" becomes "pass", "not_yet"
    // becomes "cancel", and any other value, including "", is returned unchanged.
    val displayChoicenessStatus: String
        get() = when (choicenessStatus) {
            "already" -> "pass"
            "not_yet" -> "cancel"
            else -> choicenessStatus
        }

    companion object {

        /**
         * Each argument is positional and mirrors the write order in writeToParcel, so adding,
         * removing or reordering a field in one place without the other shifts every later read.
         * Each readString()!! throws if the parcel holds a null string at that position.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SolmeRoEntity> {
            // videoIsMuted is not parcelled and always restored as false
            override fun createFromParcel(parcel: Parcel) = SolmeRoEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<UserEntity>().createFromParcel(parcel),
                MeEntity.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcelableCreator<GameEntity>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                Time.CREATOR.createFromParcel(parcel),
                parcelableCreator<VideoInfo>().createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readParcelable(SolmeRoEntity::class.java.classLoader),
                parcelableCreator<Count>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                false,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcelableCreator<SourceEntity>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ActivityTagEntity.CREATOR.createFromParcel(parcel),
                MutableList(parcel.readInt()) { parcelableCreator<SectionEntity>().createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else parcelableCreator<CommunityTopEntity>().createFromParcel(parcel)
            )

            // Returns an array of the requested length filled with nulls, as the
            // Parcelable.Creator contract requires.
            override fun newArray(size: Int) = arrayOfNulls<SolmeRoEntity>(size)
        }
    }

    // Holds three Long timestamps, parcelled in the fixed order upload, audit, update; each
    // defaults to 0 when absent from the JSON.
    class Time(
        val upload: Long = 0,
        val audit: Long = 0,
        val update: Long = 0
    ) : Parcelable {

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Time> {
                // Reads the three longs in the order writeToParcel writes them, so upload, audit
                // and update cannot be swapped by mistake.
                override fun createFromParcel(parcel: Parcel) =
                    Time(parcel.readLong(), parcel.readLong(), parcel.readLong())

                override fun newArray(size: Int) = arrayOfNulls<Time>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(upload)
            out.writeLong(audit)
            out.writeLong(update)
        }
    }

    // Maps the known type codes to their Chinese labels; any other code passes through as is, so
    // "answer" stays "answer".
    val typeLabel
        get() = when (type) {
            "video" -> "视频贴"
            "question" -> "提问帖"
            "community_article" -> "帖子"
            else -> type ?: ""
        }

    override fun describeContents() = 0

    // videoIsMuted is skipped between choicenessStatus and duration, which is why CREATOR passes a
    // literal false at that argument position.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(shortId)
        out.writeString(title)
        out.writeString(des)
        out.writeString(poster)
        out.writeString(url)
        // user and me are non-null, so their bodies are written with no presence flag and read
        // back directly by their creators.
        user.writeToParcel(out, flags)
        me.writeToParcel(out, flags)
        out.writeLong(size)
        out.writeLong(length)
        out.writeString(status)
        out.writeString(format)
        // The flag lets CREATOR read an int first and only then decide whether a GameEntity body
        // follows; for example, a null game writes just a 0 and is restored as null.
        if (game == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            game!!.writeToParcel(out, flags)
        }
        out.writeString(tagActivityId)
        out.writeString(tagActivityName)
        out.writeString(bbsId)
        out.writeString(gameId)
        out.writeString(type)
        out.writeInt(share)
        time.writeToParcel(out, flags)
        videoInfo.writeToParcel(out, flags)
        out.writeInt(if (isHighlighted) 1 else 0)
        // writeParcelable records the object's class together with its data and handles null
        // itself, so no manual flag is needed; CREATOR reads it back with readParcelable.
        out.writeParcelable(bbs, flags)
        count.writeToParcel(out, flags)
        out.writeString(original)
        out.writeString(source)
        out.writeString(choicenessStatus)
        out.writeString(duration)
        if (ipSource == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ipSource.writeToParcel(out, flags)
        }
        if (activityTag == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            activityTag.writeToParcel(out, flags)
        }
        // The size goes first so CREATOR can build a list of that length by calling the item
        // creator once per element; an empty list writes only 0 and comes back as an empty list.
        sections.run {
            out.writeInt(size)
            forEach { it.writeToParcel(out, flags) }
        }
        // Same flag scheme as game and ipSource; this is the last value in the parcel, so it must
        // also be the last argument CREATOR reads.
        if (top == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            top!!.writeToParcel(out, flags)
        }
    }

    // Tag of the activity a post belongs to; link is optional and parcelled through
    // writeParcelable, so a null link needs no separate flag.
    class ActivityTagEntity(
        @SerializedName("_id")
        val id: String = "",
        val name: String = "",
        val link: LinkEntity? = null
    ) : Parcelable {

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<ActivityTagEntity> {
                // The two strings are read first, then the link, in the same order writeToParcel
                // writes them; readParcelable yields null when a null link was written.
                override fun createFromParcel(p: Parcel) = ActivityTagEntity(
                    p.readString()!!,
                    p.readString()!!,
                    p.readParcelable(ActivityTagEntity::class.java.classLoader)
                )

                override fun newArray(size: Int) = arrayOfNulls<ActivityTagEntity>(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(name)
            out.writeParcelable(link, flags)
        }
    }
}
