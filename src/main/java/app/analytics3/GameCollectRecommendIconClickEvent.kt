/*
 * Records a click on an icon in a game collection recommend card, writing the collection title and
 * id with the game's name and id and a timestamp, then passing the builder to
 * EventTracker2.jsonBuilder.
 */
package app.analytics3

import app.json2.JsonBuilder

class GameCollectRecommendIconClickEvent(
    private val title: String,
    private val id: String,
    private val gameName: String,
    private val gameId: String,
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("event", "click_game_collect_recommend_card_icon")
        json.put("game_collect_title", title)
        json.put("game_collect_id", id)
        json.put("game_name", gameName)
        json.put("game_id", gameId)
        json.put("timestamp", System.currentTimeMillis() / 1000)
        EventTracker2.jsonBuilder.invoke(json)
    }
}
