package com.gh.gamecenter.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A followed forum and whether it has content the user has not seen.
 */
@Keep
data class ForumUnreadEntity(
    @SerializedName("_id")
    var id: String = "",
    var name: String = "",
    var unread: Boolean = false
)
