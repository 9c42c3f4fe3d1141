/*
 * Models one user entry that Gson parses, with "_id" filling id and "icon_border_url" filling
 * border. Every parameter has a default, so Kotlin adds a no-arg constructor and absent keys keep
 * those defaults.
 */
package com.gh.gamecenter.entity

import com.gh.gamecenter.feature.entity.Auth
import com.gh.gamecenter.feature.entity.Badge
import com.gh.gamecenter.feature.entity.MeEntity
import com.google.gson.annotations.SerializedName

data class FollowersOrFansEntity(
        @SerializedName("_id")
        val id: String = "",
        val icon: String = "",
        val name: String = "",
        var introduce: String? = "",
        val count: Count = Count(),
        val me: MeEntity = MeEntity(),
        val auth: Auth = Auth(),
        val badge: Badge? = null,
        @SerializedName("icon_border_url")
        val border: String = ""
) {
    /**
     * Vote, answer and fans tallies, each 0 when its key is absent.
     */
    data class Count(
            val vote: Int = 0,
            val answer: Int = 0,
            val fans: Int = 0
    )
}
