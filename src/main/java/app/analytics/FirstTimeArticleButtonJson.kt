/*
 * Builds an article button payload. Invoking it writes a first-time flag, seven article and forum
 * strings and the button name into the JsonBuilder, in constructor order.
 */
package app.analytics

import app.json2.JsonBuilder

private class FirstTimeArticleButtonJson(
    private val isFirstTime: Boolean,
    private val articleId: String,
    private val customerType: String,
    private val bbsId: String,
    private val bbsType: String,
    private val activityTag: String,
    private val gameForumType: String,
    private val articleType: String,
    private val buttonName: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        // The backslash escapes the dollar sign, so the key is the literal text $is_first_time and
        // not a string template.
        json.put("\$is_first_time", isFirstTime)
        json.put("article_id", articleId)
        json.put("customer_type", customerType)
        json.put("bbs_id", bbsId)
        json.put("bbs_type", bbsType)
        json.put("activity_tag", activityTag)
        json.put("game_forum_type", gameForumType)
        json.put("article_type", articleType)
        json.put("button_name", buttonName)
    }
}
