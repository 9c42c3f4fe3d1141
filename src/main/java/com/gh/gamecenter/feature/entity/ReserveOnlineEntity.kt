package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The startup popup of reserved games that went online: the games it lists, how many there are in
 * all, and how many of them download by themselves on WiFi.
 */
@Parcelize
data class ReserveOnlineEntity(
    var games: List<GameEntity> = emptyList(),
    @SerializedName("games_total")
    var gamesTotal: Int = 0,
    @SerializedName("auto_download_count")
    var autoDownloadCount: Int = 0
) : Parcelable
