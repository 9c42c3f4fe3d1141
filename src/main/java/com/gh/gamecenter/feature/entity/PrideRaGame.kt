/*
 * Describes one game parsed by Gson together with its list of PrideRaEntity server entries. Every
 * constructor parameter has a default, so a missing JSON field keeps its default value.
 * toGameEntity copies the display fields into a new GameEntity. servers, serversTotal,
 * notifyStatus and startMidnight stay only on this object.
 */
package com.gh.gamecenter.feature.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.common.entity.IconFloat

/**
 * 开服表游戏实体类
 * 可以转化为 GameEntity
 */
data class PrideRaGame(
    @SerializedName("_id")
    val id: String = "",
    val name: String = "",
    val category: String = "",
    val brief: String = "",
    val icon: String = "",
    @SerializedName("ori_icon")
    val oriIcon: String? = null,
    @SerializedName("mirror_status")
    val mirrorStatus: String = "off",
    @SerializedName("_seq")
    val seq: Int = 0,
    @SerializedName("icon_float")
    val iconFloat: IconFloat? = null,
    @SerializedName("mirror_status2")
    val mirrorStatus2: String = "off",
    @SerializedName("icon_subscript")
    var iconSubscript: String = "",
    /**
     * 副标题
     */
    var subtitle: String? = "",
    @SerializedName("subtitle_style")
    var subtitleStyle: TagStyleEntity? = null,
    /**
     * 本游戏所有开服信息列表
     */
    val servers: List<PrideRaEntity> = emptyList(),
    @SerializedName("servers_total")
    val serversTotal: Int = 0,
    @SerializedName("notify_status")
    val notifyStatus: String? = null,
) {

    /**
     * Not part of the constructor, so it stays 0 after parsing until set, for example from
     * PrideRaFormEntity.startMidnight.
     */
    var startMidnight = 0L

    /**
     * Builds the entity from id and name, then copies the other fields in apply. Inside apply,
     * bare names refer to the new GameEntity, so source values are read through this@PrideRaGame.
     * sequence and rawIcon receive seq and oriIcon because their names differ.
     */
    fun toGameEntity(): GameEntity {
        return GameEntity(id, name).apply {
            sequence = seq
            icon = this@PrideRaGame.icon
            rawIcon = oriIcon
            iconSubscript = this@PrideRaGame.iconSubscript
            mirrorStatus = this@PrideRaGame.mirrorStatus
            mirrorStatus2 = this@PrideRaGame.mirrorStatus2
            // GameEntity gets "" instead of a null subtitle.
            subtitle = this@PrideRaGame.subtitle ?: ""
            this.subtitleStyle = this@PrideRaGame.subtitleStyle
            iconFloat = this@PrideRaGame.iconFloat
            brief = this@PrideRaGame.brief
            category = this@PrideRaGame.category
        }
    }
}
