/*
 * Records where an article was opened from. Invoking it writes source_entrance and then six
 * article and forum strings into the JsonBuilder, one key for each constructor value.
 */
package app.analytics

import app.json2.JsonBuilder

private class ArticleSourceJson(
    private val sourceEntrance: String,
    private val customerType: String,
    private val bbsId: String,
    private val bbsType: String,
    private val activityTag: String,
    private val gameForumType: String,
    private val articleType: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        // source_entrance stands where the result payloads put article_id.
        json.put("source_entrance", sourceEntrance)
        json.put("customer_type", customerType)
        json.put("bbs_id", bbsId)
        json.put("bbs_type", bbsType)
        json.put("activity_tag", activityTag)
        json.put("game_forum_type", gameForumType)
        json.put("article_type", articleType)
    }
}
