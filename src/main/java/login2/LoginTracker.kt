/*
 * Builds login-flow analytics events as JSON and hands each one to LoghubLogger to be queued.
 * Every public track method writes an event name under "event", at most one event-specific field,
 * and then the device metadata from commonFields. It finishes by calling report with the default
 * key and flags.
 */
package login2

import app.analytics.ShareTracker
import app.json2.JsonBuilder
import app.json2.jsonObject
import app.loghub.LoghubLogger
import org.json.JSONObject

object LoginTracker {

    /**
     * Key under which every event name is stored, and also the default key that report passes to
     * the logger.
     */
    private const val EVENT_KEY = "event"

    fun report(json: JSONObject, key: String?=EVENT_KEY, isWuweiNeedSend: Boolean=false) {
        LoghubLogger.enqueueJsonObject(json, key, isWuweiNeedSend, true)
    }

    fun trackLoginType(loginType: String) {
        val json = jsonObject {
            put(EVENT_KEY, "fast_login_choice")
            put("login_type", loginType)
            commonFields(this)
        }
        report(json)
    }

    fun trackEvent(event: String) {
        val json = jsonObject {
            put(EVENT_KEY, event)
            commonFields(this)
        }
        report(json)
    }

    fun trackLoginResult(loginResult: String) {
        val json = jsonObject {
            put(EVENT_KEY, "fast_login_result")
            put("button_type", loginResult)
            commonFields(this)
        }
        return report(json, EVENT_KEY)
    }

    fun trackButtonClick(buttonType: String) {
        val json = jsonObject {
            put(EVENT_KEY, "login_privacy_policy_pop_click")
            put("button_type", buttonType)
            commonFields(this)
        }
        report(json)
    }

    fun trackLoginSource(loginSource: String) {
        val json = jsonObject {
            put(EVENT_KEY, "mobile_number_verification_click")
            put("login_source", loginSource)
            commonFields(this)
        }
        report(json)
    }

    /**
     * Copies every key of the device-meta object into the builder as a string, after the event's
     * own fields have already been put.
     */
    private fun commonFields(json: JsonBuilder) {
        val metaJson = ShareTracker.buildDeviceMetaWithOaid()
        metaJson.keys().forEach { key ->
            json.put(key, metaJson.getString(key))
        }
    }


}
