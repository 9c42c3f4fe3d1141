/*
 * Gson-mapped shape of one message-centre item, with a nested class for each kind of content it
 * may carry. Every constructor parameter has a default, so Kotlin also emits a no-argument
 * constructor, and absent JSON keys keep these defaults. The defaults are empty strings and lists,
 * empty part objects, and null only for fold and the optional parent links. JSON keys match the
 * property names unless a SerializedName gives another, and @Keep holds the names that reflection
 * reads. Only Article and Video are Parcelable.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A message of the message centre (a comment, reply, vote, invitation ...). Its type tells which of
 * the content parts it carries; the user is the one who acted, and fold groups several users who
 * did the same.
 */
@Keep
data class MessageEntity(
    @SerializedName("_id")
    var id: String? = null,
    var type: String = "",
    var time: Long = 0L,
    @SerializedName("read")
    var isRead: Boolean = false,
    @SerializedName("user")
    var userEntity: UserEntity = UserEntity(),
    var article: Article = Article(),
    var question: Question = Question(),
    var answer: Answer = Answer(),
    var video: Video = Video(),
    var comment: Comment = Comment(),
    var reply: Reply = Reply(),
    var dialogue: Dialogue = Dialogue(),
    var game: Game = Game(),
    @SerializedName("game_list")
    var gameList: GameList = GameList(),
    var activity: Activity = Activity(),
    var fold: Fold? = null
) {
    /**
     * Parcelable, so its videos list needs Video to be Parcelable as well; images holds the
     * pictures as plain strings.
     */
    @Keep
    @Parcelize
    data class Article(
        @SerializedName("_id")
        var id: String = "",
        @SerializedName("community_id")
        var communityId: String = "",
        var title: String = "",
        var thumbnail: String = "",
        var images: List<String> = emptyList(),
        var videos: List<Video> = emptyList()
    ) : Parcelable

    /**
     * Used in the video lists of both Article and Question.
     */
    @Keep
    @Parcelize
    data class Video(
        @SerializedName("_id")
        var id: String = "",
        var title: String = "",
        var poster: String = ""
    ) : Parcelable

    /**
     * Unlike Article it is not Parcelable, though it carries the same images and videos lists.
     */
    @Keep
    data class Question(
        @SerializedName("_id")
        var id: String = "",
        var title: String = "",
        var images: List<String> = emptyList(),
        var videos: List<Video> = emptyList()
    )

    /**
     * Carries images but no videos list.
     */
    @Keep
    data class Answer(
        @SerializedName("_id")
        var id: String = "",
        var content: String = "",
        var images: List<String> = emptyList()
    )

    /**
     * parentComment nests the same type, so a chain of parents is as deep as the JSON makes it; it
     * is null when the key is absent, while parentId falls back to an empty string.
     */
    @Keep
    data class Comment(
        @SerializedName("_id")
        var id: String = "",
        var content: String = "",
        @SerializedName("parent_id")
        var parentId: String = "",
        var images: List<String> = emptyList(),
        @SerializedName("parent_comment")
        var parentComment: Comment? = null
    )

    /**
     * commentId and commentContent describe the comment the reply sits under; commentContent and
     * parent stay null when absent rather than empty.
     */
    @Keep
    data class Reply(
        @SerializedName("_id")
        var id: String = "",
        var content: String = "",
        @SerializedName("comment_id")
        var commentId: String = "",
        @SerializedName("comment_content")
        var commentContent: String? = null,
        var parent: Comment? = null
    )

    /**
     * A reply exchange: from is what the user wrote, to what it answers (a comment, or a reply
     * whose thread root is parentId).
     */
    @Keep
    data class Dialogue(
        var from: Comment = Comment(),
        var to: Target = Target()
    ) {
        /**
         * One flat record for either kind of target, told apart by type; images defaults to an
         * empty list.
         */
        @Keep
        data class Target(
            @SerializedName("_id")
            var id: String = "",
            var type: String = "",
            var content: String = "",
            @SerializedName("parent_id")
            var parentId: String = "",
            var images: List<String> = emptyList()
        )
    }

    @Keep
    data class Game(
        @SerializedName("_id")
        var id: String = "",
        var icon: String = ""
    )

    @Keep
    data class GameList(
        @SerializedName("_id")
        var id: String = "",
        var title: String = "",
        var cover: String = ""
    )

    /**
     * commentUrl comes from comment_url and is kept apart from url.
     */
    @Keep
    data class Activity(
        var title: String = "",
        var image: String = "",
        var url: String = "",
        @SerializedName("comment_url")
        var commentUrl: String = ""
    )

    /**
     * A fold exists only when the JSON sends one; count defaults to 0.
     */
    @Keep
    data class Fold(
        @SerializedName("resource_id")
        var resourceId: String = "",
        var count: Int = 0
    )
}
