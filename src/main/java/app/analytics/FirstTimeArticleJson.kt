/*
 * Writes a first-time flag and seven article and forum strings into a JsonBuilder. The keys match
 * FirstTimeArticleButtonJson except that button_name is absent.
 */
package app.analytics

import app.json2.JsonBuilder

private class FirstTimeArticleJson(
    private val isFirstTime: Boolean,
    private val articleId: String,
    private val customerType: String,
    private val bbsId: String,
    private val bbsType: String,
    private val activityTag: String,
    private val gameForumType: String,
    private val articleType: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        // The escaped dollar makes the key the literal $is_first_time.
        json.put("\$is_first_time", isFirstTime)
        json.put("article_id", articleId)
        json.put("customer_type", customerType)
        json.put("bbs_id", bbsId)
        json.put("bbs_type", bbsType)
        json.put("activity_tag", activityTag)
        json.put("game_forum_type", gameForumType)
        json.put("article_type", articleType)
    }
}
