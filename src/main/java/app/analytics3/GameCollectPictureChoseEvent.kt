/*
 * A stateless object that writes the fixed picture-chooser event name and a timestamp, then defers
 * to EventTracker2.jsonBuilder.
 */
package app.analytics3

import app.json2.JsonBuilder

object GameCollectPictureChoseEvent : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("event", "dialog_game_collect_chose_picture")
        json.put("timestamp", System.currentTimeMillis() / 1000)
        EventTracker2.jsonBuilder.invoke(json)
    }
}
