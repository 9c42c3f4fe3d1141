/*
 * Describes one message summary read by Gson and turns its raw type codes into Chinese display
 * labels. Each label method maps one field through a fixed table and returns the raw value
 * unchanged when no entry matches.
 */
package com.gh.gamecenter.feature.entity

import com.google.gson.annotations.SerializedName

/**
 * category is read from the JSON key game_type, not from a key named category.
 */
data class MessageDigestEntity(@SerializedName("_id")
                               var id: String = "",
                               @SerializedName("session_message_type")
                               var sessionMessageType: String = "",
                               @SerializedName("message_type")
                               var messageType: String = "",
                               @SerializedName("game_id")
                               var gameId: String = "",
                               @SerializedName("game_name")
                               var gameName: String = "",
                               @SerializedName("game_type")
                               var category: String = "") {

    /**
     * Folds many message types into a few labels: "video_vote" and "answer_vote" both give 赞同, and
     * "answer" gives 普通消息. Matching is exact, so "update-answer" matches only the hyphenated form,
     * and the two Chinese keys match only that exact text. Any other value, such as "foo", comes
     * back as "foo".
     */
    fun getMessageTypeLabel() = when (messageType) {
        "game_comment_reply" -> "普通消息"
        "game_comment_reply_vote" -> "赞同"
        "game_server_opening" -> "游戏开服日历"
        "follow_question" -> "普通消息"
        "answer" -> "普通消息"
        "update-answer" -> "普通消息"
        "answer_comment" -> "普通消息"
        "reply_answer_comment" -> "普通消息"
        "video_vote" -> "赞同"
        "video_comment_vote" -> "赞同"
        "video_comment_reply_vote" -> "赞同"
        "video_comment_reply" -> "普通消息"
        "video_comment" -> "普通消息"
        "invited" -> "邀请"
        "system_invited" -> "邀请"
        "activity_comment_vote" -> "赞同"
        "activity_comment_reply_vote" -> "赞同"
        "reply_activity_comment" -> "普通消息"
        "answer_vote" -> "赞同"
        "game_comment_vote" -> "赞同"
        "answer_comment_vote" -> "赞同"
        "reply" -> "普通消息"
        "game_list_comment" -> "普通消息"
        "game_list_vote" -> "赞同"
        "game_list_comment_vote" -> "赞同"
        "game_list_comment_reply" -> "普通消息"
        "community_article_comment" -> "普通消息"
        "reply_community_article_comment" -> "普通消息"
        "community_article_comment_vote" -> "赞同"
        "community_article_vote" -> "赞同"
        "community_article_comment_reply_vote" -> "赞同"
        "comment_vote" -> "赞同"
        "求版本回复" -> "投票"
        "求加速回复" -> "求加速版本"
        else -> messageType
    }

    /**
     * Maps game_type codes to labels; for example, "online" gives 网络, while an unmapped code such
     * as "pc" returns "pc".
     */
    fun getCategoryLabel() = when (category) {
        "welfare" -> "福利"
        "online" -> "网络"
        "local" -> "单机"
        "simulator" -> "模拟器"
        else -> category
    }

    /**
     * Maps the session kind to its inbox label; for example, "user" gives 互动消息, and unmatched
     * values pass through unchanged.
     */
    fun getSessionMessageTypeLabel(): String {
        return when (sessionMessageType) {
            "game" -> "游戏消息"
            "bbs" -> "论坛消息"
            "system" -> "系统消息"
            "announcement" -> "运营消息"
            "service" -> "客服消息"
            "user" -> "互动消息"
            else -> sessionMessageType
        }
    }
}
