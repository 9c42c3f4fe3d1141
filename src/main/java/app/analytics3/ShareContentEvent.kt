/*
 * Records an action on the share panel for one piece of content, writing the caller's event name
 * with the referenced user, content type and id, bbs id and type, meta, tracker ids and a seconds
 * timestamp; every field is written even when empty.
 */
package app.analytics3

import app.json2.JsonBuilder
import app.tracking.DefaultAppTracker

class ShareContentEvent(
    private val event: String,
    private val userId: String,
    private val contentType: String,
    private val contentId: String,
    private val bbsId: String,
    private val bbsType: String,
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("location", "分享面板")
        json.put("event", event)
        json.put("meta", EventReporter.buildMeta())
        json.put("ref_user_id", userId)
        json.put("content_type", contentType)
        json.put("content_id", contentId)
        json.put("bbs_id", bbsId)
        json.put("bbs_type", bbsType)

        DefaultAppTracker.apply {
            json.put("launch_id", launchId)
            json.put("session_id", sessionId)
        }

        json.put("timestamp", System.currentTimeMillis() / 1000)
    }
}
