/*
 * Holds the recent, today and future ids read from the JSON keys recent_id, today_id and
 * future_id, each defaulting to empty; its private fields are read through the Value getters.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class StartPointIdEntity(
    @SerializedName("recent_id")
    private val recentId: String = "",
    @SerializedName("today_id")
    private val todayId: String = "",
    @SerializedName("future_id")
    private val futureId: String = ""
){
    val recentIdValue get() = this.recentId

    val todayIdValue get() = this.todayId

    val futureIdValue get() = this.futureId
}
