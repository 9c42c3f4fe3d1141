/*
 * Records a view of the apply-member screen at a fixed location for one bbs id and type, adding
 * meta from EventReporter.buildMeta, the tracker's ids and a seconds timestamp.
 */
package app.analytics3

import app.json2.JsonBuilder
import app.tracking.DefaultAppTracker

class ViewApplyMemberEvent(
    private val bbsId: String,
    private val bbsType: String
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("event", "view_apply_member")
        json.put("location", "申请基本条件页")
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
