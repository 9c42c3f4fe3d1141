package com.gh.gamecenter.feature.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The unread count of the message centre: -1 when there is news without a number, otherwise how
 * many messages are unread.
 */
@Keep
data class MessageUnreadCount(
    @SerializedName("message_count")
    val messageCount: Int = 0
)
