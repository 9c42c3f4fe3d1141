/*
 * Holds a community article's details, built from JSON through the Gson field names, and carries
 * them between Android components as a Parcelable. The Parcel constructor reads values in exactly
 * the order writeToParcel writes them, so any field that is added, removed or moved must change in
 * both places together. The nullable commentable flag and the optional activity tag are each
 * written behind a 0/1 presence int. Lists of parcelables are written as a count followed by each
 * element, and CREATOR sends unparcelling through the Parcel constructor.
 */
package com.gh.gamecenter.qa.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.feature.entity.CommunityTopEntity
import com.gh.gamecenter.feature.entity.CommunityVideoEntity
import com.gh.gamecenter.feature.entity.Count
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.ImageInfo
import com.gh.gamecenter.feature.entity.MeEntity
import com.gh.gamecenter.feature.entity.SectionEntity
import com.gh.gamecenter.feature.entity.SourceEntity
import com.gh.gamecenter.feature.entity.TimeEntity
import com.gh.gamecenter.feature.entity.UserEntity

import app.parcel.KeepClass

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and fields absent from the JSON keep these defaults.
 */
@KeepClass
class ArticleDetailEntity(
        @SerializedName("_id") val id: String = "",
        @SerializedName("_seq") val shortId: String = "",
        var title: String = "",
        var content: String = "",
        @SerializedName("raw_title") var rawTitle: String? = null,
        @SerializedName("raw_content") var rawContent: String? = null,
        var tags: List<String> = ArrayList(),
        val count: com.gh.gamecenter.feature.entity.Count = com.gh.gamecenter.feature.entity.Count(),
        var user: UserEntity = UserEntity(),
        var me: MeEntity = MeEntity(),
        val time: TimeEntity = TimeEntity(),
        var community: CommunityEntity = CommunityEntity(),
        var commentable: Boolean? = true,

        // 是否已加精
        @SerializedName("is_jx") var isHighlighted: Boolean = false,
        @SerializedName("community_id") var communityId: String = "",

        var images: List<String> = ArrayList(),
        @SerializedName("images_info") var imagesInfo: List<ImageInfo> = ArrayList(),
        var videos: List<CommunityVideoEntity> = ArrayList(),

        @SerializedName("tag_activity_id") var tagActivityId: String = "",
        @SerializedName("tag_activity_name") var tagActivityName: String = "",

        var type: String? = "",
        @SerializedName("game") var gameEntity: GameEntity? = null,

        @SerializedName("choiceness_status") var choicenessStatus: String? = "",
        var status: String? = STATUS_PASS,
        var original: String? = "",
        val source: SourceEntity? = null,

        @SerializedName("activity_tag") val activityTag: ActivityTagEntity? = null,

        var sections: List<SectionEntity> = ArrayList(),
        @SerializedName("section_id") var sectionIdList: List<String> = ArrayList(),

        // 置顶信息
        @SerializedName("community_article_top") var top: CommunityTopEntity? = null
) : Parcelable {

    // Maps the server's choiceness values onto the status vocabulary. "already" becomes "pass",
    // "not_yet" becomes "cancel", any other string passes through unchanged, and null becomes the
    // empty string.
    fun getNormalizedChoicenessStatus(): String {
        return when (choicenessStatus) {
            "already" -> STATUS_PASS
            "not_yet" -> "cancel"
            else -> choicenessStatus ?: ""
        }
    }


    // Each argument reads the next value from the parcel, so the argument order here must match
    // the write order in writeToParcel exactly.
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            ArrayList<String>().apply {
                // readStringList fills the new list in place with the strings written by
                // writeStringList.
                source.readStringList(this)
            },
            source.readParcelable<Count> (Count::class.java.classLoader),
            source.readParcelable<UserEntity> (UserEntity::class.java.classLoader),
            source.readParcelable<MeEntity> (MeEntity::class.java.classLoader),
            source.readParcelable<TimeEntity> (TimeEntity::class.java.classLoader),
            source.readParcelable<CommunityEntity> (CommunityEntity::class.java.classLoader),
            (source.readInt()!=0).let { if (it) source.readInt()!=0 else null },
            source.readInt() != 0,
            source.readString(),
            ArrayList<String>().apply {
                source.readStringList(this)
            },
            ArrayList<ImageInfo>().apply {
                // Reads the count written before the elements, then exactly that many elements. A
                // count of 0 gives an empty list.
                val size = source.readInt()
                for (it in 0 until size) {
                    this += source.readParcelable<ImageInfo>(ImageInfo::class.java.classLoader)
                }
            },
            ArrayList<CommunityVideoEntity> ().apply {
                val size = source.readInt()
                for (i in 0 until size) {
                    this += source.readParcelable<CommunityVideoEntity> (CommunityVideoEntity::class.java.classLoader)
                }
            },
            source.readString(),
            source.readString(),
            source.readString(),
            source.readParcelable<GameEntity> (GameEntity::class.java.classLoader),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readParcelable<SourceEntity> (SourceEntity::class.java.classLoader),
            source.readInt().takeIf { it != 0 }?.let {
                // A non-zero flag means a tag follows. It was written by the tag's own
                // writeToParcel rather than by writeParcelable, so it is read directly through the
                // creator with no class-loader lookup.
                parcelableCreator<ActivityTagEntity>().createFromParcel(source)
            },
            ArrayList<SectionEntity>().apply {
                val size = source.readInt()
                for (i in 0 until size) {
                    this += source.readParcelable<SectionEntity>(SectionEntity::class.java.classLoader)
                }
            },
            ArrayList<String>().apply {
                source.readStringList(this)
            },
            source.readParcelable<CommunityTopEntity> (CommunityTopEntity::class.java.classLoader)
    )

    // Returns 0 because the entity carries no file descriptors.
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(shortId)
        writeString(title)
        writeString(content)
        writeString(rawTitle)
        writeString(rawContent)
        writeStringList(tags)
        writeParcelable(count, flags)
        writeParcelable(user, flags)
        writeParcelable(me, flags)
        writeParcelable(time, flags)
        writeParcelable(community, flags)
        // Encodes three states in one or two ints: null is written as 0, true as 1 then 1, and
        // false as 1 then 0. The constructor reads the second int only when the first one is
        // non-zero.
        commentable.apply {
            if (this == null) {
                writeInt(0)
            }
            else {
                writeInt(1)
                writeInt(if (this) 1 else 0)
            }
        }
        // Written as 1 or 0. The reader treats any non-zero value as true.
        writeInt((if (isHighlighted) 1 else 0))
        writeString(communityId)
        writeStringList(images)
        // The size prefix tells the reader how many writeParcelable entries to read back for this
        // list.
        writeInt(imagesInfo.size)
        imagesInfo.forEach {
            writeParcelable(it, flags)
        }
        writeInt(videos.size)
        videos.forEach {
            writeParcelable(it, flags)
        }
        writeString(tagActivityId)
        writeString(tagActivityName)
        writeString(type)
        writeParcelable(gameEntity, flags)
        writeString(choicenessStatus)
        writeString(status)
        writeString(original)
        writeParcelable(source, flags)
        activityTag.apply {
            if (this == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // this@with is the destination Parcel. The tag writes its fields inline with no
                // class header, which matches the direct creator call used when reading.
                writeToParcel(this@with, flags)
            }
        }
        writeInt(sections.size)
        sections.forEach {
            writeParcelable(it, flags)
        }
        writeStringList(sectionIdList)
        // The top entry is the last value written, and it must stay the last value read.
        writeParcelable(top, flags)
    }


    companion object {

        /**
         * This is the default status, and it is also the value that "already" maps to in
         * getNormalizedChoicenessStatus.
         */
        const val STATUS_PASS = "pass"

        @JvmField
        val CREATOR: Parcelable.Creator<ArticleDetailEntity> = object : Parcelable.Creator<ArticleDetailEntity> {
            override fun createFromParcel(source: Parcel): ArticleDetailEntity = ArticleDetailEntity(source)
            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<ArticleDetailEntity?> = arrayOfNulls(size)
        }

    }
}
