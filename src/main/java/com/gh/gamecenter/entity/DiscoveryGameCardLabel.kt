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
        val order: Int = 0,
        /** The line shown under the label's title, sent as the link value with its clicks. */
        val subtitle: String? = null
) : LinkEntity() {
    /** The label's place among the card's labels. */
    var position: Int = 0
}
