package com.gh.gamecenter.feature.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The signed-in user's unread messages (users/{user_id}/messages:unread_count), kept for the screens that watch it. */
@Keep
class MessageUnreadEntity(
    @SerializedName("total")
    var total: Int = 0
)
