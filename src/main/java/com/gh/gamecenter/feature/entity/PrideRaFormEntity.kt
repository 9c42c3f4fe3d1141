package com.gh.gamecenter.feature.entity

import com.google.gson.annotations.SerializedName

/**
 * 开服表专用格式
 * 按天区分
 */
class PrideRaFormEntity(
    /**
     * 当前查询的开服表当天零点时间
     */
    @SerializedName("start_midnight")
    val startMidnight: Long,
    /**
     * 当前查询的开服表内游戏列表
     */
    val games: List<PrideRaGame>
)
