/*
 * Holds one home sub-slide that Gson reads and that can point somewhere through its link fields or
 * through its card fields. toLinkEntity picks the link fields whenever linkType is not empty.
 * community is read from either link_community or community and defaults to an empty
 * CommunityEntity, not null. sequence and repeatCount are mutable and start at -1.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.entity.LinkEntity

data class HomeSubSlide(
    @SerializedName("_id")
    val id: String = "",

    @SerializedName("link_type")
    val linkType: String = "",

    @SerializedName("link_id")
    val linkId: String = "",

    @SerializedName("link_text")
    val linkText: String = "",

    @SerializedName(value = "link_community", alternate = ["community"])
    val community: CommunityEntity? = CommunityEntity(),

    @SerializedName("card_type")
    val cardType: String = "",

    @SerializedName("card_id")
    val cardId: String = "",

    @SerializedName("card_text")
    val cardText: String = "",

    @SerializedName("card_desc")
    val cardDesc: String = "",

    @SerializedName("card_data")
    val cardData: CardData = CardData(),


    val image: String = "",

    val title: String = "",

    var sequence: Int = -1,

    var repeatCount: Int = -1

) {

    fun toLinkEntity(): LinkEntity {
        // Without a link type, the card's own link is used
        return if (!linkType.isNullOrEmpty()) {
            // linkType is a non-null String, so this check only tests for the empty string.
            LinkEntity(
                link = linkId,
                type = linkType,
                text = linkText,
                community = community
            )
        } else {
            // This branch leaves community unset, even when the slide carries one.
            LinkEntity(
                link = cardId,
                type = cardType,
                text = cardText
            )
        }
    }
}
