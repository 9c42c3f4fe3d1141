/*
 * Holds one home-page column or subject that Gson parses and Android passes around as a
 * Parcelable, including its games, display settings and links. The game list is stored raw in
 * mData and read through filteredData, which runs it through RegionFilter once and caches the
 * result in _filteredData. setData filters on write and fills the same cache. clampedListCount
 * derives a column count from the filtered list, and subjectType maps the QQ and WeChat flags onto
 * a SubjectData.SubjectType.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.WelfareInfo
import app.region.RegionFilter
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubjectEntity(
    @field:SerializedName(value = "_id", alternate = ["link_id"]) var id: String? = null,
    var name: String? = null,
    var more: Int? = null,
    @SerializedName("order") var isOrder: Boolean = false,
    var home: String? = null,
    var tag: String? = null,
    var sort: Int = 0,
    @SerializedName("data") private var mData: List<GameEntity>? = null,
    @SerializedName(value = "type", alternate = ["link_type"]) var type: String? = null,
    var des: String? = null,
    @SerializedName("relation_column_id") var relatedColumnId: String? = null,
    var style: String? = "",
    @SerializedName("list") private val _list: Int? = null,
    @SerializedName("common_collection_content") var commonCollectionList: List<CommonCollectionContentEntity>? = null,
    @SerializedName("home_page_style") var homePageStyle: String = "",
    @SerializedName("vertical_line") var verticalLine: String = "",
    @SerializedName("game_list_collection") var gameListCollection: List<HomeGameCollectionEntity>? = null,
    @SerializedName("column_test_v2_data") val testV2Data: HomeItemTestV2Entity? = null,
    @SerializedName("show_name") var showName: Boolean = true,
    @SerializedName("type_style") var typeStyle: String = "",
    @SerializedName("brief_style") var briefStyle: String = "",
    @SerializedName("more_link") var moreLink: LinkEntity? = null,
    @SerializedName("index_right_top") var indexRightTop: String? = null,
    @SerializedName("index_right_top_link") var indexRightTopLink: LinkEntity? = null,
    var remark: String? = null,
    var image: String = "",
    @SerializedName("first_line_recommend") var firstLineRecommend: String = "",
    @SerializedName("second_line_recommend") var secondLineRecommend: String = "",
    @SerializedName("recommend_tag") var recommendTag: String = "",
    @SerializedName("column_name") var columnName: String = "",
    var columns: List<SubjectEntity> = arrayListOf(),
    var background: String = "",
    @SerializedName("show_download") var showDownload: Boolean = false,
    @SerializedName("ad_icon_active") var adIconActive: Boolean = false,
    @SerializedName("link_text") var linkText: String = "",
    @SerializedName("display_content") var displayContent: String = "",
    @SerializedName("recommend_text") var recommendText: String = "",
    @SerializedName("link_game") var linkGame: GameEntity? = null,
    var position: Int = -1,
    var outerSequence: Int = -1,
    @SerializedName("is_qq_column") var isQQColumn: Boolean = false,
    @SerializedName("is_wechat_column") var isWechatColumn: Boolean = false,
    var isWechatColumnCPM: Boolean = false,
    var explain: String = "",
    @SerializedName("show_star") private val _showStar: Boolean? = null,
    @SerializedName("home_text") val homeText: String? = null,
    @SerializedName("show_index_subtitle") val showIndexSubtitle: Boolean = false,
    @SerializedName("show_index_icon_subscript") val showIndexIconSubscript: Boolean = false,
    @SerializedName("welfare_info") val welfareInfo: WelfareInfo? = null,
) : Parcelable {

    // Declared in the class body, so Parcelize leaves it out of the parcel and a copy rebuilt from
    // a parcel filters again on its first read. Gson also fills mData by reflection without
    // calling setData, which is why the getter has to fill this cache lazily.
    private var _filteredData: List<GameEntity>? = null

    fun setData(data: List<GameEntity>?) {
        // 过滤后同时更新 mData 与缓存
        mData = RegionFilter.filterGameEntities(data)
        // The cache is set along with mData, so filteredData returns this list as-is instead of
        // filtering it a second time.
        _filteredData = mData
    }

    val filteredData: List<GameEntity>? get() {
        // 已经过滤过，则直接返回
        _filteredData?.let { return _filteredData }

        // 从 mData 中过滤并缓存
        val newFilteredData = RegionFilter.filterGameEntities(mData)
        // If the filter returns null, the cache stays empty, so filtering runs again on every
        // later read.
        _filteredData = newFilteredData

        return _filteredData
    }

    // 列数：不超过过滤后的游戏数，且至少为 1
    val clampedListCount: Int get() {
        // The raw list value is capped at the number of filtered games and raised to at least 1.
        // For example, list 3 with 5 games gives 3, and list 4 with 2 games gives 2. A missing
        // list value or an empty or null game list gives 0, which is then raised to 1.
        return (this._list ?: 0).coerceAtMost(this.filteredData?.size ?: 0).coerceAtLeast(1)
    }

    val nameOrEmpty: String get() {
        return name ?: ""
    }

    val showStar: Boolean get() {
        return _showStar ?: false
    }

    // The checks run in order and the first match wins. A column with both isQQColumn and a WeChat
    // flag is QQ_GAME, and one with both WeChat flags is WECHAT_GAME_CPM.
    val subjectType: SubjectData.SubjectType get() {
        return when {
            isQQColumn -> SubjectData.SubjectType.QQ_GAME
            isWechatColumnCPM -> SubjectData.SubjectType.WECHAT_GAME_CPM
            // Reached only when isWechatColumnCPM is false, so plain WECHAT_GAME never applies to
            // a CPM column.
            isWechatColumn -> SubjectData.SubjectType.WECHAT_GAME
            else -> SubjectData.SubjectType.NORMAL
        }
    }

    /**
     * 首页微信小程序专属位和QQ游戏专属位的共用属性
     */
    val isQqOrWechatColumn: Boolean get() {
        // Only the two JSON-mapped flags count. isWechatColumnCPM is not checked, so a CPM-only
        // column returns false here.
        return isQQColumn || isWechatColumn
    }
}
