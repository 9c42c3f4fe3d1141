/*
 * Fills a game's description and rating text views according to a brief style string.
 */
package com.gh.gamecenter.home.custom.adapter

import android.widget.TextView
import app.analytics.setGone
import app.analytics.setVisibilityGone
import app.analytics.setVisibleOrGone
import com.gh.gamecenter.feature.entity.GameEntity

object GameBriefBinder {
    private fun getBriefText(gameEntity: GameEntity): String {
        val apk = gameEntity.validApkList.firstOrNull()
        val apkSize = apk?.size ?: ""
        val brief = gameEntity.brief ?: ""
        // The size comes first, two spaces before the brief, so "12MB" and "fun" give "12MB  fun".
        // With no valid apk, only the brief is shown.
        return if (!apkSize.isBlank()) {
            "$apkSize  $brief"
        } else {
            brief
        }
    }

    fun bindBrief(tvDesc: TextView, briefStyle: String, game: GameEntity) {
        tvDesc.text = when (briefStyle) {
            "star&brief" -> game.brief
            "recommend" -> {
                game.columnRecommend?.text ?: getBriefText(game)
            }
            else -> {
                getBriefText(game)
            }
        }
    }

    fun bindRating(tvRatting: TextView, briefStyle: String, game: GameEntity) {
        tvRatting.setVisibilityGone(game.commentCount <= 3 || briefStyle != "star&brief") {
            // The view is hidden when there are three or fewer comments or the style is not
            // "star&brief". A star of 10f is written as "10" rather than Float's "10.0".
            tvRatting.text = if (game.star == 10f) "10" else game.star.toString()
        }
    }

    fun bindRatingIfEnabled(tvRatting: TextView, enabled: Boolean, game: GameEntity) {
        if (enabled) {
            tvRatting.setVisibleOrGone(game.commentCount > 3) {
                tvRatting.text = if (game.star == 10f) "10" else game.star.toString()
            }
        } else {
            tvRatting.setGone(true)
        }
    }
}
