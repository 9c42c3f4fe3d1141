/*
 * Records entry into the game collection tag location with the given source and a seconds
 * timestamp, then passes the builder to EventTracker2.jsonBuilder.
 */
package app.analytics3

import app.json2.JsonBuilder

class EnterGameCollectTagLocationEvent(
    private val source: String,
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("event", "enter_game_collect_tag_location")
        json.put("source", source)
        json.put("timestamp", System.currentTimeMillis() / 1000)
        EventTracker2.jsonBuilder.invoke(json)
    }
}
