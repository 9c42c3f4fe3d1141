/*
 * Builds share, collection and appointment-reminder events as JSON objects and stamps each with
 * the current Unix time in seconds. It then queues them with LoghubLogger under a log store chosen
 * per event.
 */
package app.analytics

import app.json2.JsonBuilder
import app.json2.jsonObject
import app.loghub.LoghubLogger
import app.tracking.DefaultAppTracker
import com.gh.gamecenter.common.entity.AdditionalParamsEntity
import org.json.JSONObject

object ShareEventLogger {
    const val EVENT_KEY = "event"
    const val TIMESTAMP_KEY = "timestamp"

    /**
     * Flattens the device data from ShareTracker.buildDeviceMeta into top-level string fields;
     * logShareResult uses the same data but nests it under "meta" instead.
     */
    private val commonFiller = { json: JsonBuilder ->
        val deviceInfo = ShareTracker.buildDeviceMeta()
        deviceInfo.keys().forEach { key ->
            json.put(key, deviceInfo.getString(key))
        }
    }

    private fun sendEvent(eventObject: JSONObject, logStore: String, immediate: Boolean = false) {
        LoghubLogger.enqueueJsonObject(eventObject, logStore, immediate)
    }

    @JvmStatic
    fun logShareResult(
        additionalParams: AdditionalParamsEntity? = null, shareResult: Boolean) {
        val eventObject = jsonObject {
            put("location", "分享面板")
            put(EVENT_KEY, "share_result")
            put("meta", ShareTracker.buildDeviceMeta())
            put("share_success", shareResult)

            // With null params, all five content fields are left out rather than written as nulls.
            additionalParams?.let {
                put("content_type", it.contentType)
                put("content_id", it.contentId)
                put("bbs_id", it.bbsId)
                put("bbs_type", it.bbsType)
                put("ref_user_id", it.refUserId)
            }

            put("launch_id", DefaultAppTracker.launchId)
            put("session_id", DefaultAppTracker.sessionId)
            // Integer division drops the milliseconds, for example 12345 ms becomes 12.
            put(TIMESTAMP_KEY, System.currentTimeMillis() / 1000)
        }
        sendEvent(eventObject, "bbs_community")
    }

    @JvmStatic
    fun logCollectEvent(event: String, title: String, id: String, shareType: String = "") {
        val eventObject = jsonObject {
            put(EVENT_KEY, event)
            put("game_collect_title", title)
            put("game_collect_id", id)
            // An empty shareType, which is the default, leaves share_type out of the object.
            if (shareType.isNotEmpty()) {
                put("share_type", shareType)
            }

            put(TIMESTAMP_KEY, System.currentTimeMillis() / 1000)
            commonFiller(this)
        }
        sendEvent(eventObject, "event")
    }

    @JvmStatic
    fun logAppointmentWechatRemindConfigClick(isBind: Boolean, isFollow: Boolean, isRemind: Boolean) {
        val eventObject = jsonObject {
            put(EVENT_KEY, "appointment_wechat_remind_config_click")
            put("wechat_is_bind", isBind)
            put("wechat_is_follow", isFollow)
            put("wechat_is_remind", isRemind)

            put(TIMESTAMP_KEY, System.currentTimeMillis() / 1000)
            commonFiller(this)
        }
        sendEvent(eventObject, "appointment")
    }
}
