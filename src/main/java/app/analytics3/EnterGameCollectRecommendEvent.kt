/*
 * Stateless singleton writing only the enter_game_collect_recommend_card name and a timestamp
 * before EventTracker2.jsonBuilder runs.
 */
package app.analytics3

import app.json2.JsonBuilder

object EnterGameCollectRecommendEvent : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json["event"] = "enter_game_collect_recommend_card"
        json["timestamp"] = getTimestamp()
        EventTracker2.jsonBuilder.invoke(json)
    }
}
