package com.gh.gamecenter.entity

import androidx.annotation.Keep
import com.gh.gamecenter.feature.entity.GameEntity
import com.google.gson.annotations.SerializedName

/**
 * A game column found by a search, shown among the results at [location] (1-based; 0 or past the
 * end puts it last). A WeChat mini-game column has the type "wechat_game_cpm_column".
 */
@Keep
data class SearchSubjectEntity(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("column_id")
    val subjectId: String = "",
    val title: String = "",
    val type: String = "",
    val location: Int = 0,
    val games: List<GameEntity> = emptyList(),
    val data: List<GameEntity> = emptyList(),
    @SerializedName("is_ad")
    val isAd: Boolean = false,
    var isWechatGameColumn: Boolean = false,
    /** Set on a column the search builds from an ad space: the space, its ad and whether the ad icon shows. */
    val adId: String = "",
    val adSourceId: String = "",
    val adIconActive: Boolean = false
)
