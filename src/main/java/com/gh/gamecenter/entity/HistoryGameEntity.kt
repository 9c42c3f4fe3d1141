/*
 * Holds one game in the history list as a Room row keyed by id, with Gson reading tagStyle from
 * the tag_style key. toGameEntity turns a stored row back into a GameEntity so that code taking
 * that type can use it.
 */
package com.gh.gamecenter.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.gh.gamecenter.common.entity.IconFloat
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.TagStyleEntity
import com.google.gson.annotations.SerializedName

/**
 * Because id is the primary key, inserting a row whose id is already stored collides with the
 * existing row, and how that resolves depends on the DAO's conflict strategy.
 */
@Entity
data class HistoryGameEntity(
        @PrimaryKey
        var id: String = "",
        var icon: String? = null,
        var iconSubscript: String? = null,
        var iconFloat: IconFloat? = null,
        var name: String? = null,
        var brief: String? = null,
        var tag: ArrayList<String>? = null,
        var isDorsaniaExist: Boolean = false,
        var subtitle: String = "",
        var subtitleStyle: TagStyleEntity? = null,
        @SerializedName("tag_style")
        var tagStyle: ArrayList<TagStyleEntity> = arrayListOf(),
        var orderTag: Long = 0,
        var des: String? = null,
) {
    /**
     * Builds a GameEntity from the stored fields only. tag, isDorsaniaExist and orderTag are not
     * carried over and keep the GameEntity defaults.
     */
    fun toGameEntity(): GameEntity {
        return GameEntity().apply {
            id = this@HistoryGameEntity.id
            brief = this@HistoryGameEntity.brief
            des = this@HistoryGameEntity.des
            // The stored icon goes into rawIcon on the GameEntity, not into a field named icon.
            rawIcon = this@HistoryGameEntity.icon
            iconSubscript = this@HistoryGameEntity.iconSubscript
            iconFloat = this@HistoryGameEntity.iconFloat
            subtitle = this@HistoryGameEntity.subtitle
            subtitleStyle = this@HistoryGameEntity.subtitleStyle
            name = this@HistoryGameEntity.name
            tagStyle = this@HistoryGameEntity.tagStyle
        }
    }
}
