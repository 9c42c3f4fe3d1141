/*
 * Records a cancel on the detail share panel with only a fixed event and location, meta, tracker
 * ids and a timestamp; it holds no state.
 */
package app.analytics3

import app.json2.JsonBuilder
import app.tracking.DefaultAppTracker

class ShareDetailPanelCancelEvent : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("location", "分享面板")
        json.put("event", "click_detail_share_panel_cancel")
        json.put("meta", EventReporter.buildMeta())

        DefaultAppTracker.apply {
            json.put("launch_id", launchId)
            json.put("session_id", sessionId)
        }

        json.put("timestamp", System.currentTimeMillis() / 1000)
    }
}
