/*
 * Holds region settings that Gson reads from JSON, with each property bound to a snake_case key
 * through @SerializedName. The outer class groups these settings: game id sets for mirroring and
 * blocking, a channel control flag, per-game H5 and special download entries, and optional IP
 * info. The nested classes describe those entries. @Keep stops a code shrinker from removing or
 * renaming the members that this mapping depends on.
 */
package com.gh.common.filter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.feature.entity.IpInfo

@Keep
class RegionSetting(
        @SerializedName("game_mirror")
        var mirrorGameIdSet: HashSet<String>,
        @SerializedName("game_mirror2")
        var mirrorGameIdSet2: HashSet<String>?,
        @SerializedName("game_block")
        var filterGameIdSet: HashSet<String>,
        @SerializedName("channel_control")
        var channelControl: ChannelControl,
        @SerializedName("game_h5_download")
        var gameH5DownloadList: List<GameH5Download>,
        @SerializedName("game_special_download")
        var gameSpecialDownloadInfoList: List<GameSpecialDownloadInfo>,
        @SerializedName("ip_info")
        var ipInfo: IpInfo? = null
) {
    @Keep
    class ChannelControl(
            @SerializedName("game_category")
            var gameCategory: String,
            @SerializedName("effect")
            var effect: Boolean)

    @Keep
    class GameH5Download(
            @SerializedName("game_id")
            var gameId: String,

            @SerializedName("h5_link") // H5 地址
            var h5Link: String,

            @SerializedName("download_link") // 下载地址
            var downloadLink: String,

            @SerializedName("button_text") // 按钮文案
            var buttonText: String
    )

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor, and keys
     * missing from the JSON leave empty strings.
     */
    class GameSpecialDownloadInfo(
            @SerializedName("game_id")
            var gameId: String = "",

            @SerializedName("bbs_id")
            var bbsId: String = "",

            @SerializedName("top_id")
            var topId: String = "",

            @SerializedName("hint_text")
            var hintText: String = "",
    )
}
