package com.gh.gamecenter.gamedetail.entity

import androidx.annotation.Keep
import com.gh.gamecenter.common.entity.LinkEntity

/**
 * One dated entry of a game's event timeline: its text, an optional link after it, and whether the
 * detail page shows it highlighted.
 */
@Keep
data class BigEvent(
    var time: Long = 0L,
    var content: String = "",
    var link: LinkEntity? = null,
    var highLight: Boolean = false
)
