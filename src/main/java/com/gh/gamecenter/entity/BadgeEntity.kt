/*
 * Holds one badge record read from JSON through Gson, with defaults for absent fields.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

import com.gh.gamecenter.feature.entity.BadgeAction

data class BadgeEntity(
        @SerializedName("_id")
        var id: String = "",
        var expire: Int = 0,
        var icon: String = "",

        var name: String = "",
        var time: Int = 0,

        val wear: Boolean = false,

        var image: String = "",
        var actions: List<BadgeAction>? = null,
        var receive: BadgeReceive? = null
)
