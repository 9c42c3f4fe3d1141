/*
 * Holds one recommendation slot read by Gson: link target fields, display settings, an optional
 * image, community and guide, and a mutable exposure event. The nullable private fields are read
 * only through accessors that turn null into an empty string or a default Guide. toLinkEntity
 * copies the link fields into a LinkEntity.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.entity.Display
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

/**
 * 推荐位信息
 */
data class HomeRecommend(
    @SerializedName("link_type")
    val linkType: String = "",
    @SerializedName("link_id")
    val linkId: String = "",
    @SerializedName("link_text")
    val linkText: String = "",
    val icon: String = "",
    val name: String = "",
    val display: Display = Display(),
    @SerializedName("image")
    private val _image: String? = null,
    @SerializedName("link_community")
    val community: CommunityEntity? = null,
    @SerializedName("guide")
    private val _guide: Guide? = null,
    var exposureEvent: ExposureEvent? = null
) {

    /**
     * This check is needed because getGuide never returns null, so a missing guide can only be
     * told apart from a default Guide here.
     */
    fun hasGuide() = _guide != null

    fun getGuide() = if (_guide != null) _guide else Guide()

    fun getImageOrEmpty() = _image.orEmpty()

    /**
     * The icon and image are not carried over.
     */
    fun toLinkEntity() = LinkEntity(
        name = name,
        type = linkType,
        display = display,
        link = linkId,
        linkText = linkText,
        community = community,
    )

    data class Guide(@SerializedName("text") private val _text: String? = null) {
        fun getTextOrEmpty() = _text.orEmpty()
    }

}
