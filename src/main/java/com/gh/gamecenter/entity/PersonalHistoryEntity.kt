/*
 * Holds one history entry as parsed from JSON. Every field has a non-null default, so a missing
 * key leaves an empty value instead of null. toAnswerEntity copies the fields onto a new
 * AnswerEntity. toSolmeRoEntity converts through that AnswerEntity, so both conversions share one
 * field mapping.
 */
package com.gh.gamecenter.entity

import androidx.annotation.Keep
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.feature.entity.CommunityVideoEntity
import com.gh.gamecenter.feature.entity.Count
import com.gh.gamecenter.feature.entity.ImageInfo
import com.gh.gamecenter.feature.entity.MeEntity
import com.gh.gamecenter.feature.entity.Questions
import com.gh.gamecenter.feature.entity.SectionEntity
import com.gh.gamecenter.feature.entity.SimpleGame
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.feature.entity.UserEntity
import com.gh.gamecenter.feature.entity.VideoInfo
import com.google.gson.annotations.SerializedName

/**
 * One entry of a user's history on the personal home (users/{user_id}/browsing_histories): an
 * answer, question, community article, video or game comment, told apart by type.
 */
@Keep
class PersonalHistoryEntity(
    @SerializedName("_id")
    var id: String = "",
    var type: String = "",
    var title: String = "",
    var brief: String = "",
    var des: String = "",
    var description: String = "",
    var url: String = "",
    var poster: String = "",
    var length: Long = 0L,
    var status: String = "",
    var time: Long = 0L,
    var images: List<String> = ArrayList(),
    @SerializedName("images_info")
    var imagesInfo: List<ImageInfo> = ArrayList(),
    var videos: List<CommunityVideoEntity> = ArrayList(),
    @SerializedName("video_info")
    var videoInfo: VideoInfo = VideoInfo(),
    var community: CommunityEntity = CommunityEntity(),
    var user: UserEntity = UserEntity(),
    var me: MeEntity = MeEntity(),
    var question: Questions = Questions(),
    var count: Count = Count(),
    var comment: Comment = Comment(),
    @SerializedName("tag_activity_name")
    var tagActivityName: String = "",
    var sections: List<SectionEntity> = ArrayList()
) {

    /** The videos that passed review, in their order. */
    val passedVideos: List<CommunityVideoEntity>
        get() = videos.filter { it.status == "pass" }

    /**
     * Copies field by field: question is set on questions, and comment is not set at all, so the
     * comment of a game_comment entry does not carry over.
     */
    fun toAnswerEntity(): AnswerEntity = AnswerEntity().also {
        it.id = id
        it.type = type
        it.title = title
        it.brief = brief
        it.des = des
        it.description = description
        it.url = url
        it.poster = poster
        it.length = length
        it.status = status
        it.time = time
        it.images = images
        it.imagesInfo = imagesInfo
        it.videos = videos
        it.videoInfo = videoInfo
        it.community = community
        it.user = user
        it.me = me
        it.questions = question
        it.count = count
        it.tagActivityName = tagActivityName
        it.sections = sections
    }

    /**
     * Any field that toAnswerEntity leaves out, comment among them, is also missing from the
     * result, because the conversion runs through it.
     */
    fun toSolmeRoEntity(): SolmeRoEntity = toAnswerEntity().toSolmeRoEntity()

    /** The game comment of a "game_comment" entry. */
    @Keep
    class Comment(
        @SerializedName("_id")
        var id: String = "",
        var content: String = "",
        var star: Int = 0,
        var game: SimpleGame = SimpleGame()
    )
}
