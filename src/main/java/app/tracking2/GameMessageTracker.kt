/*
 * Builds analytics events for game activity and message inbox screens and queues them on
 * LoghubLogger. Each public method fills a JSON object through the jsonObject builder with its
 * event type under "event" and its own fields. It then applies commonParams to append device
 * metadata and passes the result to sendEvent. The object keeps no state between calls, so the
 * methods can be called in any order.
 */
package app.tracking2

import app.analytics.ShareTracker
import app.json2.JsonBuilder
import app.json2.jsonObject
import app.loghub.LoghubLogger
import org.json.JSONObject
import kotlin.jvm.JvmStatic

/**
 * Tracking API for game message events using LoghubLogger
 */
object GameMessageTracker {
    private const val EVENT = "event"
    private const val GAME_ID = "game_id"
    private const val GAME_NAME = "game_name"
    private const val ENTRANCE = "entrance"

    // Copies every device meta entry into the event as a string value
    private fun commonParams(): JsonBuilder.() -> Unit = {
        val meta = ShareTracker.buildDeviceMetaWithOaid()
        val keys = meta.keys()
        while (keys.hasNext()) {
            // Device meta is rebuilt each time the returned lambda runs, so each event carries
            // values read when it is tracked. Here the meta comes from buildDeviceMetaWithOaid
            // rather than the buildDeviceMeta that MessageTracker uses.
            val key = keys.next().toString()
            put(key, meta.getString(key))
        }
    }

    /**
     * The logger event name defaults to the constant "event" for every caller here, so the
     * specific event type travels only in the JSON's event field. flush stays false because no
     * caller overrides it.
     */
    private fun sendEvent(obj: JSONObject, eventName: String = EVENT, flush: Boolean = false) {
        // The fourth argument is always true here, while MessageTracker calls the three-argument
        // form.
        LoghubLogger.enqueueJsonObject(obj, eventName, flush, true)
    }

    /**
     * JvmStatic lets Java code call these trackers as static methods on the class instead of going
     * through INSTANCE.
     */
    @JvmStatic
    fun trackGameActivityClick(
        source: String,
        id: String?,
        idType: String?,
        sequence: Int,
        button: String,
        gameId: String?,
        gameName: String
    ) {
        val obj = jsonObject {
            put(EVENT, "game_activity_click")
            put("source", source)
            put("id", id)
            put("id_type", idType)
            put("sequence", sequence)
            put("button", button)
            put(GAME_ID, gameId)
            put(GAME_NAME, gameName)
            // Device metadata is applied after the event's own fields, inside the same builder
            // receiver.
            commonParams().invoke(this)
        }
        sendEvent(obj)
    }

    @JvmStatic
    fun trackGameActivityEnter(source: String, countNum: Int) {
        val obj = jsonObject {
            put(EVENT, "game_activity_enter")
            put("source", source)
            put("count_num", countNum)
            commonParams().invoke(this)
        }
        sendEvent(obj)
    }

    @JvmStatic
    fun trackMessageInformClean(sessionNum: Int, countNum: Int) {
        val obj = jsonObject {
            put(EVENT, "message_inform_clean")
            put("session_num", sessionNum)
            put("count_num", countNum)
            commonParams().invoke(this)
        }
        sendEvent(obj)
    }

    @JvmStatic
    fun trackMessageInformMessageClick(
        source: String,
        type: String,
        gameId: String,
        gameName: String,
        sequence: Int,
        isTop: Boolean,
        countNum: Int,
        button: String
    ) {
        val obj = jsonObject {
            put(EVENT, "message_inform_message_click")
            put("source", source)
            put("message_type", type)
            put(GAME_ID, gameId)
            put(GAME_NAME, gameName)
            put("sequence", sequence)
            put("is_top", isTop)
            put("count_num", countNum)
            put("button", button)
            commonParams().invoke(this)
        }
        sendEvent(obj)
    }

    @JvmStatic
    fun trackMessageInformEnterMessage(source: String, countNum: Int) {
        val obj = jsonObject {
            put(EVENT, "message_inform_enter_message")
            put("source", source)
            put("count_num", countNum)
            commonParams().invoke(this)
        }
        sendEvent(obj)
    }
}
