/*
 * Records a sort click on the community activity page for one activity category, adding meta, the
 * tracker's launch and session ids and a seconds timestamp to the caller's builder.
 */
package app.analytics3

import app.json2.JsonBuilder
import app.tracking.DefaultAppTracker

class CommunityActivitySortClickEvent(
    private val categoryId: String,
): (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("event", "click_community_activity_sort")
        json.put("location", "活动页")
        json.put("activity_category_id", categoryId)
        json.put("meta", EventReporter.buildMeta())
        DefaultAppTracker.apply {
            json.put("launch_id", launchId)
            json.put("session_id", sessionId)
        }

        json.put("timestamp", System.currentTimeMillis() / 1000)
    }
}
