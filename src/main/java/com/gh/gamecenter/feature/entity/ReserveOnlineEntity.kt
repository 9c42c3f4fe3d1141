package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The launch popup of reserved games that are now online: the games, how many there are in all,
 * and how many of them download by themselves.
 */
@Keep
@Parcelize
data class ReserveOnlineEntity(
    var games: ArrayList<GameEntity> = arrayListOf(),
    @SerializedName("games_total")
    var gamesTotal: Int = 0,
    @SerializedName("auto_download_count")
    var autoDownloadCount: Int = 0
) : Parcelable {
    val items: List<GameEntity>?
        get() = games
}
