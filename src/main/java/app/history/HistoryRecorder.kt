/*
 * Records a local browsing history of games, game collections, news, answers, articles and videos,
 * and deletes or clears those records. Each save method first converts its input into the stored
 * entity on the caller's thread, then hands the database write to dispatch. The delete methods
 * build an entity that carries only the key and hand the DAO call to dispatch in the same way.
 * Every database call sits in a try block whose catch is empty, so callers never get a result or
 * see an error. Every save path stamps orderTag with the current time in milliseconds.
 */
package app.history

import app.analytics.removeInternalContent
import app.analytics.removePlaceholderVideo
import app.analytics.stripHtml
import app.config.dispatch
import com.gh.common.history.HistoryDatabase
import com.gh.gamecenter.entity.GameUpdateEntity
import com.gh.gamecenter.entity.GamesCollectionDetailEntity
import com.gh.gamecenter.entity.GamesCollectionEntity
import com.gh.gamecenter.entity.HistoryGameEntity
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.NewsEntity
import com.gh.gamecenter.feature.entity.User
import com.gh.gamecenter.qa.entity.AnswerDetailEntity
import com.gh.gamecenter.qa.entity.ArticleDetailEntity

/**
 * Holds no state of its own; each dispatched block reads HistoryDatabase.instance at the moment it
 * runs.
 */
object HistoryRecorder {

    /**
     * primaryKey is the field that toAnswerEntity fills from the answer id, so pass the same id
     * that was used when the answer was saved.
     */
    @JvmStatic
    fun deleteAnswer(answerId: String) {
        // Because the work goes to dispatch, this method returns without waiting for the delete
        // and without learning whether it failed.
        dispatch {
            // 数据库操作失败时忽略
            try {
                HistoryDatabase.instance.answerDao.deleteAnswer(AnswerEntity().apply {
                    primaryKey = answerId
                })
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * The article to delete is identified only by the id passed to the ArticleEntity constructor.
     */
    @JvmStatic
    fun deleteArticle(articleId: String) {
        dispatch {
            try {
                HistoryDatabase.instance.articleDao.deleteArticle(ArticleEntity(articleId))
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * This overload takes no id and calls deleteStreamRecords, not the per-video delete used by
     * deleteVideo(videoId).
     */
    @JvmStatic
    fun deleteVideo() {
        dispatch {
            try {
                HistoryDatabase.instance.myVideoDao.deleteStreamRecords()
            } catch (ignored: Throwable) {
            }
        }
    }

    @JvmStatic
    fun deleteGame(gameId: String) {
        dispatch {
            try {
                HistoryDatabase.instance.historyGameDao.insertHistory(HistoryGameEntity(gameId))
            } catch (ignored: Throwable) {
            }
        }
    }

    @JvmStatic
    fun deleteGamesCollection(gameCollectionId: String) {
        dispatch {
            try {
                HistoryDatabase.instance.gamesCollectionDao
                    .insertGamesCollection(GamesCollectionEntity(gameCollectionId))
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * News is matched through id, whereas answers are matched through primaryKey.
     */
    @JvmStatic
    fun deleteNews(newsId: String) {
        dispatch {
            try {
                HistoryDatabase.instance.newsDao.deleteNews(NewsEntity().apply {
                    id = newsId
                })
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Deletes one video record, identified only by the id set on an otherwise empty MyVideoEntity.
     */
    @JvmStatic
    fun deleteVideo(videoId: String) {
        dispatch {
            try {
                HistoryDatabase.instance.myVideoDao.deleteVideo(MyVideoEntity().apply {
                    id = videoId
                })
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * clearAllTables empties every table of HistoryDatabase at once.
     */
    @JvmStatic
    fun clearAllHistory() {
        dispatch {
            try {
                HistoryDatabase.instance.clearAllTables()
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * The conversion runs before dispatch, so orderTag holds the time of this call rather than the
     * time the write actually runs.
     */
    @JvmStatic
    fun saveGameUpdate(updateEntity: GameUpdateEntity) {
        val historyGameEntity = updateEntity.toHistoryGameFromUpdate()
        dispatch {
            try {
                HistoryDatabase.instance.historyGameDao.insertOrReplaceHistory(historyGameEntity)
            } catch (ignored: Throwable) {
            }
        }
    }

    @JvmStatic
    fun saveGame(gameEntity: GameEntity) {
        val historyGameEntity = gameEntity.toHistoryGame()
        dispatch {
            try {
                HistoryDatabase.instance.historyGameDao.insertOrReplaceHistory(historyGameEntity)
            } catch (ignored: Throwable) {
            }
        }
    }

    @JvmStatic
    fun saveNews(newsEntity: NewsEntity) {
        // orderTag is written onto the caller's own object, and that same object is the one
        // captured for the write.
        newsEntity.orderTag = System.currentTimeMillis()

        dispatch {
            try {
                HistoryDatabase.instance.newsDao.insertOrReplaceNews(newsEntity)
            } catch (ignored: Throwable) {
            }
        }
    }

    fun saveAnswer(answerDetailEntity: AnswerDetailEntity) {
        val answerEntity = answerDetailEntity.toAnswerEntity()
        dispatch {
            try {
                HistoryDatabase.instance.answerDao.insertOrReplaceAnswer(answerEntity)
            } catch (ignored: Throwable) {
            }
        }
    }

    fun saveArticle(articleDetailEntity: ArticleDetailEntity) {
        val articleEntity = articleDetailEntity.toArticleEntity()
        dispatch {
            try {
                HistoryDatabase.instance.articleDao.insertOrReplaceArticle(articleEntity)
            } catch (ignored: Throwable) {
            }
        }
    }

    fun saveGamesCollection(gamesCollectionDetailEntity: GamesCollectionDetailEntity) {
        val gamesCollectionEntity = gamesCollectionDetailEntity.toGamesCollectionEntity()
        dispatch {
            try {
                HistoryDatabase.instance.gamesCollectionDao
                    .insertOrReplaceGamesCollection(gamesCollectionEntity)
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * games stays unset when the detail's list is null; otherwise it holds at most three games,
     * each converted by toSimpleGame, so a collection of 10 games stores only its first 3.
     */
    private fun GamesCollectionDetailEntity.toGamesCollectionEntity(): GamesCollectionEntity {
        val gamesCollectionEntity = GamesCollectionEntity()
        gamesCollectionEntity.id = id
        gamesCollectionEntity.tags = tags
        gamesCollectionEntity.activityTags = activityTags
        // 仅保存合集的前 3 个游戏
        games?.take(3)?.map { entity -> entity.toSimpleGame() }?.let { gamesList ->
            gamesCollectionEntity.games = ArrayList(gamesList)
        }
        gamesCollectionEntity.title = title
        gamesCollectionEntity.intro = intro
        gamesCollectionEntity.cover = cover
        gamesCollectionEntity.display = display
        gamesCollectionEntity.orderTag = System.currentTimeMillis()
        gamesCollectionEntity.stamp = stamp
        gamesCollectionEntity.count = count

        // A null author leaves user unset. A null id, name or icon becomes an empty string, while
        // badge is passed through unchanged.
        this.user?.run {
            gamesCollectionEntity.user = User(
                this.id ?: "", this.name ?: "", this.icon
                ?: "", this.badge)
        }

        gamesCollectionEntity.me = me
        return gamesCollectionEntity
    }

    private fun ArticleDetailEntity.toArticleEntity(): ArticleEntity {
        val articleEntity = ArticleEntity()
        articleEntity.id = id
        // Placeholder videos and internal content are removed and HTML is stripped, then each run
        // of space characters collapses to one, so "a   b" becomes "a b". Tabs and newlines do not
        // match the pattern.
        articleEntity.brief = this
                .content
                .removePlaceholderVideo()
                .removeInternalContent()
                .stripHtml()
                .replace(" +".toRegex(), " ")
        articleEntity.count = count
        // This writes communityId into the detail's own community object before that same object
        // is attached to the entry.
        community.id = communityId
        articleEntity.community = community
        articleEntity.time = time
        articleEntity.title = title
        articleEntity.user = user
        articleEntity.orderTag = System.currentTimeMillis()
        articleEntity.images = images
        articleEntity.imagesInfo = imagesInfo
        articleEntity.videos = videos
        articleEntity.tagActivityName = tagActivityName
        // A null sections list is stored as an empty list.
        articleEntity.sections = this.sections ?: emptyList()
        // type is always the literal "community_article" for entries saved through this path.
        articleEntity.type = "community_article"
        return articleEntity
    }

    private fun AnswerDetailEntity.toAnswerEntity(): AnswerEntity {
        val answerEntity = AnswerEntity()
        answerEntity.id = this.id
        // Both id and primaryKey receive the answer id, and deleteAnswer finds the record through
        // primaryKey.
        answerEntity.primaryKey = this.id
        answerEntity.commentCount = this.commentCount
        answerEntity.questions = this.question
        answerEntity.vote = this.vote
        answerEntity.user = this.user
        answerEntity.orderTag = System.currentTimeMillis()
        // Uses the same cleanup chain as the article brief, so the description is plain text with
        // runs of spaces collapsed.
        answerEntity.description = this
                .content
                .removePlaceholderVideo()
                .removeInternalContent()
                .stripHtml()
                .replace(" +".toRegex(), " ")
        answerEntity.time = this.time
        answerEntity.images = this.images
        answerEntity.imagesInfo = this.imagesInfo
        return answerEntity
    }

    /**
     * gameId becomes id and displayName becomes name, and subtitle fields are copied only on this
     * path.
     */
    private fun GameEntity.toHistoryGame(): HistoryGameEntity {
        val historyGameEntity = HistoryGameEntity()
        historyGameEntity.orderTag = System.currentTimeMillis()
        historyGameEntity.id = this.gameId
        historyGameEntity.brief = this.brief
        historyGameEntity.des = this.des
        // The raw icon is used when present; icon is the fallback only when rawIcon is null.
        historyGameEntity.icon = this.rawIcon ?: this.icon
        historyGameEntity.iconSubscript = this.iconSubscript
        historyGameEntity.iconFloat = this.iconFloat
        historyGameEntity.name = this.displayName
        historyGameEntity.tagStyle = this.tagStyle
        historyGameEntity.subtitle = this.subtitle
        historyGameEntity.subtitleStyle = this.subtitleStyle
        return historyGameEntity
    }

    /**
     * An update entity supplies no description, so des is stored as an empty string, and unlike
     * toHistoryGame, subtitle and subtitleStyle are left unset.
     */
    private fun GameUpdateEntity.toHistoryGameFromUpdate(): HistoryGameEntity {
        val historyGameEntity = HistoryGameEntity()
        historyGameEntity.orderTag = System.currentTimeMillis()
        historyGameEntity.id = this.id
        historyGameEntity.brief = this.brief
        historyGameEntity.des = ""
        historyGameEntity.icon = this.rawIcon ?: this.icon
        historyGameEntity.iconSubscript = this.iconSubscript
        historyGameEntity.iconFloat = this.iconFloat
        historyGameEntity.name = this.name
        historyGameEntity.tagStyle = this.tagStyle
        return historyGameEntity
    }
}
