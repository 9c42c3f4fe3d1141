/*
 * Records a finish click on a task at a fixed location, writing the task id and state, then meta,
 * the tracker's launch and session ids and a seconds timestamp into the caller's builder.
 */
package app.analytics3

import app.json2.JsonBuilder
import app.tracking.DefaultAppTracker

class ApplyTaskFinishClickEvent(
    private val taskId: String,
    private val taskState: String
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("event", "click_finish")
        json.put("location", "申请基本条件页")
        json.put("task_id", taskId)
        json.put("task_state", taskState)

        json.put("meta", EventReporter.buildMeta())
        // launchId and sessionId are read from DefaultAppTracker, because apply makes it the
        // receiver.
        DefaultAppTracker.apply {
            json.put("launch_id", launchId)
            json.put("session_id", sessionId)
        }

        json.put("timestamp", System.currentTimeMillis() / 1000)
    }
}
