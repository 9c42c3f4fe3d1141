/*
 * Models a forum activity item that Gson parses, mapping snake_case keys such as "tag_activity_id"
 * to camelCase properties. Nested ActivityTime and ActivityImage hold the effect and award periods
 * and the cover image, and link stays null when absent.
 */
package com.gh.gamecenter.entity

import com.gh.gamecenter.common.entity.LinkEntity
import com.google.gson.annotations.SerializedName

data class ForumActivityEntity(
        @SerializedName("_id")
        val id: String = "",
        val title: String = "",
        @SerializedName("tag_activity_id")
        val activityId: String = "",
        @SerializedName("tag_activity_name")
        val activityName: String = "",
        @SerializedName("game_id")
        val gameId: String = "",
        @SerializedName("game_name")
        val gameName: String = "",
        @SerializedName("effect_time")
        val effectTime: ActivityTime = ActivityTime(),
        @SerializedName("award_time")
        val awardTime: ActivityTime = ActivityTime(),
        val image: ActivityImage = ActivityImage(),
        val name: String = "",
        // 是否未读
        val unread: Boolean = false,
        val link: LinkEntity? = null
) {
        /**
         * Start and end are Long values that default to 0 when absent; this code does not fix
         * their unit.
         */
        class ActivityTime(
                val start: Long = 0L,
                val end: Long = 0L
        )

        class ActivityImage(
                val cover: String = ""
        )
}
