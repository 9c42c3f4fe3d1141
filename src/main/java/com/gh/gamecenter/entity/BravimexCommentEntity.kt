/*
 * Pairs a game summary with a rating comment and a timestamp, read from JSON through Gson names
 * and passed as a Parcelable. The nested Game keeps its raw name private and exposes it through
 * displayName. Its toGameEntity method copies the display fields into a GameEntity.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.gh.gamecenter.common.entity.IconFloat
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.TagStyleEntity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BravimexCommentEntity(
        @SerializedName("_id") var id: String,
        var game: Game,
        var comment: RatingComment,
        var time: Long
) : Parcelable {

    @Parcelize
    data class Game(
            @SerializedName("_id") var id: String,
            var icon: String,
            @SerializedName("ori_icon")
            var rawIcon: String? = null,
            @SerializedName("icon_subscript")
            var iconSubscript: String? = "",
            @SerializedName("name")
            private var mName: String,
            @SerializedName("new_tag_style")
            var tag: List<TagStyleEntity>? = arrayListOf(),
            @SerializedName("new_star")
            var star: Float,
            var subtitle: String? = "",
            @SerializedName("subtitle_style")
            var subtitleStyle: TagStyleEntity? = null,
            @SerializedName("icon_float")
            var iconFloat: IconFloat? = null,
            var sequence: Int = 0,
            var outerSequence: Int = 0
    ) : Parcelable {
        // Name without a trailing "."
        val displayName: String? get() = mName.removeSuffix(".")

        /**
         * Builds a new GameEntity from id, name, icons, subtitle and ordering fields only; tag and
         * star are not set here.
         */
        fun toGameEntity(): GameEntity {
            return GameEntity().apply {
                id = this@Game.id
                // Uses displayName, which drops a single trailing dot: "Foo." becomes "Foo", while
                // "Foo.." keeps one dot.
                name = displayName
                icon = this@Game.icon
                rawIcon = this@Game.rawIcon
                iconSubscript = this@Game.iconSubscript
                iconFloat = this@Game.iconFloat
                // A null subtitle is stored as an empty string.
                subtitle = this@Game.subtitle ?: ""
                subtitleStyle = this@Game.subtitleStyle
                sequence = this@Game.sequence
                outerSequence = this@Game.outerSequence
            }
        }
    }
}
