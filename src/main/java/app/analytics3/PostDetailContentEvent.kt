/*
 * Records an event on the post detail page at a fixed location, with the caller's event name,
 * meta, the referenced user, content type, bbs id and type, tracker ids and a seconds timestamp.
 */
package app.analytics3

import app.json2.JsonBuilder
import app.tracking.DefaultAppTracker

class PostDetailContentEvent(
    private val event: String,
    private val userId: String,
    private val contentType: String,
    private val bbsId: String,
    private val bbsType: String,
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("location", "帖子详情页")
        json.put("event", event)
        json.put("meta", EventReporter.buildMeta())

        json.put("ref_user_id", userId)
        json.put("content_type", contentType)
        json.put("bbs_id", bbsId)
        json.put("bbs_type", bbsType)

        DefaultAppTracker.apply {
            json.put("launch_id", launchId)
            json.put("session_id", sessionId)
        }

        json.put("timestamp", System.currentTimeMillis() / 1000)
    }
}
