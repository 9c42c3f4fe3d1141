package com.gh.gamecenter.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.gh.gamecenter.feature.entity.SimpleGame

/**
 * The game collection the player was writing when leaving the editor, kept for the next visit.
 */
@Entity
class GameCollectionDraft {
    @PrimaryKey
    var primaryKey: String = ""
    var tags: ArrayList<TagInfoEntity>? = null
    var games: ArrayList<SimpleGame>? = null
    var activityTags: ArrayList<ActivityLabelEntity>? = null
    var title: String = ""
    var intro: String = ""
    var cover: String = ""
    var display: String = ""

    /** The collection this draft was saved from, for filling the editor again. */
    fun toGamesCollectionEntity() = GamesCollectionEntity(
        tags = tags,
        activityTags = activityTags,
        games = games,
        title = title,
        intro = intro,
        cover = cover,
        display = display
    )
}
