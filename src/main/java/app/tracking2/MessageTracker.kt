/*
 * Builds analytics events for message inbox interactions and queues them on LoghubLogger under the
 * logger event name "event". Each tracking method fills a JSON object with its event type and
 * fields, then appends device metadata from getCommonParams and hands the object to sendEvent.
 * Unlike GameMessageTracker, the metadata comes from buildDeviceMeta and the logger is called with
 * three arguments.
 */
package app.tracking2

import app.analytics.ShareTracker
import app.json2.JsonBuilder
import app.json2.jsonObject
import app.loghub.LoghubLogger
import org.json.JSONObject
import kotlin.jvm.JvmStatic

/**
 * Tracking API for message events using LoghubLogger
 */
object MessageTracker {
    private const val EVENT = "event"
    private const val GAME_ID = "game_id"
    private const val CONTENT_ID = "content_id"

    /**
     * flush defaults to false and no caller in this object overrides it, so every event here is
     * only queued.
     */
    private fun sendEvent(obj: JSONObject, eventName: String, flush: Boolean = false) {
        LoghubLogger.enqueueJsonObject(obj, eventName, flush)
    }

    @JvmStatic
    fun trackMessageInformClick(
        contentId: String,
        newsId: String,
        gameId: String,
        gameCollectionId: String,
        sessionGameId: String,
        sessionGameName: String,
        sessionMessageType: String,
        messageType: String
    ) {
        val obj = jsonObject {
            put(EVENT, "message_inform_click")
            put(CONTENT_ID, contentId)
            put("news_id", newsId)
            put(GAME_ID, gameId)
            put("game_collect_id", gameCollectionId)
            put("session_game_id", sessionGameId)
            put("session_game_name", sessionGameName)
            put("session_message_type", sessionMessageType)
            put("message_type", messageType)

            // Metadata entries are added after the click fields, within the same builder.
            getCommonParams().invoke(this)
        }
        sendEvent(obj, EVENT)
    }

    @JvmStatic
    fun trackMessageInformTopIconClick(isInform: Boolean, displayType: String) {
        val obj = jsonObject {
            put(EVENT, "message_inform_top_icon_click")
            put("is_inform", isInform)
            put("display_type", displayType)

            getCommonParams().invoke(this)
        }
        sendEvent(obj, EVENT)
    }

    /**
     * Accepts any event string, so callers can log events that have no dedicated method here, with
     * only device metadata added.
     */
    @JvmStatic
    fun trackEvent(event: String) {
        val obj = jsonObject {
            put(EVENT, event)

            getCommonParams().invoke(this)
        }
        sendEvent(obj, EVENT)
    }

    // Copies every device meta entry into the event as a string value
    fun getCommonParams(): JsonBuilder.() -> Unit = {
        val meta = ShareTracker.buildDeviceMeta()
        val keys = meta.keys()
        while (keys.hasNext()) {
            // getCommonParams is public, so other code can apply the same metadata to its own
            // builder, and each invocation calls buildDeviceMeta afresh.
            val key = keys.next().toString()
            put(key, meta.getString(key))
        }
    }

    private const val EVENT_KEY = "event"
}
