/*
 * Records a share_type event on the share panel carrying the given share type, meta, the tracker's
 * launch and session ids and a seconds timestamp.
 */
package app.analytics3

import app.json2.JsonBuilder
import app.tracking.DefaultAppTracker

class ShareTypeEvent(
    private val shareType: String
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("location", "分享面板")
        json.put("event", "share_type")
        json.put("meta", EventReporter.buildMeta())
        json.put("share_type", shareType)

        DefaultAppTracker.apply {
            json.put("launch_id", launchId)
            json.put("session_id", sessionId)
        }

        json.put("timestamp", System.currentTimeMillis() / 1000)
    }
}
