/*
 * Records a tag filter choice in game collections: the tag's category and name, the source and a
 * timestamp, after which the builder is passed to EventTracker2.jsonBuilder.
 */
package app.analytics3

import app.json2.JsonBuilder

class GameCollectTagFilterEvent(
    private val tagCategory: String,
    private val tagName: String,
    private val source: String,
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("event", "filter_game_collect_tag")
        json.put("filter_tag_category", tagCategory)
        json.put("filter_tag_name", tagName)
        json.put("source", source)
        json.put("timestamp", System.currentTimeMillis() / 1000)
        EventTracker2.jsonBuilder.invoke(json)
    }
}
