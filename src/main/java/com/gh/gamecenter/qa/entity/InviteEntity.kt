/*
 * Holds one record that Gson fills from JSON, mapping the `_id` and `is_followers` keys onto
 * renamed properties and nesting answer and vote counts.
 */
package com.gh.gamecenter.qa.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.feature.entity.Auth
import com.gh.gamecenter.feature.entity.Badge
import com.gh.gamecenter.feature.entity.MeEntity

/**
 * Every parameter has a default, so Gson can build an instance and leave absent keys at null,
 * false or empty.
 */
data class InviteEntity (
        @SerializedName("_id")
        var id: String? = null,
        var icon: String? = null,
        var name: String? = null,
        var count: Count? = null,
        var me: MeEntity? = null,
        var description: String? = null,
        var auth: Auth? = null,
        var isHeaderItem: Boolean? = false,
        var headerName: String? = "",
        @SerializedName("is_followers")
        var isFollowers: Boolean? = false,
        val badge: Badge? = null) {
    /**
     * Counts default to 0 but stay nullable, so an explicit JSON null replaces the zero.
     */
    data class Count(
            var answer: Int? = 0,
            var vote: Int? = 0)
}
