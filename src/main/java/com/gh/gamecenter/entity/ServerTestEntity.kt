/*
 * Models a response that Gson fills: display settings, a remark, and a list of time slices. Each
 * slice holds its shown games and a separate list of put-away games. The `SerializedName`
 * annotations map the snake_case JSON keys onto camelCase properties.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.GameEntity

class ServerTestEntity(
    val settings: Settings,
    var remark: String = "",
    // 待测试/已测试数据
    @SerializedName("data")
    val sliceData: ArrayList<SliceData> = arrayListOf()
) {
    /**
     * Display settings, all required except the newest count, right-top link and test time range,
     * which default to 0, null and 0.
     */
    class Settings(
        @SerializedName("index_show")
        val indexShow: String,
        @SerializedName("index_right_top")
        val indexRightTop: String,
        @SerializedName("index_date_format")
        val indexDateFormat: String,
        @SerializedName("game_info")
        val gameInfo: String,
        @SerializedName("game_tag")
        val gameTag: String,
        @SerializedName("ad_game_info")
        val adGameInfo: String,
        @SerializedName("ad_game_tag")
        val adGameTag: String,
        @SerializedName("index_show_newest_count")
        val indexShowNewestCount: Long = 0,
        @SerializedName("index_right_top_link")
        val indexRightTopLink: LinkEntity? = null,
        @SerializedName("test_time_range")
        val testTimeRange: Int = 0
    )

    /**
     * `testTime` is read from the `start_midnight` key. Both game lists are vars, so they can be
     * replaced after parsing.
     */
    class SliceData(
        @SerializedName("start_midnight")
        val testTime: Long,
        @SerializedName("time_type")
        val timeType: String,
        @SerializedName("games")
        var gameList: ArrayList<GameEntity> = arrayListOf(),
        @SerializedName("put_away_games")
        var collapsedGameList: ArrayList<GameEntity> = arrayListOf(),
    )
}
