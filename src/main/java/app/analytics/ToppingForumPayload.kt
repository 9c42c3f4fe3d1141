/*
 * Writes a forum topping event, its topping type, title, forum name and forum type, into a JSON
 * builder when invoked.
 */
package app.analytics

import app.json2.JsonBuilder

class ToppingForumPayload(
    private val toppingType: String,
    private val title: String,
    private val forumName: String,
    private val forumType: String) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("topping_type", toppingType)
        json.put("title", title)
        json.put("forum_name", forumName)
        json.put("forum_type", forumType)
    }
}
