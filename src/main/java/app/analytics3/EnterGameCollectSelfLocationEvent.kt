/*
 * Writes only the event name and a seconds timestamp, then passes the builder on to
 * EventTracker2.jsonBuilder.
 */
package app.analytics3

import app.json2.JsonBuilder

class EnterGameCollectSelfLocationEvent : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("event", "enter_game_collect_self_location")
        json.put("timestamp", System.currentTimeMillis() / 1000)
        EventTracker2.jsonBuilder.invoke(json)
    }
}
