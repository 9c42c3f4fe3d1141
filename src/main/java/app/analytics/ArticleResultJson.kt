/*
 * Writes an article result as eight snake_case string keys, from article_id to result, into the
 * JsonBuilder passed to invoke.
 */
package app.analytics

import app.json2.JsonBuilder

private class ArticleResultJson(
    private val articleId: String,
    private val customerType: String,
    private val bbsId: String,
    private val bbsType: String,
    private val activityTag: String,
    private val gameForumType: String,
    private val articleType: String,
    private val result: String,
) : (JsonBuilder) -> Unit {
    /**
     * The keys and their order are the same as those ArticleResultEventJson writes.
     */
    override fun invoke(json: JsonBuilder) {
        json.put("article_id", articleId)
        json.put("customer_type", customerType)
        json.put("bbs_id", bbsId)
        json.put("bbs_type", bbsType)
        json.put("activity_tag", activityTag)
        json.put("game_forum_type", gameForumType)
        json.put("article_type", articleType)
        json.put("result", result)
    }
}
