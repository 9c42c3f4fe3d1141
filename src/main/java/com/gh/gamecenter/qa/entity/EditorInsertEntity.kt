/*
 * Builds one Parcelable record of id, type tag, title, brief and icon from games, game
 * collections, answers, articles or videos. Each companion factory starts from the default record
 * and overwrites only the fields its source supplies, so fields it skips stay empty strings. The
 * type string tells which source built the record. Answer and article text goes through
 * replaceDoubleQuotes before it is stored.
 */
package com.gh.gamecenter.qa.entity

import android.os.Parcelable
import com.gh.gamecenter.entity.GamesCollectionEntity
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.feature.entity.GameEntity
import app.analytics.replaceDoubleQuotes
import kotlinx.parcelize.Parcelize

/**
 * Fields are nullable but default to empty strings; only fromArticle sets communityId.
 */
@Parcelize
class EditorInsertEntity(
        var id: String? = "",
        var communityId: String? = "",
        var type: String? = "",
        var title: String? = "",
        var brief: String? = "",
        var icon: String? = ""
) : Parcelable {
    companion object {
        @JvmStatic
        fun fromGame(game: GameEntity): EditorInsertEntity {
            // Title comes from displayName, and brief stays an empty string.
            return EditorInsertEntity().apply {
                id = game.gameId
                type = "game"
                title = game.displayName
                icon = game.icon
            }
        }

        @JvmStatic
        fun fromGamesCollection(game: GamesCollectionEntity): EditorInsertEntity {
            return EditorInsertEntity().apply {
                id = game.id
                type = "game_collection"
                title = game.title
                brief = game.intro
                // The icon is a fixed static image URL rather than a value from the collection;
                // fromAnswer, fromArticle and fromMyVideo likewise use fixed URLs, one per type.
                icon = "https://and-static.app.example/web/website-static/images/icon_game_collection.png"
            }
        }

        @JvmStatic
        fun fromAnswer(answer: AnswerEntity): EditorInsertEntity {
            return EditorInsertEntity().apply {
                id = answer.id
                type = "answer"
                // The title may be null here; a null title is left null instead of passed
                // to replaceDoubleQuotes.
                title = answer.questions.title?.let { replaceDoubleQuotes(it) }
                brief = answer.brief.let { replaceDoubleQuotes(it) }
                icon = "https://and-static.app.example/web/website-static/images/icon_new_reply.png"
            }
        }

        @JvmStatic
        fun fromArticle(article: ArticleEntity): EditorInsertEntity {
            return EditorInsertEntity().apply {
                id = article.id
                // Only article records carry a community id, read from the article's nested
                // community.
                communityId = article.community.id
                type = "community_article"
                // Unlike fromAnswer, title and brief are passed directly with no null check.
                title = replaceDoubleQuotes(article.title)
                brief = replaceDoubleQuotes(article.brief)
                icon = "https://and-static.app.example/web/website-static/images/icon_new_article.png"
            }
        }

        @JvmStatic
        fun fromMyVideo(video: MyVideoEntity): EditorInsertEntity {
            return EditorInsertEntity().apply {
                id = video.id
                type = "video"
                title = video.title
                // The brief comes from the video's des field.
                brief = video.des
                icon = "https://and-static.app.example/web/website-static/images/icon_video.png"
            }
        }
    }
}
