/*
 * As an object with no state, one shared instance serves every call; it writes the fixed event and
 * location, meta, tracker ids and a timestamp.
 */
package app.analytics3

import app.json2.JsonBuilder
import app.tracking.DefaultAppTracker

object CommunityActivityViewEvent: (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("event", "view_community_activity")
        json.put("location", "活动页")
        json.put("meta", EventReporter.buildMeta())

        DefaultAppTracker.apply {
            json.put("launch_id", launchId)
            json.put("session_id", sessionId)
        }

        json.put("timestamp", System.currentTimeMillis() / 1000)
    }
}
