/*
 * Mutable record of a popup id, its show time and a count.
 */
package com.gh.gamecenter.entity

class RecommendRecord(
    var popupId: String = "",
    var showTime: Long = 0,
    var count: Int = 0
)
