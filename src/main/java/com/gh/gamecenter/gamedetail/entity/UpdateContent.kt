package com.gh.gamecenter.gamedetail.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The update section of the game detail: what the latest version changed, and whether its
 * earlier versions (historyApkCount of them) are offered.
 */
@Keep
data class UpdateContent(
    @SerializedName("update_des")
    var updateDes: String = "",
    @SerializedName("history_apk_status")
    var historyApkStatus: String = "off",
    @SerializedName("history_apk_count")
    var historyApkCount: Int = 0
)
