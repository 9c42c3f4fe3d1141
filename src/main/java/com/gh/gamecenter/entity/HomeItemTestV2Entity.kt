/*
 * Describes one home-page block parsed from JSON by Gson, made parcelable and declared as a Room
 * entity. It carries paging fields such as start id, limit and count, plus recommend labels, a
 * top-right text and link, and the game list. Per-time-type cursors and loaded counts arrive as
 * private maps and are read only as lists built by getStartPoint and getDataCount. isRefresh is
 * the only mutable field and starts as true.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import androidx.room.Entity
import com.gh.gamecenter.common.entity.LinkEntity

@Keep
@Parcelize
@Entity
data class HomeItemTestV2Entity(
    @SerializedName("action")
    val action: String = "",
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("limit")
    val limit: Int = 0,
    @SerializedName("page_id")
    val pageId: String = "",
    @SerializedName("recommend_label")
    val recommendLabel: List<RecommendLabel> = emptyList(),
    @SerializedName("right_top")
    val rightTop: RightTop = RightTop(),
    @SerializedName("start_id")
    val startId: String = "",
    @SerializedName("recommend_data_point")
    private val _startPoint: Map<String, String> = emptyMap(),
    @SerializedName("recommend_data_count")
    private val _dataCount: Map<String, Int> = emptyMap(),
    @SerializedName("time_type")
    val timeType: String = "",
    @SerializedName("recommend_left_surplus_num")
    val recommendLeftSurplusNum: Int = 0,
    val data: List<GameData> = emptyList(),
    @Expose(deserialize = false, serialize = false)
    var isRefresh: Boolean = true
) : Parcelable {

    /**
     * 游标
     */
    fun getStartPoint(): List<StartPoint> {
        // Builds one StartPoint per map entry, with the key as timeType and the value as id, in
        // map iteration order. An empty map yields an empty list; for example, {"day": "a1"} gives
        // [StartPoint(timeType = "day", id = "a1")].
        val startPointList = mutableListOf<StartPoint>()
        _startPoint.forEach {
            startPointList.add(StartPoint(timeType = it.key, id = it.value))
        }
        return startPointList
    }

    /**
     * 加载的数量
     */
    fun getDataCount(): List<DataCount> {
        // Uses the same conversion as getStartPoint, except that each map value becomes count.
        val dataCountList = mutableListOf<DataCount>()
        _dataCount.forEach {
            dataCountList.add(DataCount(timeType = it.key, count = it.value))
        }
        return dataCountList
    }

    /** The text and link in the top right corner of the block. */
    @Keep
    @Parcelize
    data class RightTop(
        val text: String = "",
        val link: LinkEntity? = null
    ) : Parcelable
}
