/*
 * Holds the detail data for one forum as parsed from JSON by Gson, with `@SerializedName` mapping
 * server keys such as `_id`, `top` and `zone_tab` to these properties. The pinned links
 * (`topLink`) each carry an optional category with its own display style. `toForumEntity` reduces
 * the detail to the smaller `ForumEntity`, which is the form the Room table stores. `Section`
 * describes one board of the forum and can be put into a Parcel.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.MeEntity
import com.gh.gamecenter.feature.entity.SimpleGame
import com.gh.gamecenter.feature.entity.UserEntity
import com.gh.gamecenter.feature.entity.ZoneEntity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

class ForumDetailEntity(
    @SerializedName("_id")
    var id: String = "",
    var game: SimpleGame = SimpleGame(),
    var background: String = "",
    var name: String = "",  // 论坛名称
    var icon: String = "",  // 论坛图标
    var moderator: ArrayList<UserEntity> = arrayListOf(),
    @SerializedName("top")
    var topLink: ArrayList<TopLinkEntity> = arrayListOf(),
    @SerializedName("zone_tab")
    var zone: ZoneEntity? = null,
    var me: MeEntity = MeEntity(),
    var type: String = "",
    var hot: Int = 0,
    @SerializedName("hot_rank")
    var hotRank: Int = 0,
    @SerializedName("background_layer_color")
    var backgroundLayerColor: String = ""
) {
    class TopLinkEntity(
            var category: CategoryEntity? = null
    ) : LinkEntity()

    class CategoryEntity(
        @SerializedName("_id")
        var id: String = "",
        var title: String = "",
        var style: Style = Style()
    )

    class Style(
        var color: String = "",
        @SerializedName("font_color")
        var fontColor: String = ""
    )

    val typeName: String
        get() {
            // Only the exact value "game_bbs" gives the game-forum label; any other value,
            // including an empty string, falls back to the general-forum label.
            return if (type == "game_bbs") "游戏论坛" else "综合论坛"
        }

    /**
     * Copies id, name, icon, game and type; isFollow, isRecommend, me and hot keep the ForumEntity
     * defaults, so detail fields like moderators and top links are dropped.
     */
    fun toForumEntity(): ForumEntity {
        val entity = ForumEntity()
        entity.id = id
        entity.name = name
        entity.icon = icon
        entity.game = game
        // Stamps the current time in milliseconds, so a forum converted later gets a larger
        // orderTag than one converted earlier.
        entity.orderTag = System.currentTimeMillis()
        entity.unread = false
        entity.type = type
        return entity
    }

    @Parcelize
    class Section(
        @SerializedName("_id")
        var id: String = "",
        var name: String = "",  // 版块名称
        var permissions: String = "",  // 版块权限
        var icon: String = "",  // 版块图标
        @SerializedName("icon_type")
        var iconType: String = "",  // 版块图标样式
    ) : Parcelable
}
