/*
 * Holds a notice plan string and a times count, defaulting to empty and zero.
 */
package com.gh.gamecenter.entity

class RecommendNotice(
    val plan: String = "",
    val times: Int = 0
)
