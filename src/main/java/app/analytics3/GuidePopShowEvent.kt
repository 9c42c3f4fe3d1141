/*
 * Writes a guide_pop_show event whose guide id sits in a nested payload, followed by meta and a
 * timestamp; partCommonRequiredOw is not called here.
 */
package app.analytics3

import app.json2.JsonBuilder

class GuidePopShowEvent(private val guideId: String) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json["event"] = "guide_pop_show"
        // guide_pop_id is written by GuidePopPayload through json.build, not set directly on this
        // builder.
        json["payload"] = json.build(GuidePopPayload(guideId))
        partMeta(json)
        json["timestamp"] = getTimestamp()
    }

    /**
     * Writes only the guide id for the payload.
     */
    class GuidePopPayload(private val guideId: String) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["guide_pop_id"] = guideId
        }
    }
}
