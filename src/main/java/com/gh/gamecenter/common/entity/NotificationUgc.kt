package com.gh.gamecenter.common.entity

/**
 * What the user just did that a notification-permission hint is offered after; value is the key
 * of its style in notification_style.json.
 */
enum class NotificationUgc(val value: String) {
    LOGIN("login"),
    QUESTION("question"),
    ANSWER("answer"),
    ARTICLE("article"),
    VIDEO("video"),
    RATING("rating"),
    GIFT("gift"),
    FEEDBACK("feedback"),
    RESERVE_GAME("reserve_game")
}
