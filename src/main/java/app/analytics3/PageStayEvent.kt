/*
 * Records how long a page was viewed, with caller-supplied location and event, meta, the stay
 * time, bbs id and type, tracker ids and a timestamp, plus content fields only when they are set.
 */
package app.analytics3

import app.json2.JsonBuilder
import app.tracking.DefaultAppTracker

class PageStayEvent(
    private val location: String,
    private val event: String,
    private val stayTime: Long,
    private val bbsId: String,
    private val bbsType: String,
    private val contentType: String,
    private val contentId: String,
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("location", location)
        json.put("event", event)
        json.put("meta", EventReporter.buildMeta())
        // stayTime is written as given; no unit conversion happens here.
        json.put("stay_time", stayTime)
        json.put("bbs_id", bbsId)
        json.put("bbs_type", bbsType)
        DefaultAppTracker.apply {
            json.put("launch_id", launchId)
            json.put("session_id", sessionId)
        }

        json.put("timestamp", System.currentTimeMillis() / 1000)

        // Unlike bbs id and type, which are always written even when empty, an empty content type
        // or id leaves its key out.
        if (contentType.isNotEmpty()) {
            json.put("content_type", contentType)
        }

        if (contentId.isNotEmpty()) {
            json.put("content_id", contentId)
        }
    }
}
