/*
 * Writes a caller-named recommendation-feed event with nothing of its own beyond the location,
 * meta and common parts.
 */
package app.analytics3

import app.json2.JsonBuilder

class RecommendFeedEvent(private val event: String) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        partLocation(json, event, "推荐信息流")
        partMeta(json)
        partCommonRequiredOw(json)
    }
}
