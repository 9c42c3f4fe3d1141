package app.analytics2

import app.analytics.ShareTracker
import app.json2.JsonBuilder
import app.json2.jsonObject
import app.loghub.LoghubLogger
import org.json.JSONObject

object FeedbackTracker {

    const val eventKey = "event"

    /**
     * Hands the event JSON to the log hub.
     *
     * @param jsonObject The JSONObject representing the event to be logged.
     * @param eventKey The event key to be used for this event logging. Default value is "event".
     * @param immediate Passed on to the logger. Default value is false.
     */
    fun sendEvent(
        jsonObject: JSONObject,
        eventKey: String = FeedbackTracker.eventKey,
        immediate: Boolean = false
    ) = LoghubLogger.enqueueJsonObject(jsonObject, eventKey, immediate, true)


    /**
     * Device metadata is merged after the event fields, so a metadata key named event, type,
     * content_type or content replaces the value put above.
     */
    fun trackFeedback(type: String, contentType: String, content: String) {
       sendEvent(jsonObject {
            put("event", "feedback_commint")
            put("type", type)
            put("content_type", contentType)
            put("content", content)
            commonParams().invoke(this)
       })
    }

    /**
     * Copies each device meta entry as a top-level string field via getString.
     */
    private fun commonParams(): JsonBuilder.() -> Unit {
        return {
            val jsonObject = ShareTracker.buildDeviceMetaWithOaid()
            jsonObject.keys().forEach { key ->
                put(key.toString(), jsonObject.getString(key.toString()))
            }
        }
    }
}
