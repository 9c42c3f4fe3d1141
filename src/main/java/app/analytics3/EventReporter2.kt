/*
 * Builds flat JSON analytics records and queues each one on LoghubLogger under "score", with false
 * as the third argument. Every method puts the same shared fields (meta from
 * EventReporter.buildMeta, event, location, a timestamp in seconds, and the launch and session ids
 * from DefaultAppTracker), adds its own keys, then enqueues exactly once.
 */
package app.analytics3

import app.loghub.LoghubLogger
import app.tracking.DefaultAppTracker
import org.json.JSONObject

object EventReporter2 {

    fun logEvent(event: String, location: String) {
        // Passing null means no "entrance" key is written, because the let block is skipped.
        logEventWithEntrance(event, location, null)
    }

    fun logEventWithEntrance(event: String, location: String, entrance: String? = null) {
        val json = JSONObject()
        // If a put throws, filling stops early, but keys already put stay and the partial object
        // is still enqueued after the catch.
        try {
            json.put("meta", EventReporter.buildMeta())
            json.put("event", event)
            json.put("location", location)
            val currentTimeMillis = System.currentTimeMillis()
            // Integer division truncates milliseconds to whole seconds, so 12_999 ms gives 12.
            val seconds = (currentTimeMillis / 1000)
            json.put("timestamp", seconds)
            json.put("launch_id", DefaultAppTracker.launchId)
            json.put("session_id", DefaultAppTracker.sessionId)
            entrance?.let {
                json.put("entrance", it)
            }
        } catch (throwable: Throwable) {

        }
        LoghubLogger.enqueueJsonObject(json, "score", false)
    }

    fun logInviteResult(result: String, invitationType: String? = null) {
        val json = JSONObject()
        try {
            json.put("meta", EventReporter.buildMeta())
            json.put("event", "invite_result")
            json.put("location", "邀请途径面板")
            val currentTimeMillis = System.currentTimeMillis()
            val seconds = (currentTimeMillis / 1000)
            json.put("timestamp", seconds)
            json.put("launch_id", DefaultAppTracker.launchId)
            json.put("session_id", DefaultAppTracker.sessionId)
            json.put("invitation_result", result)
            // org.json removes a key when it is put with null, so a null invitationType leaves
            // "invitation_type" out of the record.
            json.put("invitation_type", invitationType)
        } catch (throwable: Throwable) {

        }
        LoghubLogger.enqueueJsonObject(json, "score", false)
    }

    fun logPendantEvent(event: String, location: String, pendentId: String, pendantType: String? = null) {
        val json = JSONObject()
        try {
            json.put("meta", EventReporter.buildMeta())
            json.put("event", event)
            json.put("location", location)
            val currentTimeMillis = System.currentTimeMillis()
            val seconds = (currentTimeMillis / 1000)
            json.put("timestamp", seconds)
            json.put("launch_id", DefaultAppTracker.launchId)
            json.put("session_id", DefaultAppTracker.sessionId)
            // "pendant_id" is always written, while "pendant_type" is only added when it is
            // non-null.
            json.put("pendant_id", pendentId)
            pendantType?.let {
                json.put("pendant_type", it)
            }
        } catch (throwable: Throwable) {

        }
        LoghubLogger.enqueueJsonObject(json, "score", false)
    }
}
