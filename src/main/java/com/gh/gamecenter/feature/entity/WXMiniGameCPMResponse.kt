/*
 * Pairs a numeric result code with a message, defaulting to zero and empty.
 */
package com.gh.gamecenter.feature.entity

data class WXMiniGameCPMResponse(
    val ret:Int = 0,
    val msg:String = "",
)
