/*
 * Writes a click_game_collect_recommend_card event with the tab name and a timestamp, then passes
 * the builder on to EventTracker2.jsonBuilder.
 */
package app.analytics3

import app.json2.JsonBuilder

class ClickGameCollectRecommendEvent(private val tabName: String) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json["event"] = "click_game_collect_recommend_card"
        json["tab_name"] = tabName
        json["timestamp"] = getTimestamp()
        EventTracker2.jsonBuilder.invoke(json)
    }
}
