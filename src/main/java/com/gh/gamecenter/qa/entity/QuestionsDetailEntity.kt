/*
 * Holds the detail of a community question or post as parsed from JSON and passed between Android
 * components as a Parcelable. Gson maps JSON keys onto the constructor properties through
 * SerializedName, and the description also accepts the key "content". The follow count is private
 * and read through an accessor that never reports zero. typeLabel turns the raw type code into a
 * display label.
 */
package com.gh.gamecenter.qa.entity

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
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable writing and reading from the primary constructor properties,
 * so a new field must go in the constructor to survive parcelling.
 */
@Parcelize
class QuestionsDetailEntity(
    @SerializedName("_id")
    var id: String? = null,
    var tags: List<String> = arrayListOf(),
    var title: String? = null,
    @SerializedName(value = "description", alternate = ["content"])
    var description: String? = null,
    @SerializedName("related_question")
    var relatedQuestion: RelatedQuestion? = null,
    var images: List<String> = arrayListOf(),
    @SerializedName("answer_count")
    var answersCount: Int = 0,
    @SerializedName("answer_fold")
    var isAnswerFold: Boolean = false, // 是否折叠回答
    @SerializedName("bbs")
    var community: CommunityEntity = CommunityEntity(),
    var isExistDrafts: Boolean = false,
    var videos: List<CommunityVideoEntity> = arrayListOf(),
    var me: MeEntity = MeEntity(),
    @SerializedName("follow_count")
    private var followCount: Int = 0,
    var user: UserEntity = UserEntity(),
    @SerializedName("game_id")
    var gameId: String = "",
    @SerializedName("tag_activity_id")
    var tagActivityId: String = "",
    @SerializedName("tag_activity_name")
    var tagActivityName: String = "",
    var type: String = "",
    @SerializedName("game")
    var gameEntity: GameEntity? = null,
    var time: TimeEntity = TimeEntity(),
    var count: Count = Count(),
    var status: String = "pass",
    var finish: Boolean = false,
    @SerializedName("draft_id")
    var draftId: String = "",
    @SerializedName("images_info")
    var imagesInfo: List<ImageInfo> = arrayListOf(),
    val source: SourceEntity? = null,
    @SerializedName("activity_tag")
    val activityTag: ActivityTagEntity? = null,
    var sections: List<SectionEntity> = arrayListOf(),
    @SerializedName("question_top")
    var top: CommunityTopEntity? = null
) : Parcelable {

    // A follow count of 0 is reported as 1
    fun getFollowCount(): Int {
        // Values pass through unless zero, so 5 reads as 5 and 0 reads as 1; after
        // setFollowCount(0) the getter still returns 1, while negative values come back unchanged.
        return if (followCount == 0) 1 else followCount
    }

    // Stores the raw value, and the zero-to-one mapping happens only on read.
    fun setFollowCount(followCount: Int) {
        this.followCount = followCount
    }

    // The nested type is parcelled as part of its parent, and all three fields are nullable, so
    // readers must handle null even though the defaults are non-null.
    @Parcelize
    class RelatedQuestion(
        @SerializedName("_id")
        var id: String? = "",
        var title: String? = "",
        @SerializedName("answer_count")
        var answerCount: Int? = 0
    ) : Parcelable

    companion object {
        /**
         * JvmStatic lets Java call this on the class itself; the body does nothing.
         */
        @JvmStatic
        @Deprecated("废弃")
        fun legacyStub() {
        }
    }

    val typeLabel: String
        get() {
            // Unknown codes fall through unchanged, so a type of "answer" is shown as "answer".
            return when (type) {
                "question" -> "提问帖"
                "community_article" -> "帖子"
                "video" -> "视频贴"
                else -> type
            }
        }
}
