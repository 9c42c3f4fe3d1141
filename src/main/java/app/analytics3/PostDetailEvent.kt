/*
 * The smallest post detail event: only the caller's event name, the fixed location, meta, tracker
 * ids and a timestamp go into the builder.
 */
package app.analytics3

import app.json2.JsonBuilder
import app.tracking.DefaultAppTracker

class PostDetailEvent(private val event: String) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("location", "帖子详情页")
        json.put("event", event)
        json.put("meta", EventReporter.buildMeta())

        DefaultAppTracker.apply {
            json.put("launch_id", launchId)
            json.put("session_id", sessionId)
        }

        json.put("timestamp", System.currentTimeMillis() / 1000)
    }
}
