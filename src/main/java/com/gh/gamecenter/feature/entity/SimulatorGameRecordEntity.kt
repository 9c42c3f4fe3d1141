/*
 * Stores a simulator game record as a Room table row keyed by id, and can turn it into a
 * GameEntity. Gson fills the fields whose JSON keys are snake_case through the SerializedName
 * mappings.
 */
package com.gh.gamecenter.feature.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Room builds a table from this class, and id is the primary key, so two records with the same id
 * stand for the same row.
 */
@Entity
data class SimulatorGameRecordEntity(

    @PrimaryKey
    var id: String = "",

    var icon: String? = null,

    var iconSubscript: String? = null,

    var name: String? = null,

    var brief: String? = null,

    var tag: ArrayList<String>? = null,

    var isDorsaniaExist: Boolean = false,

    @SerializedName("tag_style")
    var tagStyle: ArrayList<TagStyleEntity> = arrayListOf(),

    var orderTag: Long = 0,

    var des: String? = null,

    var apk: ArrayList<ApkEntity>? = null,

    @SerializedName("apk_normal")
    var apkNormal: ArrayList<ApkEntity>? = null,

    @SerializedName("simulator_type")
    var simulatorType: String = "",

    var simulator: SimulatorEntity? = null,

    var category: String = "",

    @SerializedName("is_recently_played")
    var isRecentlyPlayed: Boolean = false,

    var isDeleted: Boolean = false
) {
    /**
     * Copies only the listed fields into a new GameEntity; tag, isDorsaniaExist, orderTag, apkNormal
     * and isDeleted are not carried over.
     */
    fun toGameEntity(): GameEntity {
        val entity = GameEntity()
        entity.id = id
        entity.brief = brief
        entity.des = des
        // The record's icon goes into GameEntity's rawIcon, not into a field named icon.
        entity.rawIcon = icon
        entity.iconSubscript = iconSubscript
        entity.name = name
        entity.tagStyle = tagStyle
        entity.simulatorType = simulatorType
        entity.simulator = simulator
        entity.category = category
        entity.recentlyPlayed = isRecentlyPlayed
        // The apk list is handed to setApk rather than assigned directly, and it may be null here.
        entity.setApk(apk)
        return entity
    }

}
