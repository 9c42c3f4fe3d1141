/*
 * Builds a content event in which both the event name and the location come from the caller, so
 * one class serves many pages; it adds the bbs id and type, meta, tracker ids and a seconds
 * timestamp.
 */
package app.analytics3

import app.json2.JsonBuilder
import app.tracking.DefaultAppTracker

class BbsContentEvent(
    private val event: String,
    private val location: String,
    private val bbsId: String,
    private val bbsType: String
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("event", event)
        json.put("location", location)
        json.put("bbs_id", bbsId)
        json.put("bbs_type", bbsType)
        json.put("meta", EventReporter.buildMeta())

        DefaultAppTracker.apply {
            json.put("launch_id", launchId)
            json.put("session_id", sessionId)
        }

        json.put("timestamp", System.currentTimeMillis() / 1000)
    }
}
