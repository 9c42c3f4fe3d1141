/*
 * Records a click on one item of a community activity list at a fixed location, writing the
 * category and activity ids, the item's sequence, its content type and id, meta, tracker ids and a
 * seconds timestamp.
 */
package app.analytics3

import app.json2.JsonBuilder
import app.tracking.DefaultAppTracker

class CommunityActivityClickEvent(
    private val categoryId: String,
    private val activityId: String,
    private val sequence: Int,
    private val contentType: String,
    private val contentId: String
): (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("event", "click_community_activity")
        json.put("location", "活动页")
        json.put("activity_category_id", categoryId)
        json.put("activity_id", activityId)
        // sequence is the only Int field here; every other value is a String.
        json.put("sequence", sequence)
        json.put("content_type", contentType)
        json.put("content_id", contentId)
        json.put("meta", EventReporter.buildMeta())
        DefaultAppTracker.apply {
            json.put("launch_id", launchId)
            json.put("session_id", sessionId)
        }

        json.put("timestamp", System.currentTimeMillis() / 1000)
    }
}
