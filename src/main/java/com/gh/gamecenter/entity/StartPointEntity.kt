/*
 * Gson-parsed record tying a tab and a category to the ids read from the "start_point" key; its
 * private fields are read through the Value getters.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class StartPointEntity(
    private val tab: String,
    private val category: String,
    @SerializedName("start_point")
    private val startPoint: StartPointIdEntity
){
    val tabValue get() = this.tab

    val categoryValue get() = this.category

    val startPointValue get() = this.startPoint
}
