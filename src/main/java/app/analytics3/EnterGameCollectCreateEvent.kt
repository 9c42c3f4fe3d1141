/*
 * Writes an enter_game_collect_create_location event with the entrance and a timestamp, then
 * passes the builder to EventTracker2.jsonBuilder.
 */
package app.analytics3

import app.json2.JsonBuilder

class EnterGameCollectCreateEvent(private val entrance: String) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json["event"] = "enter_game_collect_create_location"
        json["entrance"] = entrance
        json["timestamp"] = getTimestamp()
        EventTracker2.jsonBuilder.invoke(json)
    }
}
