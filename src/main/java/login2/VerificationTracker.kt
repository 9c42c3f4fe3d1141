/*
 * Sends analytics events to the log hub queue. reportVerificationFinished builds the event JSON,
 * then appends device metadata through the lambda from getExtrasAppender.
 */
package login2

import app.analytics.ShareTracker
import app.json2.JsonBuilder
import app.json2.jsonObject
import app.loghub.LoghubLogger
import org.json.JSONObject

object VerificationTracker {

    const val EVENT_KEY = "event"

    /**
     * 上报事件
     * @param payload 事件载体
     * @param eventKey 事件字段，默认是 event
     * @param fromSDK 是否来自SDK调用
     */
    fun sendEvent(payload: JSONObject, eventKey: String = EVENT_KEY, fromSDK: Boolean = false) {
        LoghubLogger.enqueueJsonObject(payload, eventKey = eventKey, fromSDK = fromSDK)
    }

    /**
     * 实名认证流程完成
     */
    fun reportVerificationFinished(isForced: Boolean, result: Int) {
        sendEvent(jsonObject {
            put("event", "verification_finished")
            // trigger is an empty string for a voluntary verification.
            put("trigger", if (isForced) "实名认证流程" else "")
            put("result", result)
            // Whole seconds, e.g. 12345 ms becomes 12.
            put("timestamp", System.currentTimeMillis() / 1000)
            getExtrasAppender().invoke(this)
        })
    }

    /**
     * Device metadata is read each time the lambda runs, not when it is created, and every value
     * is copied as a string under its own key.
     */
    fun getExtrasAppender(): (JsonBuilder.() -> Unit) = {
        val appDeviceInfo = ShareTracker.buildDeviceMeta()
        appDeviceInfo.keys().iterator().forEach { key ->
            put(key.toString(), appDeviceInfo.getString(key.toString()))
        }
    }
}
