package com.gh.gamecenter.gamedetail.entity

import androidx.annotation.Keep
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.entity.TagEntity
import com.google.gson.annotations.SerializedName

/**
 * A custom column of the game detail page: a titled block with a description, info tags and
 * links, shown in the order of [order].
 */
@Keep
data class CustomColumn(
    @SerializedName("_id")
    var id: String? = null,
    var name: String = "",
    var icon: String? = null,
    @SerializedName("name_icon")
    var nameIcon: String? = null,
    @SerializedName("name_link")
    var nameLink: LinkEntity? = null,
    @SerializedName("show_name")
    var showName: Boolean? = true,
    var order: Long? = 0L,
    var title: Title? = null,
    var des: String? = null,
    /** The whole description, where des_brief holds its short form; it replaces des when sent. */
    @SerializedName("des_full")
    var desFull: String? = null,
    @SerializedName("des_brief")
    var desBrief: String? = null,
    @SerializedName("is_html_des")
    var isHtmlDes: Boolean? = false,
    @SerializedName("show_des_type")
    var showDesType: String? = null,
    @SerializedName("show_des_row_num")
    var showDesRowNum: Int? = 0,
    @SerializedName("info_tag")
    var infoTag: ArrayList<TagEntity>? = null,
    @SerializedName("show_info_tag")
    var showInfoTag: Boolean? = false,
    @SerializedName("show_info_tag_des")
    var showInfoTagDes: Boolean? = false,
    @SerializedName("show_info_tag_des_type")
    var showInfoTagDesType: String? = null,
    var link: LinkEntity? = null,
    var showExpandTagsHint: Boolean? = true
) {
    @Keep
    data class Title(
        var value: String? = null,
        var icon: String? = null,
        var color: String? = null
    )
}
