/*
 * Models one community article as a single record that Gson fills from JSON, Room stores as a
 * table, and Parcelize carries between Android components. Gson also accepts "bbs" as the key for
 * the community. The list and nested-object fields that have converters are stored as columns
 * through them. Private underscore-prefixed constructor properties hold the JSON key and column
 * name, and the public overrides of CommunityItemData read and write them. Two mappers turn the
 * article into other view models: toAnswerEntity copies nearly every field into an AnswerEntity,
 * and toSolmeRoEntity builds a single-video playback item with the help of getPassVideos.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.core.provider.IUserManagerProvider
import com.gh.gamecenter.feature.room.converter.CommunityVideoConverter
import com.gh.gamecenter.feature.room.converter.ImageInfoListConverter
import com.gh.gamecenter.feature.room.converter.QuestionsConverter
import com.gh.gamecenter.feature.room.converter.SectionConverter
import com.gh.gamecenter.feature.room.converter.StringListConverter
import com.gh.gamecenter.feature.room.converter.VideoInfoConverter
import kotlinx.parcelize.Parcelize
import app.annotation.SyncIgnore
import app.util2.DateUtils
import app.util2.SettingsStore

@Parcelize
@Entity
data class ArticleEntity(
    @SerializedName("_id")
    @ColumnInfo(name = "id")
    @PrimaryKey
    private var _id: String = "",

    @SerializedName("title")
    @ColumnInfo(name = "title")
    private var _title: String = "",

    @SerializedName("brief")
    @ColumnInfo(name = "brief")
    private var _brief: String = "",

    @SerializedName("active")
    @ColumnInfo(name = "active")
    private var _active: Boolean = true,

    var orderTag: Long = 0L,

    @SerializedName("images")
    @ColumnInfo(name = "images")
    @TypeConverters(StringListConverter::class)
    private var _images: List<String> = arrayListOf(),

    @SerializedName("images_info")
    @TypeConverters(ImageInfoListConverter::class)
    var imagesInfo: List<ImageInfo> = arrayListOf(),

    @TypeConverters(CommunityVideoConverter::class)
    var videos: List<CommunityVideoEntity> = arrayListOf(),

    @SerializedName("count")
    @ColumnInfo(name = "count")
    private var _count: Count = Count(),

    @SerializedName(value = "community", alternate = ["bbs"])
    @ColumnInfo(name = "community")
    private var _community: CommunityEntity = CommunityEntity(),

    var time: TimeEntity? = TimeEntity(),

    @SerializedName("user")
    @ColumnInfo(name = "user")
    private var _user: UserEntity = UserEntity(),

    @Ignore
    var read: Boolean = true,

    @SerializedName("me")
    @Ignore
    @ColumnInfo(name = "me")
    private var _me: MeEntity = MeEntity(),

    @SerializedName("commentable")
    @Ignore
    @ColumnInfo(name = "commentable")
    private var _commentable: Boolean = true,

    var des: String = "",
    var url: String = "",
    @SerializedName("video_info")
    @TypeConverters(VideoInfoConverter::class)
    var videoInfo: VideoInfo = VideoInfo(),

    var poster: String = "",
    var length: Long = 0L,

    @SerializedName("type")
    @ColumnInfo(name = "type")
    private var _type: String = "",

    @SerializedName("status")
    @ColumnInfo(name = "status")
    private var _status: String = "",

    var content: String = "",

    @SerializedName("question")
    @SyncIgnore
    @ColumnInfo(name = "questions")
    @TypeConverters(QuestionsConverter::class)
    private var _questions: Questions = Questions(),

    @SerializedName("recommend_id")
    @Ignore
    var recommendId: String = "",

    @SerializedName("tag_activity_name")
    @ColumnInfo(name = "tagActivityName")
    private var _tagActivityName: String = "",

    @SerializedName("sections")
    @ColumnInfo(name = "sections")
    @TypeConverters(SectionConverter::class)
    private var _sections: List<SectionEntity> = arrayListOf(),

) : Parcelable, CommunityItemData {

    // Each override from here to sections only passes reads and writes through to its private
    // constructor property. A value set through CommunityItemData therefore lands in the same
    // field that Gson, Room and Parcelize use.
    override var id: String
        get() = _id
        set(value) {
            _id = value
        }

    override var title: String
        get() = _title
        set(value) {
            _title = value
        }

    override var brief: String
        get() = _brief
        set(value) {
            _brief = value
        }

    override var active: Boolean
        get() = _active
        set(value) {
            _active = value
        }

    override var images: List<String>
        get() = _images
        set(value) {
            _images = value
        }

    override var count: Count
        get() = _count
        set(value) {
            _count = value
        }

    override var community: CommunityEntity
        get() = _community
        set(value) {
            _community = value
        }

    override var user: UserEntity
        get() = _user
        set(value) {
            _user = value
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

    override var type: String
        get() = _type
        set(value) {
            _type = value
        }

    override var status: String
        get() = _status
        set(value) {
            _status = value
        }

    override var questions: Questions
        get() = _questions
        set(value) {
            _questions = value
        }

    override var tagActivityName: String
        get() = _tagActivityName
        set(value) {
            _tagActivityName = value
        }

    override var sections: List<SectionEntity>
        get() = _sections
        set(value) {
            _sections = value
        }

    // Derived from the community; assignments are ignored
    override var communityId: String?
        get() = community.id
        set(value) {}

    // Like communityId, this is read from community and the setter does nothing, so to change the
    // name, assign a new community.
    override var communityName: String?
        get() = community.name
        set(value) {}

    // Builds an AnswerEntity by copying this article's fields one by one, so an article can be
    // shown where answers are expected.
    fun toAnswerEntity(): AnswerEntity {
        // Any type other than exactly "answer" gets a question built from its own title and brief.
        // This replaces this article's questions as well, so calling the method changes the source
        // object. For example, an article of type "video" titled "Tips" ends up with
        // questions.title "Tips" and questions.description set to its brief.
        if (type != "answer") {
            questions = Questions(title = title, description = brief)
        }

        return AnswerEntity().apply {
            this.id = this@ArticleEntity.id
            this.title = this@ArticleEntity.title
            this.questions = this@ArticleEntity.questions
            this.brief = this@ArticleEntity.brief
            this.images = this@ArticleEntity.images
            this.videos = this@ArticleEntity.videos
            this.user = this@ArticleEntity.user
            // Types that contain "video" show the edit time, and all others show the create time.
            // A null time gives null either way.
            this.time = if (this@ArticleEntity.type.contains("video")) this@ArticleEntity.time?.edit
            else this@ArticleEntity.time?.create
            // vote takes the vote count, not the user's own vote state, which lives in me.
            this.vote = this@ArticleEntity.count.vote
            this.active = this@ArticleEntity.active
            // The comment and answer counts are taken out of count here, and count is also copied
            // whole further down.
            this.commentCount = this@ArticleEntity.count.comment
            this.answerCount = this@ArticleEntity.count.answer
            this.orderTag = this@ArticleEntity.orderTag
            this.read = this@ArticleEntity.read
            this.me = this@ArticleEntity.me
            this.commentable = this@ArticleEntity.commentable
            // communityId, communityName and bbs all come from the same community object, so they
            // stay consistent with each other.
            this.communityId = this@ArticleEntity.community.id
            this.communityName = this@ArticleEntity.community.name
            this.bbs = this@ArticleEntity.community
            this.type = this@ArticleEntity.type
            this.imagesInfo = this@ArticleEntity.imagesInfo
            this.des = this@ArticleEntity.des
            this.url = this@ArticleEntity.url
            this.videoInfo = this@ArticleEntity.videoInfo
            this.poster = this@ArticleEntity.poster
            this.length = this@ArticleEntity.length
            this.count = this@ArticleEntity.count
            this.status = this@ArticleEntity.status
            this.content = this@ArticleEntity.content
            this.type = this@ArticleEntity.type
            this.sections = this@ArticleEntity.sections
            this.tagActivityName = this@ArticleEntity.tagActivityName
        }
    }

    // Builds one playable video item. If the type contains "video", the article itself is the
    // video. Otherwise the first visible video attached to the article supplies the media fields.
    fun toSolmeRoEntity(): SolmeRoEntity {
        return SolmeRoEntity().apply {
            if (this@ArticleEntity.type.contains("video")) {
                this.id = this@ArticleEntity.id
                this.title = this@ArticleEntity.title
                this.des = this@ArticleEntity.des
                this.url = this@ArticleEntity.url
                this.status = this@ArticleEntity.status
                this.poster = this@ArticleEntity.poster
                this.length = this@ArticleEntity.length
                // duration is text formatted from length by DateUtils.formatDurationHms, while
                // length keeps the raw number.
                this.duration = DateUtils.formatDurationHms(this@ArticleEntity.length)
                this.videoInfo = this@ArticleEntity.videoInfo
                // Both branches read the mute flag from the "video_play_mute" setting, which
                // defaults to true when it is unset.
                this.videoIsMuted = SettingsStore.getBoolean("video_play_mute", true)
            } else {
                this.title = this@ArticleEntity.title
                this.des = this@ArticleEntity.brief ?: ""
                this.videoIsMuted = SettingsStore.getBoolean("video_play_mute", true)
                // The current user is looked up through the ARouter path "/login/userManager". If
                // that lookup yields no IUserManagerProvider, userManager is null and the author
                // test compares user.id with null.
                val userManager = ARouter.getInstance().build("/login/userManager")
                    .navigation() as? IUserManagerProvider

                // The author sees all videos, others only approved ones
                val videos: List<CommunityVideoEntity> =
                    if (this@ArticleEntity.user.id == userManager?.getUserId()) this@ArticleEntity.videos
                    else this@ArticleEntity.getPassVideos()
                // With no visible videos, id, url, poster, status, duration and videoInfo keep the
                // SolmeRoEntity defaults, so the result has only title, des and the mute flag.
                if (videos.isNotEmpty()) {
                    // Only the first visible video is used, and any later ones are dropped. The
                    // title and des still come from the article, not from the video.
                    this.id = videos[0].id
                    this.url = videos[0].url
                    this.poster = videos[0].poster
                    this.status = videos[0].status
                    this.duration = videos[0].duration
                    // Only the width and height are carried into the new VideoInfo, and its other
                    // fields keep their constructor defaults.
                    this.videoInfo = VideoInfo(videos[0].width, videos[0].height)
                }
            }
        }
    }

    // Returns a new list of the videos whose status is exactly "pass", in their original order.
    // An empty or all-unapproved list gives an empty result.
    fun getPassVideos(): List<CommunityVideoEntity> {
        val videos = mutableListOf<CommunityVideoEntity>()
        this.videos.forEach {
            // The filter reads each entry's status field directly, so a video with any other
            // status string is left out for viewers who are not the author.
            if (it.status == "pass") {
                videos.add(it)
            }
        }
        return videos
    }

}
