/*
 * Reads a followed collection's title, link and collection config into private nullable fields,
 * whose getters swap null for an empty value.
 */
package com.gh.gamecenter.entity

import com.gh.gamecenter.common.entity.LinkEntity
import com.google.gson.annotations.SerializedName
import app.custom.item.HomePageConfig

data class FollowCommonContentCollection(
    @SerializedName("title")
    private val _title: String? = null,
    @SerializedName("link")
    private val _link: LinkEntity? = null,
    @SerializedName("link_common_collection")
    private val _linkCommonCollection: HomePageConfig.CommonContentCollection? = null
) {
    fun getTitleOrEmpty() = _title ?: ""

    /**
     * A null link yields a new LinkEntity on each call, so edits to it are not kept.
     */
    fun getLinkOrDefault() = _link ?: LinkEntity()

    fun getLinkCommonCollectionOrDefault() = _linkCommonCollection ?: HomePageConfig.CommonContentCollection()
}
