/*
 * Holds the fields of one article-video analytics record and, when invoked with a JsonBuilder,
 * writes each of them under a fixed snake_case key. Instances serve as (JsonBuilder) -> Unit
 * callbacks, so the caller owns the builder and decides when the record is written.
 */
package app.analytics

import app.json2.JsonBuilder

class ArticleVideoJson(
    private val articleId: String,
    private val customerType: String,
    private val videoId: String,
    private val playType: String,
    private val bbsId: String,
    private val bbsType: String,
    private val activityTag: String,
    private val gameForumType: String,
    private val articleType: String,
    private val result: String,
) : (JsonBuilder) -> Unit {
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
        json.put("result", result)
    }
}
