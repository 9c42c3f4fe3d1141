/*
 * Holds one content collection parsed from JSON by Gson, using the serialized names for keys. Its
 * numeric layout code selects how the module is shown, getLayoutName turns that code into a
 * readable label, and getRecommendCards always hands back a non-null card list.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import app.custom.item.HomePageConfig

data class CommonCollectionEntity constructor(

        @SerializedName("_id")
        val id: String = "",

        val name: String = "",

        val type: String = "",

        val style: String = "",

        val more: Int = 0,

        // 模块布局
        // 0 轮播banner
        // 1 导航栏
        // 2 金刚区
        // 3 横向滑动banner
        // 4 双列banner
        // 5 横排竖式卡片
        // 6 双列竖式卡片
        // 7 竖式图文列表
        // 8 横排图文列表
        // 9 内容标签泳道
        // 10 通知栏目
        // 11 公告横幅
        // 12 推荐卡片
        val layout: Int = -1,

        @SerializedName("home_page_style")
        val homePageStyle: String = "horizontal_sliding",

        @SerializedName("vertical_line")
        val verticalLine: String = "",

        @SerializedName("common_collection_content")
        val collectionList: MutableList<CommonCollectionContentEntity> = ArrayList(),

        @SerializedName("common_collection_recommend_cards")
        private val _commonCollectionRecommendCards: MutableList<HomePageConfig.RecommendCard>? = null

) {

    /**
     * Maps layout codes 0 to 12 to their labels; any other code, including the default -1 when no
     * layout was set, yields an empty string.
     */
    fun getLayoutName(): String {
        return when (layout) {
            0 -> "轮播banner"
            1 -> "导航栏"
            2 -> "金刚区"
            3 -> "横向滑动banner"
            4 -> "双列banner"
            5 -> "横排竖式卡片"
            6 -> "双列竖式卡片"
            7 -> "竖式图文列表"
            8 -> "横排图文列表"
            9 -> "内容标签泳道"
            10 -> "通知栏目"
            11 -> "公告横幅"
            12 -> "推荐卡片"
            else -> ""
        }
    }

    fun getRecommendCards(): List<HomePageConfig.RecommendCard> {
        // Falls back to an empty list when the recommend-cards key was absent or null, so callers
        // need no null check.
        return _commonCollectionRecommendCards ?: emptyList()
    }
}
