/*
 * AnswerEntity models one community post, either a question answer or a video item, as decided by
 * `type`. Gson fills it from JSON through the `@SerializedName` keys, Room stores it as a row, and
 * Android passes it between components as a Parcelable. Most data sits in private underscore
 * fields, and public `CommunityItemData` overrides expose them, turning nullable text into "". The
 * Parcel constructor and `writeToParcel` must stay in the same field order. `toSolmeRoEntity` and
 * `toArticleEntity` copy the data into other entity types.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.core.provider.IUserManagerProvider
import com.gh.gamecenter.feature.room.converter.CommunityVideoConverter
import com.gh.gamecenter.feature.room.converter.ImageInfoListConverter
import com.gh.gamecenter.feature.room.converter.QuestionsConverter
import com.gh.gamecenter.feature.room.converter.StringListConverter
import com.gh.gamecenter.feature.room.converter.UserEntityConverter
import com.gh.gamecenter.feature.room.converter.VideoInfoConverter
import com.google.gson.annotations.SerializedName
import app.annotation.SyncIgnore
import app.annotation.SyncField
import app.util2.DateUtils
import app.util2.SettingsStore

@Entity
class AnswerEntity() : Parcelable, CommunityItemData {

    @SerializedName("brief")
    @ColumnInfo(name = "brief")
    private var _brief: String? = null

    @SerializedName("communityId")
    @ColumnInfo(name = "communityId")
    private var _communityId: String? = null

    @SerializedName("community_name")
    @ColumnInfo(name = "communityName")
    private var _communityName: String? = null

    /**
     * Nullable backing field for `id`; the public property returns "" when this is null, so
     * callers never see null.
     */
    @SerializedName("_id")
    @ColumnInfo(name = "id")
    private var _id: String? = null

    @SerializedName("answer_count")
    @SyncField(syncNames = ["ANSWER_COUNT"])
    @Ignore
    var answerCount = 0

    @SerializedName("title")
    var articleTitle: String? = null

    @SerializedName("edit_time")
    @Ignore
    var editTime: Long = 0L

    @SerializedName("popular_answer")
    @Ignore
    var popularAnswer: AnswerEntity? = null

    @SerializedName("sequence_id")
    var sequenceId: String? = null

    /**
     * Non-null Room primary key with no JSON key of its own, so Gson fills it only from a
     * "primaryKey" entry; it must be set to a distinct value per row, since rows with equal keys
     * conflict on insert.
     */
    @PrimaryKey
    @NonNull
    var primaryKey: String = ""

    @SerializedName("community_id")
    @Ignore
    var articleCommunityId: String = ""

    @SerializedName("images")
    @TypeConverters(StringListConverter::class)
    @ColumnInfo(name = "images")
    private var _images: List<String> = ArrayList()

    @SerializedName("images_info")
    @TypeConverters(ImageInfoListConverter::class)
    var imagesInfo: List<ImageInfo> = ArrayList()

    @TypeConverters(CommunityVideoConverter::class)
    var videos: List<CommunityVideoEntity> = ArrayList()

    @SerializedName("user")
    @TypeConverters(UserEntityConverter::class)
    @ColumnInfo(name = "user")
    private var _user: UserEntity = UserEntity()

    @SerializedName("question")
    @SyncIgnore
    @TypeConverters(QuestionsConverter::class)
    @ColumnInfo(name = "questions")
    private var _questions: Questions = Questions()

    @SerializedName("active")
    @ColumnInfo(name = "active")
    private var _active: Boolean = true

    @SerializedName("type")
    @ColumnInfo(name = "type")
    private var _type: String = ""

    /**
     * Nullable timestamp; both `writeToParcel` and `toArticleEntity` substitute 0 when it is null.
     */
    var time: Long? = 0L

    @Ignore
    var read: Boolean = true

    @SerializedName("me")
    @Ignore
    @ColumnInfo(name = "me")
    private var _me: MeEntity = MeEntity()

    @SerializedName("commentable")
    @Ignore
    @ColumnInfo(name = "commentable")
    private var _commentable: Boolean = true

    @SerializedName("answer_id")
    @Ignore
    var answerId: String = ""

    @Ignore
    var bbs: CommunityEntity = CommunityEntity()

    @Ignore
    var description: String? = ""

    var des: String = ""

    var url: String = ""

    @SerializedName("video_info")
    @TypeConverters(VideoInfoConverter::class)
    var videoInfo: VideoInfo = VideoInfo()

    var poster: String = ""

    @SerializedName("count")
    @Ignore
    @ColumnInfo(name = "count")
    private var _count: Count = Count()

    @SerializedName("status")
    @ColumnInfo(name = "status")
    private var _status: String = ""

    var content: String = ""

    @SerializedName("section_id")
    @Ignore
    var sectionIdList: List<String> = ArrayList()

    @SerializedName("tag_activity_name")
    @Ignore
    private var _tagActivityName: String = ""

    @SerializedName("sections")
    @Ignore
    private var _sections: List<SectionEntity> = ArrayList()

    var orderTag: Long = 0L

    @SerializedName("comment_count")
    var commentCount = 0

    @SyncField(syncNames = ["ANSWER_VOTE_COUNT", "ARTICLE_VOTE_COUNT"])
    var vote = 0

    var length: Long = 0L

    /**
     * Reading gives "" when `_id` is null; writing stores the value directly, so a round trip of a
     * null id yields "".
     */
    override var id: String
        get() = _id ?: ""
        set(value) {
            _id = value
        }

    override var brief: String
        get() = _brief ?: ""
        set(value) {
            _brief = value
        }

    /**
     * `title` is backed by `articleTitle`, which Gson fills from the JSON "title" key.
     */
    override var title: String
        get() = articleTitle ?: ""
        set(value) {
            articleTitle = value
        }

    override var questions: Questions
        get() = _questions
        set(value) {
            _questions = value
        }

    override var images: List<String>
        get() = _images
        set(value) {
            _images = value
        }

    override var user: UserEntity
        get() = _user
        set(value) {
            _user = value
        }

    override var communityId: String?
        get() = _communityId
        set(value) {
            _communityId = value
        }

    override var communityName: String?
        get() = _communityName
        set(value) {
            _communityName = value
        }

    override var active: Boolean
        get() = _active
        set(value) {
            _active = value
        }

    override var type: String
        get() = _type
        set(value) {
            _type = value
        }

    override var count: Count
        get() = _count
        set(value) {
            _count = value
        }

    override var status: String
        get() = _status
        set(value) {
            _status = value
        }

    override var me: MeEntity
        get() = _me
        set(value) {
            _me = value
        }

    override var commentable: Boolean
        get() = _commentable
        set(value) {
            _commentable = value
        }

    /**
     * `community` is an alias for `bbs`, which Room ignores, so a post loaded from the database
     * has a default `CommunityEntity` here.
     */
    override var community: CommunityEntity
        get() = bbs
        set(value) {
            bbs = value
        }

    override var sections: List<SectionEntity>
        get() = _sections
        set(value) {
            _sections = value
        }

    override var tagActivityName: String
        get() = _tagActivityName
        set(value) {
            _tagActivityName = value
        }

    /**
     * Reads values in exactly the order `writeToParcel` writes them; reordering or adding a field
     * on one side only shifts every later read. Fields never written, such as `videos`,
     * `imagesInfo`, `me` and `sections`, come back at their defaults.
     */
    constructor(parcel: Parcel) : this() {
        primaryKey = parcel.readString() ?: ""
        // A null `communityId` is written as null and read back as "", while `communityName` below
        // keeps null.
        communityId = parcel.readString() ?: ""
        articleCommunityId = parcel.readString() ?: ""
        orderTag = parcel.readLong()
        id = parcel.readString() ?: ""
        brief = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
        questions = parcel.readParcelable(Questions::class.java.classLoader) ?: Questions()
        images = parcel.createStringArrayList() ?: ArrayList()
        vote = parcel.readInt()
        commentCount = parcel.readInt()
        user = parcel.readParcelable(UserEntity::class.java.classLoader) ?: UserEntity()
        communityName = parcel.readString()
        // `active` travels as a byte, 1 for true and 0 for false, and any nonzero byte reads as
        // true.
        active = parcel.readByte() != 0.toByte()
        type = parcel.readString() ?: ""
        // `time` was written as 0 when null, so a null time comes back as 0, not null.
        time = parcel.readLong()
        des = parcel.readString() ?: ""
        url = parcel.readString() ?: ""
        videoInfo = parcel.readParcelable(VideoInfo::class.java.classLoader) ?: VideoInfo()
        poster = parcel.readString() ?: ""
        length = parcel.readLong()
        count = parcel.readParcelable(Count::class.java.classLoader) ?: Count()
        status = parcel.readString() ?: ""
        content = parcel.readString() ?: ""
    }

    /**
     * Write order is the contract the Parcel constructor reads against; keep the two in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
     with(parcel){
         writeString(primaryKey)
         writeString(communityId)
         writeString(articleCommunityId)
         writeLong(orderTag)
         writeString(id)
         writeString(brief)
         writeString(title)
         writeParcelable(questions, flags)
         writeStringList(images)
         writeInt(vote)
         writeInt(commentCount)
         writeParcelable(user, flags)
         writeString(communityName)
         writeByte(if (active) 1 else 0)
         writeString(type)
         writeLong(time ?: 0L)
         writeString(des)
         writeString(url)
         writeParcelable(videoInfo, flags)
         writeString(poster)
         writeLong(length)
         writeParcelable(count, flags)
         writeString(status)
         writeString(content)
     }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * When `type` contains "video", fields are copied directly from this entity. Otherwise the
     * title comes from the linked question, the description comes from `brief`, and the video data
     * comes from `videos`.
     */
    fun toSolmeRoEntity(): SolmeRoEntity {
        val solmeRo = SolmeRoEntity()
        if (type.contains("video")) {
            solmeRo.id = id
            solmeRo.title = title
            solmeRo.des = des
            solmeRo.url = url
            solmeRo.status = status
            solmeRo.poster = poster
            solmeRo.length = length
            // The duration text is derived from `length` by `DateUtils.formatDurationHms`.
            solmeRo.duration = DateUtils.formatDurationHms(length)
            solmeRo.videoInfo = videoInfo
            solmeRo.bbs = community
            solmeRo.user = user
            solmeRo.tagActivityName = tagActivityName
            solmeRo.sections = sections.toMutableList()
            // The mute flag is read from settings and is true when "video_play_mute" was never
            // stored.
            solmeRo.videoIsMuted = SettingsStore.getBoolean("video_play_mute", true)
            solmeRo.type = type
        } else {
            solmeRo.title = questions.title ?: ""
            solmeRo.des = brief
            solmeRo.user = user
            solmeRo.bbs = community
            solmeRo.tagActivityName = tagActivityName
            solmeRo.sections = sections.toMutableList()
            solmeRo.type = type
            solmeRo.videoIsMuted = SettingsStore.getBoolean("video_play_mute", true)

            // The user manager is looked up through the ARouter path "/login/userManager"; the
            // safe cast yields null when navigation returns something else, and then `getUserId()`
            // is not called and the comparison uses null.
            val userManager = ARouter.getInstance().build("/login/userManager").navigation() as? IUserManagerProvider

            // 作者本人显示全部视频，否则仅显示审核通过的视频
            val passedVideos = if (user.id == userManager?.getUserId()) {
                videos
            } else {
                this.passedVideos
            }
            // Only the first video is used. With no eligible video, id, url, poster, status,
            // duration and videoInfo keep SolmeRoEntity's defaults.
            if (passedVideos.isNotEmpty()) {
                solmeRo.id = passedVideos[0].id
                solmeRo.url = passedVideos[0].url
                solmeRo.poster = passedVideos[0].poster
                solmeRo.status = passedVideos[0].status
                solmeRo.duration = passedVideos[0].duration
                // `VideoInfo` here carries only the video's width and height.
                solmeRo.videoInfo = VideoInfo(passedVideos[0].width, passedVideos[0].height)
            }
        }
        return solmeRo
    }

    // 审核通过的视频
    val passedVideos: MutableList<CommunityVideoEntity>
        get() {
            // A new list is built on every access, keeping videos whose status is "pass" in their
            // original order; for statuses [pass, pending, pass] it holds the first and third
            // video.
            val passedVideos = mutableListOf<CommunityVideoEntity>()
            for (video in videos) {
                if (video.status == "pass") {
                    passedVideos.add(video)
                }
            }
            return passedVideos
        }

    /**
     * Builds an `ArticleEntity` from this post, copying the shared fields directly and rebuilding
     * `brief`, `time` and `community`.
     */
    fun toArticleEntity(): ArticleEntity {
        return ArticleEntity().also {
            it.id = id
            // `brief` falls back to `description`: brief "" with description "abc" gives "abc",
            // and a null description gives "".
            it.brief = if (brief.isEmpty()) this.description ?: "" else brief
            it.title = title
            it.images = images
            it.videos = videos
            it.user = user
            // The single `time` value fills both `TimeEntity` arguments; a null time gives (0, 0).
            it.time = TimeEntity(time ?: 0L, time ?: 0L)
            it.count = count
            it.active = active
            it.orderTag = orderTag
            it.read = read
            it.me = me
            it.commentable = commentable
            // The community is rebuilt from `bbs`, taking `icon` and `iconSubscript` from its
            // game; with no game, both are null.
            it.community = CommunityEntity(
                id = bbs.id,
                name = bbs.name,
                icon = bbs.game?.iconUrl,
                iconSubscript = bbs.game?.iconSubscript,
                game = bbs.game
            )
            it.community = it.community
            it.imagesInfo = imagesInfo
            it.des = des
            it.url = url
            it.videoInfo = videoInfo
            it.poster = poster
            it.length = length
            it.type = type
            it.count = count
            it.sections = sections
            it.tagActivityName = tagActivityName
        }
    }

    companion object {
        const val TAG = "AnswerEntity"

        @JvmField
        val CREATOR: Parcelable.Creator<AnswerEntity> = object : Parcelable.Creator<AnswerEntity> {
            override fun createFromParcel(parcel: Parcel): AnswerEntity {
                // Delegates to the Parcel constructor, so reading depends on the order set in
                // `writeToParcel`.
                return AnswerEntity(parcel)
            }

            override fun newArray(size: Int): Array<AnswerEntity?> {
                // Returns an array of the requested size filled with nulls, for the framework to
                // populate.
                return arrayOfNulls(size)
            }
        }
    }
}
