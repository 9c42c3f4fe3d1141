/*
 * Collects four nullable lists into one object: games, toolkit entries, dorsania items and
 * community column contents. The last list maps from the JSON key community_column_content.
 */
package com.gh.gamecenter.entity

import com.gh.gamecenter.common.entity.ToolBoxEntity
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.feature.entity.DorsaniaEntity
import com.google.gson.annotations.SerializedName

class UnifiedUserTrendEntity(
        var game: List<GameDetailEntity>?,
        var toolkit: List<ToolBoxEntity>?,
        var dorsania: List<DorsaniaEntity>?,
        @SerializedName("community_column_content") var communityColumnContents: List<AnswerEntity>?
)
