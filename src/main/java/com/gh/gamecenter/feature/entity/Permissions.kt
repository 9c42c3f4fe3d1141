/*
 * Holds one integer per community moderation action on answers, comments, questions, articles and
 * videos, as read from JSON by Gson, and carries the same values between Android components as a
 * Parcelable. Gson fills each var from its hyphenated JSON key. writeToParcel flattens the 28
 * values as ints in declaration order, and CREATOR rebuilds an instance by passing 28 readInt
 * results positionally to the constructor. The two sides share no state but depend on that
 * identical order.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import app.parcel.KeepClass

@KeepClass
class Permissions(
    /**
     * 精选回答
     */
    @field:SerializedName("choiceness-answer")
    var highlightAnswer: Int = -1,
    /**
     * 折叠回答
     */
    @field:SerializedName("fold-answer")
    var foldAnswer: Int = -1,
    /**
     * 隐藏回答
     */
    @field:SerializedName("hide-answer")
    var hideAnswer: Int = -1,
    /**
     * 置顶回答评论
     */
    @field:SerializedName("top-answer-comment")
    var topAnswerComment: Int = -1,
    /**
     * 隐藏回答评论
     */
    @field:SerializedName("hide-answer-comment")
    var hideAnswerComment: Int = -1,
    /**
     * 取消精选回答
     */
    @field:SerializedName("cancel-choiceness-answer")
    var cancelChoicenessAnswer: Int = -1,
    /**
     * 修改提问类型
     */
    @field:SerializedName("update-question-tag")
    var updateQuestionTag: Int = -1,
    /**
     * 编辑问题
     */
    @field:SerializedName("update-question")
    var updateQuestion: Int = -1,
    /**
     * 隐藏问题
     */
    @field:SerializedName("hide-question")
    var hideQuestion: Int = -1,
    /**
     * s修改过的问答版本控制
     */
    @field:SerializedName("get-modified-versions")
    var getModifiedVersions: Int = -1,
    /**
     * 修改问题活动标签
     */
    @field:SerializedName("update-question-activity-tag")
    var updateQuestionActivityTag: Int = -1,
    /**
     *修改社区文章
     */
    @field:SerializedName("update-community-article")
    var updateCommunityArticle: Int = -1,
    /**
     * 精选社区文章
     */
    @field:SerializedName("choiceness-community-article")
    var highlightCommunityArticle: Int = -1,
    /**
     * 隐藏社区文章
     */
    @field:SerializedName("hide-community-article")
    var hideCommunityArticle: Int = -1,
    /**
     * 社区文章置顶评论
     */
    @field:SerializedName("top-community-article-comment")
    var topCommunityArticleComment: Int = -1,
    /**
     * 社区文章隐藏评论
     */
    @field:SerializedName("hide-community-article-comment")
    var hideCommunityArticleComment: Int = -1,
    /**
     * 取消社区文章精选
     */
    @field:SerializedName("cancel-choiceness-community-article")
    var cancelHighlightCommunityArticle: Int = -1,
    /**
     * 修改社区文章活动标签
     */
    @field:SerializedName("update-community-article-activity-tag")
    var updateArticleActivityTag: Int = -1,
    /**
     * 取消置顶社区文章
     */
    @field:SerializedName("cancel-top-community-article")
    var cancelTopCommunityArticle: Int = -1,
    /**
     * 置顶社区文章
     */
    @field:SerializedName("top-community-article")
    var topCommunityArticle: Int = -1,
    /**
     * 取消置顶问题
     */
    @field:SerializedName("cancel-top-question")
    var cancelTopQuestion: Int = -1,
    /**
     * 置顶问题
     */
    @field:SerializedName("top-question")
    var topQuestion: Int = -1,

    @field:SerializedName("cancel-top-video")
    var cancelTopVideo: Int = -1,
    @field:SerializedName("top-video")
    var topVideo: Int = -1,
    @field:SerializedName("choiceness-video")
    var highlightVideo: Int = -1,
    @field:SerializedName("cancel-choiceness-video")
    var cancelHighlightVideo: Int = -1,
    @field:SerializedName("hide-video")
    var hideVideo: Int = -1,
    @field:SerializedName("update-video-activity-tag")
    var updateVideoActivityTag: Int = -1,

) : Parcelable {

    // Named values for the permission ints. The fields are tied to them here only by their shared
    // default of -1, which equals GUEST.
    companion object {

        // 管理员
        const val ADMIN = 1

        // 举报员
        const val REPORTER = 0

        // 游客
        const val GUEST = -1

        @JvmField
        val CREATOR: Parcelable.Creator<Permissions> = object : Parcelable.Creator<Permissions> {
            // Kotlin evaluates the arguments left to right, so the first readInt lands in
            // highlightAnswer and the 28th in updateVideoActivityTag, mirroring writeToParcel. A
            // missing, extra or reordered read would shift every later value into the wrong
            // permission; for example, dropping the second read would put hideAnswer's int into
            // foldAnswer.
            override fun createFromParcel(source: Parcel): Permissions {
                return Permissions(
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt()
                )
            }

            // Gives Parcel an empty typed array of the requested size when it reads an array of
            // Permissions.
            override fun newArray(size: Int): Array<Permissions?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Returns 0 because the object holds only ints and never file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // flags goes unused because every value is a plain int. The write order must stay the
    // declaration order that createFromParcel reads back. A new field needs a write here, a read
    // at the same position there, and a constructor parameter at that position.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(highlightAnswer)
        dest.writeInt(foldAnswer)
        dest.writeInt(hideAnswer)
        dest.writeInt(topAnswerComment)
        dest.writeInt(hideAnswerComment)
        dest.writeInt(cancelChoicenessAnswer)
        dest.writeInt(updateQuestionTag)
        dest.writeInt(updateQuestion)
        dest.writeInt(hideQuestion)
        dest.writeInt(getModifiedVersions)
        dest.writeInt(updateQuestionActivityTag)
        dest.writeInt(updateCommunityArticle)
        dest.writeInt(highlightCommunityArticle)
        dest.writeInt(hideCommunityArticle)
        dest.writeInt(topCommunityArticleComment)
        dest.writeInt(hideCommunityArticleComment)
        dest.writeInt(cancelHighlightCommunityArticle)
        dest.writeInt(updateArticleActivityTag)
        dest.writeInt(cancelTopCommunityArticle)
        dest.writeInt(topCommunityArticle)
        dest.writeInt(cancelTopQuestion)
        dest.writeInt(topQuestion)
        // The six video entries follow the question fields in the constructor, in this write
        // sequence and in the read sequence alike.
        dest.writeInt(cancelTopVideo)
        dest.writeInt(topVideo)
        dest.writeInt(highlightVideo)
        dest.writeInt(cancelHighlightVideo)
        dest.writeInt(hideVideo)
        dest.writeInt(updateVideoActivityTag)
    }


}
