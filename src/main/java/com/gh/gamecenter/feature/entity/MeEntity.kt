/*
 * Holds the current user's relation to the content or user a response describes (votes, favorites,
 * ownership, follows, drafts and moderator permissions) and carries it between Android components
 * as a Parcelable. Gson fills the fields from JSON by their serialized names. The secondary
 * constructor and writeToParcel move the same values through a Parcel. Because a Parcel stores no
 * field names, both must walk the fields in exactly the same order: booleans travel as 1 or 0
 * ints, and each nullable object or list is preceded by a 0 or 1 presence flag.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.parcel.KeepClass
import app.annotation.SyncField

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * lets Gson start from these defaults and leave any key missing from the JSON at false or null.
 * Where a field lists alternate names, Gson accepts any of them, so one flag such as
 * isContentOwner serves answers, articles, questions, videos and game lists; if several of those
 * keys appear in one object, the last one read wins. The "…_commented" keys feed isCommentOwner,
 * not isCommented, which reads only "is_commented".
 */
@KeepClass
data class MeEntity(

    @SerializedName("is_community_voted")
    var isCommunityVoted: Boolean = false,


    // 是否可邀请自己的用户
    @SerializedName("is_user_invite")
    var isUserInvite: Boolean = false,

    // 玩家是否点赞了这条回答
    @SyncField(syncNames = ["ANSWER_VOTE"])
    @SerializedName("is_answer_voted", alternate = [])
    var isAnswerVoted: Boolean = false,

    // 玩家是否反对了这条回答
    @SerializedName("is_answer_opposed")
    var isAnswerOpposed: Boolean = false,

    // 这条内容是否是玩家发的
    @SerializedName("is_answer_own", alternate = ["is_community_article_own", "is_question_own", "is_video_own", "is_game_list_own"])
    var isContentOwner: Boolean = false,

    // 当前内容是否置顶
    @SerializedName("is_community_article_top", alternate = ["is_question_top", "is_video_top"])
    var isCommunityTop: Boolean = false,

    // 玩家是否收藏这条回答
    @SerializedName("is_answer_favorite")
    var isAnswerFavorite: Boolean = false,

    // 是否有保存的草稿
    @SerializedName("has_draft")
    var hasDraft: Boolean = false,

    // 玩家是否关注了这个问题
    @SerializedName("is_question_followed")
    var isQuestionFollowed: Boolean = false,

    // 玩家自己对此问题的回答的 id
    @SerializedName("answer_id")
    var myAnswerId: String? = null,

    @SerializedName("is_part_time")
    var isPartTime: Boolean = false,


    @SerializedName("is_game_concerned")
    var isGameConcerned: Boolean = false,
    @SerializedName("is_game_related_concerned")
    var isGameRelatedConcerned: Boolean = false,


    // 玩家是否收藏这个文章
    @SerializedName("is_article_favorite")
    var isArticleFavorite: Boolean = false,

    // 玩家是否收藏这个问题
    @SerializedName("is_question_favorite")
    var isQuestionFavorite: Boolean = false,

    @SerializedName("is_toolkit_favorite")
    var isToolkitFavorite: Boolean = false,

    // 我是否是这条评论的作者
    @SerializedName("is_comment_own", alternate = ["is_answer_commented", "is_community_article_commented", "is_video_commented", "is_question_commented"])
    var isCommentOwner: Boolean = false,

    // 我是否点赞过这个评论
    @SyncField(syncNames = ["ARTICLE_COMMENT_VOTE"])
    @SerializedName("is_comment_voted", alternate = ["is_answer_comment_voted", "is_video_comment_voted", "is_community_article_comment_voted", "is_question_comment_voted", "is_game_list_voted"])
    var isCommentVoted: Boolean = false,

    @SerializedName("is_version_requested")
    var isVersionRequested: Boolean = false,

    @SyncField(syncNames = ["IS_FOLLOWER"])
    @SerializedName("is_follower", alternate = ["is_follow"])
    var isFollower: Boolean = false,

    @SerializedName("is_favorite", alternate = ["favorite"])
    var isFavorite: Boolean = false,

    // 我是否对此帖子投票
    @SyncField(syncNames = ["ARTICLE_VOTE"])
    @SerializedName("is_vote")
    var isCommunityArticleVote: Boolean = false,

    // 我是否对此帖子反对
    @SerializedName("is_oppose")
    var isCommunityArticleOppose: Boolean = false,

    @SyncField(syncNames = ["GAME_COLLECTION_VOTE"])
    @SerializedName("is_voted", alternate = ["vote"])
    var isVoted: Boolean = false,

    @SerializedName("is_commented")
    var isCommented: Boolean = false,

    @SerializedName("dorsania")
    var userDataDorsaniaList: List<UserDataDorsaniaEntity>? = null,

    @SerializedName("is_video_favorite")
    var isVideoFavorite: Boolean = false,

    // 是否是版主
    @SerializedName("is_moderator")
    val isModerator: Boolean = false,

    // 是否预约游戏
    @SerializedName("is_appointment")
    var isGameReserved: Boolean = false,

    // 是否被智能邀请
    @SerializedName("is_smart_invite")
    var isSmartInvited: Boolean = false,

    @SerializedName("permissions")
    val moderatorPermissions: Permissions = Permissions(),

    @SerializedName("is_answer_author", alternate = ["is_community_article_author", "is_question_author", "is_video_author"])
    val isContentAuthor: Boolean = false,


    @SerializedName("article_draft")
    var articleDraft: ArticleDraftEntity? = null,

    @SerializedName("question_draft")
    var calbeTor: CalbeTorEntity? = null,

    @SerializedName("is_follow_bbs")
    var isFollowForum: Boolean = false,


    @SerializedName("request_version_apk_uploaded")
    var requestsVersionApkUploaded: Boolean = false
) : Parcelable {

    // Rebuilds an instance by reading values by position, in the order writeToParcel wrote them,
    // and passing them to the primary constructor in parameter order; a boolean comes back true
    // for any non-zero int. Adding, removing or reordering a field means changing the property
    // list, this argument list and writeToParcel together, or every later value is read from the
    // wrong slot.
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.run {
                // A 0 flag means the list was null; a 1 flag is followed by a count and then that
                // many entries.
                if (readInt() == 0) null
                else {
                    val list = arrayListOf<UserDataDorsaniaEntity>()
                    // The range end is read once, before looping, so with flag 1 and count 2
                    // exactly two entries are read; a count of 0 gives an empty list rather than
                    // null.
                    for (i in 0 until readInt()) {
                        list.add(UserDataDorsaniaEntity.CREATOR.createFromParcel(this))
                    }
                    list
                }
            },
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            Permissions.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.run {
                // These flags must match the 0 or 1 that writeToParcel puts before articleDraft
                // and calbeTor.
                if (readInt() == 0) null
                else ArticleDraftEntity.CREATOR.createFromParcel(this)
            },
            parcel.run {
                if (readInt() == 0) null
                else CalbeTorEntity.CREATOR.createFromParcel(this)
            },
            parcel.readInt() != 0,
            parcel.readInt() != 0
    ) {
    }

    // Writes fields in declaration order for the Parcel constructor to read back by position;
    // flags is passed on unchanged to nested writeToParcel calls.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isCommunityVoted) 1 else 0)
        parcel.writeInt(if (isUserInvite) 1 else 0)
        parcel.writeInt(if (isAnswerVoted) 1 else 0)
        parcel.writeInt(if (isAnswerOpposed) 1 else 0)
        parcel.writeInt(if (isContentOwner) 1 else 0)
        parcel.writeInt(if (isCommunityTop) 1 else 0)
        parcel.writeInt(if (isAnswerFavorite) 1 else 0)
        parcel.writeInt(if (hasDraft) 1 else 0)
        parcel.writeInt(if (isQuestionFollowed) 1 else 0)
        parcel.writeString(myAnswerId)
        parcel.writeInt(if (isPartTime) 1 else 0)
        parcel.writeInt(if (isGameConcerned) 1 else 0)
        parcel.writeInt(if (isGameRelatedConcerned) 1 else 0)
        parcel.writeInt(if (isArticleFavorite) 1 else 0)
        parcel.writeInt(if (isQuestionFavorite) 1 else 0)
        parcel.writeInt(if (isToolkitFavorite) 1 else 0)
        parcel.writeInt(if (isCommentOwner) 1 else 0)
        parcel.writeInt(if (isCommentVoted) 1 else 0)
        parcel.writeInt(if (isVersionRequested) 1 else 0)
        parcel.writeInt(if (isFollower) 1 else 0)
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeInt(if (isCommunityArticleVote) 1 else 0)
        parcel.writeInt(if (isCommunityArticleOppose) 1 else 0)
        parcel.writeInt(if (isVoted) 1 else 0)
        parcel.writeInt(if (isCommented) 1 else 0)
        // The presence flag keeps a null list apart from an empty one: null writes only 0, while
        // an empty list writes 1 and then a size of 0.
        if (userDataDorsaniaList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userDataDorsaniaList!!.size)
            // Entries are written back to back with no separator, so the reader relies on
            // UserDataDorsaniaEntity.CREATOR consuming exactly what each call wrote.
            userDataDorsaniaList!!.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (isVideoFavorite) 1 else 0)
        parcel.writeInt(if (isModerator) 1 else 0)
        parcel.writeInt(if (isGameReserved) 1 else 0)
        parcel.writeInt(if (isSmartInvited) 1 else 0)
        // No presence flag here because the property is non-null; the reader always calls
        // Permissions.CREATOR at this position.
        moderatorPermissions.writeToParcel(parcel, flags)
        parcel.writeInt(if (isContentAuthor) 1 else 0)
        // Each nullable draft gets a 0 or 1 flag so the reader knows whether a draft body follows;
        // both drafts use the same flag convention as the dorsania list.
        if (articleDraft == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            articleDraft!!.writeToParcel(parcel, flags)
        }
        if (calbeTor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            calbeTor!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isFollowForum) 1 else 0)
        parcel.writeInt(if (requestsVersionApkUploaded) 1 else 0)
    }

    // Returns 0, declaring no special objects such as file descriptors among the written data.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MeEntity> {
            override fun createFromParcel(parcel: Parcel): MeEntity {
                return MeEntity(parcel)
            }

            // Returns an array of nulls of the requested size for the caller to fill.
            override fun newArray(size: Int): Array<MeEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
