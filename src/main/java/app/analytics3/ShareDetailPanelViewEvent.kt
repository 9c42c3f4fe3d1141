/*
 * Records a view of the detail share panel, tagged with the given entrance along with meta, the
 * tracker's launch and session ids and a seconds timestamp.
 */
package app.analytics3

import app.json2.JsonBuilder
import app.tracking.DefaultAppTracker

class ShareDetailPanelViewEvent(
    private val entrance: String
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("location", "分享面板")
        json.put("event", "view_detail_share_panel")
        json.put("meta", EventReporter.buildMeta())
        json.put("entrance", entrance)

        DefaultAppTracker.apply {
            json.put("launch_id", launchId)
            json.put("session_id", sessionId)
        }

        json.put("timestamp", System.currentTimeMillis() / 1000)
    }
}
