/*
 * Mirrors InterestedGameEntity's answer fields and JSON keys but carries no id or grouped type
 * tags; all four fields default to empty.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class InterestedGamePostEntity(
        @SerializedName("play_frequency") var playFrequency: String = "",
        @SerializedName("game_new_old") var gameCondition: String = "", // 游戏情况
        @SerializedName("play_type") var playType: String = "", // 玩法类型
        var tags: List<String> = emptyList()// 感兴趣的标签
) : Parcelable
