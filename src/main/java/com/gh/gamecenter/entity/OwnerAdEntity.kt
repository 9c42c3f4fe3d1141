/*
 * Describes one ad slot read from JSON: its code id and name, plus an optional startup ad and
 * display settings for the ad's source.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class OwnerAdEntity(
    @SerializedName(value = "_id", alternate = ["code_id"])
    val id: String,
    @SerializedName("code_name")
    val type: String,
    @SerializedName("ad_name")
    val adName: String = "",
    @SerializedName("source_name")
    val sourceName: String = "",
    @SerializedName("start_ad")
    var startAd: StartupAdEntity? = null,
    @SerializedName("ad_source")
    var adSource: AdSource? = null
) {
    /**
     * Every parameter has a default, so fields missing from the JSON keep these values, such as -1
     * for sliderInterval.
     */
    data class AdSource(
        @SerializedName("display_style")
        val displayStyle: String = "",
        @SerializedName("game_zone_title")
        val title: String = "",
        @SerializedName("slider_interval")
        val sliderInterval: Int = -1,
        @SerializedName("ad_icon_active")
        val adIconActive: Boolean = false,
        @SerializedName("games_ids")
        val gamesIds: List<String> = listOf()
    )
}
