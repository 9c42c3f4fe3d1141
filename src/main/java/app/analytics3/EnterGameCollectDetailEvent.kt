/*
 * Writes an enter_game_collect_detail event with the collection title, id and a timestamp, using
 * the same keys as ClickGameCollectAuthorEvent, then runs EventTracker2.jsonBuilder.
 */
package app.analytics3

import app.json2.JsonBuilder

class EnterGameCollectDetailEvent(
    private val title: String,
    private val id: String
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json["event"] = "enter_game_collect_detail"
        json["game_collect_title"] = title
        json["game_collect_id"] = id
        json["timestamp"] = getTimestamp()
        EventTracker2.jsonBuilder.invoke(json)
    }

}
