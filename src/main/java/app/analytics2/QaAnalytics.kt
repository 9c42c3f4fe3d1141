/*
 * Builds help-center Q&A analytics events as JSON and queues them with the log hub. Each track
 * method puts the event name and its own fields first. It then adds device metadata, the launch
 * and session ids read from DefaultAppTracker, and a timestamp, and passes the object to
 * sendEvent. sendEvent forwards it with the event key and immediate flag. commonParams is a
 * separate builder block that flattens device metadata into the top level of an object.
 */
package app.analytics2

import app.analytics.ShareTracker
import app.json2.JsonBuilder
import app.json2.jsonObject
import app.loghub.LoghubLogger
import app.tracking.DefaultAppTracker
import org.json.JSONObject

object QaAnalytics {
    /**
     * Shared field keys, so every event spells its common fields the same way.
     */
    const val EVENT = "event"
    const val META = "meta"
    const val TIMESTAMP = "timestamp"
    const val LAUNCH_ID = "launch_id"
    const val SESSION_ID = "session_id"
    const val CONTENT_ID = "content_id"
    const val CONTENT_TITLE = "content_title"
    const val HELP_ID = "help_id"
    const val QA_COLLECTION = "qa_collection"
    const val SEARCH_KEY = "search_key"


    /**
     * Hands the event JSON to the log hub.
     *
     * @param jsonObject The JSONObject representing the event to be logged.
     * @param eventKey The event key to be used for this event logging. Default value is "event".
     * @param immediate Passed on to the logger. Default value is false.
     */
    fun sendEvent(
        jsonObject: JSONObject,
        eventKey: String = QaAnalytics.EVENT,
        immediate: Boolean = false
    ) {
        // eventKey and immediate are passed through unchanged; what they mean is up to the logger.
        LoghubLogger.enqueueJsonObject(jsonObject, eventKey, immediate)
    }

    fun trackClickTitleMore(helpId: String, qaCollection: String) {
        sendEvent(jsonObject {
            put(EVENT, "qa_click_title_more")
            put(HELP_ID, helpId)
            put(QA_COLLECTION, qaCollection)
            // The whole device metadata object is nested under the single META key here, unlike
            // commonParams, which copies its keys to the top level.
            put(META, ShareTracker.buildDeviceMeta())
            put(LAUNCH_ID, DefaultAppTracker.launchId)
            put(SESSION_ID, DefaultAppTracker.sessionId)
            // Long division turns milliseconds into whole seconds and drops the remainder, so
            // 12999 ms becomes 12.
            put(TIMESTAMP, System.currentTimeMillis() / 1000)
        })
    }

    fun trackSearchClick(searchKey: String, isEmptyResult: Boolean) {
        sendEvent(jsonObject {
            put(EVENT, "qa_click_search_btn")
            put(SEARCH_KEY, searchKey)
            // Stored as a JSON boolean, not as text.
            put("is_empty_result", isEmptyResult)
            put(META, ShareTracker.buildDeviceMeta())
            put(LAUNCH_ID, DefaultAppTracker.launchId)
            put(SESSION_ID, DefaultAppTracker.sessionId)
            put(TIMESTAMP, System.currentTimeMillis() / 1000)
        })
    }

    fun trackSearchResultClick(
        searchKey: String,
        contentId: String,
        contentTitle: String,
        helpId: String
    ) {
        sendEvent(jsonObject {
            put(EVENT, "qa_click_search_result")
            put(SEARCH_KEY, searchKey)
            put(CONTENT_ID, contentId)
            put(CONTENT_TITLE, contentTitle)
            put(HELP_ID, helpId)
            put(META, ShareTracker.buildDeviceMeta())
            put(LAUNCH_ID, DefaultAppTracker.launchId)
            put(SESSION_ID, DefaultAppTracker.sessionId)
            put(TIMESTAMP, System.currentTimeMillis() / 1000)
        })
    }

    fun trackEnterContentDetail(clickLocation: String,
                                contentId: String,
                                contentTitle: String,
                                helpId: String,
                                pageName: String
    ) {
    sendEvent(jsonObject {
        put(EVENT, "qa_enter_content_detail")
        put("click_location", clickLocation)
        put(CONTENT_ID, contentId)
        put(CONTENT_TITLE, contentTitle)
        put(HELP_ID, helpId)
        put("page_name", pageName)
        put(META, ShareTracker.buildDeviceMeta())
        put(LAUNCH_ID, DefaultAppTracker.launchId)
        put(SESSION_ID, DefaultAppTracker.sessionId)
        put(TIMESTAMP, System.currentTimeMillis() / 1000)
        })
    }

    /**
     * Returns a receiver lambda, so a caller can run it inside any jsonObject builder to merge the
     * device metadata fields.
     */
    fun commonParams(): JsonBuilder.() -> Unit {
        return {
            val jsonObject = ShareTracker.buildDeviceMeta()
            // Each value is read with getString and put back as text, so values lose their
            // original JSON type.
            jsonObject.keys().forEach { key ->
                put(key.toString(), jsonObject.getString(key.toString()))
            }
        }
    }

}
