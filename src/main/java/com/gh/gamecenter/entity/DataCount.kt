/*
 * Pairs a time-type label with its count; both are required.
 */
package com.gh.gamecenter.entity

data class DataCount constructor(
        val timeType: String,
        val count: Int
)
