/*
 * Holds a Gson-mapped multi-tab navigation entry: an id, a title and a list of link tabs, each
 * with an image, a default-page flag, a link target, a guide, an exposure event and a mutable
 * style.
 */
package com.gh.gamecenter.entity

import android.graphics.Color
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.google.gson.annotations.SerializedName

data class MultiTabNav(
        @SerializedName("_id")
        val id: String = "",
        val title: String = "",
        @SerializedName("link_multi_tab_nav") private val _linkMultiTabNav: List<LinkMultiTabNav>?,
) {
    /**
     * Falls back to an empty list when the JSON field is absent or null, so callers never need a
     * null check.
     */
    val linkMultiTabNav: List<LinkMultiTabNav>
        get() {
            return _linkMultiTabNav ?: emptyList()
        }

    data class LinkMultiTabNav (
        @SerializedName("_id")
        val id: String = "",
        val name: String = "",
        val img: String = "",
        @SerializedName("tab_show_img")
        var showImgOnSelected: Boolean? = false,
        @SerializedName("is_default_page") var isDefaultPage: Boolean = false,
        val link: LinkEntity? = null,
        var guide: BottomTab.Guide? = null,
        var style: TabStyle = TabStyle(),
        var isShowPullDownPush: Boolean = false,
        var exposureEvent: ExposureEvent? = null
    ) {
        /**
         * Every field is a var, so a style can be changed in place; primaryColor starts as white
         * and currentSelectColor as 0.
         */
        data class TabStyle(var useLightStyle: Boolean = false, var primaryColor: Int = Color.WHITE, var offsetRatio: Float = 0f, var currentSelectColor: Int = 0, var isSlideBackgroundColorEnable: Boolean = false, var isSlideBackgroundColorShow: Boolean = false)
    }

}
