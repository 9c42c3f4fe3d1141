/*
 * Models a forum community that Gson parses and that travels as a Parcelable, with a nested game
 * entity for game forums. Alternate serialized names let either `_id` or `id`, and either `icon`
 * or `ori_icon`, fill the same field. Computed properties map the type and category codes to
 * Chinese display labels.
 */
package com.gh.gamecenter.common.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunityEntity(
    @SerializedName(value = "_id", alternate = ["id"])
    var id: String = "",
    var name: String = "",
    var refreshSort: String = "choiceness",
    @SerializedName(value = "icon", alternate = ["ori_icon"])
    var icon: String? = "",
    @SerializedName(value = "icon_subscript")
    var iconSubscript: String? = null,
    var type: String = "game_bbs",// 类型 game_bbs: 游戏论坛
    var game: CommunityGameEntity? = null
) : Parcelable {

    constructor(id: String = "", name: String = "") : this(id, name, "choiceness")

    /**
     * Any type other than game_bbs, including an empty one, gets the general-forum label.
     */
    val typeName: String
        get() = when (type) {
            "game_bbs" -> "游戏论坛"
            else -> "综合论坛"
        }

    @Parcelize
    class CommunityGameEntity(
        @SerializedName(value = "_id")
        var id: String? = null,
        @SerializedName(value = "name")
        var mName: String? = "",
        @SerializedName(value = "icon")
        var mIcon: String? = null,
        @SerializedName(value = "ori_icon")
        var mRawIcon: String? = null,
        @SerializedName("icon_subscript")
        var iconSubscript: String? = null,
        @SerializedName("icon_float")
        var iconFloat: IconFloat? = null,
        var category: String? = "" // online/local
    ) : Parcelable {
        /**
         * Unknown categories are returned unchanged, so "vr" yields "vr"; a null category gives an
         * empty string.
         */
        val categoryName: String
            get() = when (category) {
                "online" -> "网络"
                "local" -> "单机"
                "welfare" -> "福利"
                "simulator" -> "模拟器"
                else -> category ?: ""
            }

        /**
         * Prefers the raw icon over icon; if both are null, this gives an empty string.
         */
        val iconUrl: String
            get() = mRawIcon ?: mIcon ?: ""

        /**
         * Strips only one trailing period, so "Game.." becomes "Game."; a null name stays null.
         */
        val shortName: String?
            get() = mName?.removeSuffix(".")
    }

    companion object {
        const val SORT_TIME = "time"
    }
}
