/*
 * Acts as a function over a JSON builder that writes the nine properties of an article event, each
 * one unconditionally and in constructor order, under its snake_case key.
 */
package app.analytics

import app.json2.JsonBuilder

/**
 * 帖子
 */
class ArticleClickPayload(private val articleId: String,
                          private val customerType: String,
                          private val videoId: String,
                          private val playType: String,
                          private val bbsId: String, private val bbsType: String,
                          private val activityTag: String,
                          private val gameForumType: String,
                          private val articleType: String) : (JsonBuilder) -> Unit {
    /**
     * Each put call pairs a field with a fixed key string, so changing a key changes the event's
     * shape without any compile error.
     */
    override fun invoke(json: JsonBuilder) {
        json.put("article_id", articleId)
        json.put("customer_type", customerType)
        json.put("video_id", videoId)
        json.put("play_type", playType)
        json.put("bbs_id", bbsId)
        json.put("bbs_type", bbsType)
        json.put("activity_tag", activityTag)
        json.put("game_forum_type", gameForumType)
        json.put("article_type", articleType)
    }
}
