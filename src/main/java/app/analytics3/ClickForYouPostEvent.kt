/*
 * Stateless singleton that writes a fixed click_for_you_post event with a constant location and
 * entrance, plus the shared meta and common fields.
 */
package app.analytics3

import app.json2.JsonBuilder

object ClickForYouPostEvent : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json["event"] = "click_for_you_post"
        json["location"] = "推荐信息流"
        json["entrance"] = "推荐页信息流"
        partMeta(json)
        partCommonRequiredOw(json)
    }

}
