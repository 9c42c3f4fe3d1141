/*
 * Holds a game guide popup: its id, its text content and the link it jumps to.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.common.entity.LinkEntity

class GameGuidePopupEntity(
    @SerializedName("_id")
    val id: String = "",
    val content: String = "",
    val jump: LinkEntity
)
