/*
 * Holds a badge's receive type as one string, empty when absent.
 */
package com.gh.gamecenter.entity

data class BadgeReceive(
        var type: String = ""
)
