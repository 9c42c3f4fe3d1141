package com.gh.gamecenter.entity

import com.gh.gamecenter.common.entity.LinkEntity
import com.google.gson.annotations.SerializedName

/**
 * Extends LinkEntity, so a label carries link fields along with its id, card and order.
 */
data class DiscoveryGameCardLabel(
        @SerializedName("_id")
        val id: String = "",
        val card: String = "",
        val order: Int = 0
) : LinkEntity()
