/*
 * Holds one home-page slide that Gson reads from snake_case keys. Every field has a default, so
 * missing keys leave empty strings, nulls or the fallback placeholder colour, and toLinkEntity
 * turns the slide into a LinkEntity.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.GameEntity

data class HomeSlide(
    @SerializedName("link_type")
    val linkType: String = "",

    @SerializedName("link_id")
    val linkId: String = "",


    @SerializedName("link_text")
    val linkText: String = "",


    @SerializedName("link_game")
    val linkGame: GameEntity? = null,

    @SerializedName("recommend_type")
    val recommendType: String = "",

    val image: String = "",

    val title: String = "",

    val text: String = "",

    @SerializedName("placeholder_color")
    val placeholderColor: String = "#5C9599",

    @SerializedName("link_community")
    val community: CommunityEntity? = null
) {

    /**
     * The slide title becomes the link title; image, text, recommendType and linkGame are not
     * carried over.
     */
    fun toLinkEntity(): LinkEntity {
        // linkId fills the link and linkText the text, while community is passed on as it is and
        // so may be null.
        return LinkEntity(
            title = title,
            link = linkId,
            type = linkType,
            text = linkText,
            community = community
        )
    }
}
