/*
 * Stores a forum in a Room table keyed by `id` and also serves as a Gson model, mapping `_id` and
 * `is_follow`. `typeName` turns the type string into a display label, and `toForumUnreadEntity`
 * reduces the row to its unread state.
 */
package com.gh.gamecenter.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.gh.gamecenter.feature.entity.MeEntity
import com.gh.gamecenter.feature.entity.SimpleGame
import com.google.gson.annotations.SerializedName

@Entity
data class ForumEntity(
    @SerializedName("_id")
    @PrimaryKey
    var id: String = "",
    var game: SimpleGame = SimpleGame(),
    var name: String = "",
    var icon: String = "",
    @SerializedName("is_follow")
    var isFollow: Boolean = false,  // 表示是否关注
    var isRecommend: Boolean = false,  // 表示是否是推荐
    var orderTag: Long = 0,  // 表示关注的顺序
    var unread: Boolean = false,
    var type: String = "", // 论坛类型， "": 综合论坛， game_bbs： 游戏论坛
    var me: MeEntity = MeEntity(),
    @Ignore // 活跃度
    var hot: Int = 0,
) {

    val typeName: String
        get() {
            // Same rule as ForumDetailEntity: only "game_bbs" maps to the game-forum label, and
            // the empty type maps to the general one.
            return if (type == "game_bbs") "游戏论坛" else "综合论坛"
        }

    /**
     * Only id, name and unread are copied; the other fields of the new object stay at the
     * ForumUnreadEntity defaults.
     */
    fun toForumUnreadEntity(): ForumUnreadEntity {
        return ForumUnreadEntity().apply {
            this.id = this@ForumEntity.id
            this.name = this@ForumEntity.name
            this.unread = this@ForumEntity.unread
        }
    }
}
