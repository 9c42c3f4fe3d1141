/*
 * Writes one analytics event into a JsonBuilder the caller supplies: the given event name, a fixed
 * location, the referenced user id, meta from EventReporter.buildMeta, the tracker's ids and a
 * timestamp.
 */
package app.analytics3

import app.json2.JsonBuilder
import app.tracking.DefaultAppTracker

class ApplyConditionPageEvent(
    private val event: String,
    private val userId: String
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("event", event)
        json.put("location", "申请基本条件页")
        json.put("ref_user_id", userId)

        json.put("meta", EventReporter.buildMeta())
        DefaultAppTracker.apply {
            json.put("launch_id", launchId)
            json.put("session_id", sessionId)
        }

        // Long division by 1000 keeps whole seconds, so 1234567 ms becomes 1234.
        json.put("timestamp", System.currentTimeMillis() / 1000)
    }
}
