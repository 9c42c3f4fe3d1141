/*
 * Writes a click_game_collect_recommend_card_author event with the collection title, id and a
 * timestamp, then hands the builder to EventTracker2.jsonBuilder instead of the meta helpers.
 */
package app.analytics3

import app.json2.JsonBuilder

class ClickGameCollectAuthorEvent(
    private val title: String,
    private val id: String
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json["event"] = "click_game_collect_recommend_card_author"
        json["game_collect_title"] = title
        json["game_collect_id"] = id
        json["timestamp"] = getTimestamp()
        EventTracker2.jsonBuilder.invoke(json)
    }

}
