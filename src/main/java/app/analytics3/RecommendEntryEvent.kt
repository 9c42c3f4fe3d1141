/*
 * Writes a caller-named event at the recommendation-feed location, setting the referenced user id
 * and content type between the meta and common helpers.
 */
package app.analytics3

import app.json2.JsonBuilder

class RecommendEntryEvent(
    private val event: String,
    private val userId: String,
    private val contentType: String
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        partLocation(json, event, "推荐信息流")
        partMeta(json)
        json["ref_user_id"] = userId
        json["content_type"] = contentType
        partCommonRequiredOw(json)
    }
}
