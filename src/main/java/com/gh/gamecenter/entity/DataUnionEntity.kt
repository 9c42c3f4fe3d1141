/*
 * Groups bottom tabs, multi-tab navigation and a custom page config from one response; tabs
 * default to empty, the other two to null.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import app.custom.item.HomePageConfig

data class DataUnionEntity(
        @SerializedName("bottom_tab")
        val bottomTab: List<BottomTab> = emptyList(),

        @SerializedName("multi_tab_nav")
        val multiTabNav: MultiTabNav? = null,

        @SerializedName("custom_page")
        val customPage: HomePageConfig? = null
)
