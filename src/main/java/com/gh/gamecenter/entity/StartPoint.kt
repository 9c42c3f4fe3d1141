/*
 * Immutable pair of a time type and an id, readable only through the Value getters.
 */
package com.gh.gamecenter.entity

data class StartPoint(
    private val timeType: String,
    private val id: String
){
    val timeTypeValue get() = this.timeType

    val idValue get() = this.id
}
