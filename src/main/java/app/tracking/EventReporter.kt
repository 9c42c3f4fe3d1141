package app.tracking

import android.content.Context
import app.analytics.DarkModeManager
import app.device.DeviceInfo
import app.loghub.LoghubLogger
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.core.provider.IAppProvider
import org.json.JSONException
import org.json.JSONObject

/**
 * Builds event envelopes of event, payload, meta and timestamp and queues them on the
 * launch_activity channel.
 */
object EventReporter {
    const val ACTIVITY_CHANNEL = "launch_activity"

    /**
     * {
     *   "event": "app_launch", // 事件标识
     *   "payload": { // 业务数据
     *     "launch_id": "****", // 本次启动的唯一标识
     *     "session_id", "****", // 本次会话的唯一标识
     *     "package_name": "***", // 包名
     *     "app_name": "***", // 应用名
     *     "is_night_mode": "***", // 是否夜间模式
     *     "is_night_mode_auto_switch": "***" // 是否夜间模式自动切换
     *   },
     *   "meta": {
     *     "jnfj": "****",
     *     "user_id": "****",     // 用户ID
     *     "dia": "****",
     *     "gid": "****",         // gid
     *     "model": "****",       // 机型
     *     "manufacturer": "****", // 制造商
     *     "channel": "****",     // 渠道
     *     "app_version": "****",     // 应用版本
     *     "android_version": "****",  // 系统版本
     *     "oaid": "****",        // oaid
     *     "network": "****"      // 网络
     *   },
     *   "timestamp": "****" // 时间戳，精确到（秒）
     * }
     */
    @JvmStatic
    fun reportAppLaunch(context: Context) {
        val envelope = JSONObject()
        val payload = JSONObject()

        // The provider may be missing or of another type; then app_name is put as null, which
        // leaves the key out of the JSONObject.
        val provider =
                ARouter.getInstance().build("/services/app").navigation() as? IAppProvider
        try {
            payload.put("launch_id", DefaultAppTracker.launchId)
            payload.put("session_id", DefaultAppTracker.sessionId)
            payload.put("package_name", context.packageName)
            payload.put("app_name", provider?.getUserAgent())
            payload.put("is_night_mode", DarkModeManager.isSystemDarkMode(context))
            payload.put("is_night_mode_auto_switch", DarkModeManager.isFollowSystemEnabled())
            envelope.put("event", "app_launch")
            envelope.put("payload", payload)
            envelope.put("meta", buildMetaJson())
        } catch (ignored: Throwable) {
        }

        // Launch, launch success, app visible and app invisible pass withMeta = true; tab and
        // activity events pass false while still embedding their own meta object.
        send(envelope, withMeta = true)
    }

    /**
     * {
     *   "event": "app_launch_successful", // 事件标识
     *   "payload": { // 业务数据
     *     "launch_id": "****", // 本次启动的唯一标识
     *     "session_id", "****" // 本次会话的唯一标识
     *   },
     *   "meta": {
     *     "jnfj": "****",
     *     "user_id": "****",     // 用户ID
     *     "dia": "****",
     *     "gid": "****",         // gid
     *     "model": "****",       // 机型
     *     "manufacturer": "****", // 制造商
     *     "channel": "****",     // 渠道
     *     "app_version": "****",     // 应用版本
     *     "android_version": "****",  // 系统版本
     *     "oaid": "****",        // oaid
     *     "network": "****"      // 网络
     *   },
     *   "timestamp": "****" // 时间戳，精确到（秒）
     * }
     */
    @JvmStatic
    fun reportAppLaunchSuccessful() {
        val envelope = JSONObject()
        val payload = JSONObject()

        try {
            payload.put("launch_id", DefaultAppTracker.launchId)
            payload.put("session_id", DefaultAppTracker.sessionId)
            envelope.put("event", "app_launch_successful")
            envelope.put("payload", payload)
            envelope.put("meta", buildMetaJson())
        } catch (ignored: Throwable) {
        }

        send(envelope, withMeta = true)
    }

    /**
     * {
     *   "event": "home_tab_select", // 事件标识
     *   "payload": { // 业务数据
     *     "launch_id": "****", // 本次启动的唯一标识
     *     "session_id", "****", // 本次会话的唯一标识
     *     "tab_position": "***", // tab位置
     *     "tab_content": "***" // tab内容
     *   },
     *   "meta": {
     *     "jnfj": "****",
     *     "user_id": "****",     // 用户ID
     *     "dia": "****",
     *     "gid": "****",         // gid
     *     "model": "****",       // 机型
     *     "manufacturer": "****", // 制造商
     *     "channel": "****",     // 渠道
     *     "app_version": "****",     // 应用版本
     *     "android_version": "****",  // 系统版本
     *     "oaid": "****",        // oaid
     *     "network": "****"      // 网络
     *   },
     *   "timestamp": "****" // 时间戳，精确到（秒）
     * }
     */
    @JvmStatic
    fun reportHomeTabSelect(tabPosition: Int, tabContent: String) {
        val envelope = JSONObject()
        val payload = JSONObject()

        try {
            payload.put("launch_id", DefaultAppTracker.launchId)
            payload.put("session_id", DefaultAppTracker.sessionId)
            payload.put("tab_position", tabPosition)
            payload.put("tab_content", tabContent)
            envelope.put("event", "home_tab_select")
            envelope.put("payload", payload)
            envelope.put("meta", buildMetaJson())
        } catch (ignored: Throwable) {
        }

        send(envelope, withMeta = false)
    }

    private fun buildMetaJson(): JSONObject {
        // Positional destructuring of the device meta: the fourteen slots must stay in the order
        // of its components, or fields are silently swapped.
        val (_, _, model, manufacturer, _, _, androidVersion, network, _, gid, oaid, channel, version, userId) = DeviceInfo.getDeviceMeta()

        val jsonObject = JSONObject()
        try {
            // The encoded Android id and the device id are read directly rather than from the
            // destructured meta.
            jsonObject.put("dia", DeviceInfo.getEncodedAndroidId())
            jsonObject.put("android_version", androidVersion) // 系统版本
            jsonObject.put("app_version", version) // 版本
            jsonObject.put("channel", channel) // 渠道
            jsonObject.put("gid", gid)
            jsonObject.put("oaid", oaid) // 广告ID
            jsonObject.put("jnfj", DeviceInfo.getDeviceId())
            jsonObject.put("manufacturer", manufacturer) // 厂商
            jsonObject.put("model", model) // 机型
            jsonObject.put("network", network) // 网络
            jsonObject.put("user_id", userId) // 玩家ID
        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }

        return jsonObject
    }

    /**
     * {
     *   "event": "activity_visible",
     *   "payload": { // 业务数据
     *     "launch_id": "****", // 本次启动的唯一标识
     *     "session_id", "****", // 本次会话的唯一标识
     *     "activity_id": "****", // activity 唯一标识
     *     "activity_name": "***", // activity名字
     *     // 当期页面的一级业务id
     *     "activity_primary_business_id":
     *     // 当期页面的二级业务id 部分页面有
     *     "activity_secondary_business_id":
     *   },
     *   "meta": {
     *     "jnfj": "****",
     *     "user_id": "****",     // 用户ID
     *     "dia": "****",
     *     "gid": "****",         // gid
     *     "model": "****",       // 机型
     *     "manufacturer": "****", // 制造商
     *     "channel": "****",     // 渠道
     *     "app_version": "****",     // 应用版本
     *     "android_version": "****",  // 系统版本
     *     "oaid": "****",        // oaid
     *     "network": "****"      // 网络
     *   },
     *   "timestamp": "****" // 时间戳，精确到（秒）
     * }
     */
    fun reportActivityVisible(
            activityId: String,
            activityName: String,
            business: Pair<String, String>? = null
    ) {
        val envelope = JSONObject()
        val payload = JSONObject()

        try {
            payload.put("launch_id", DefaultAppTracker.launchId)
            payload.put("session_id", DefaultAppTracker.sessionId)
            payload.put("activity_id", activityId)
            payload.put("activity_name", activityName)
            // With no business pair both business id keys are left out of the payload.
            business?.let {
                payload.put("activity_primary_business_id", it.first)
                // The secondary id is optional: an empty string leaves the key out, while an empty
                // primary id is still sent.
                if (it.second.isNotEmpty()) {
                    payload.put("activity_secondary_business_id", it.second)
                }
            }
            envelope.put("event", "activity_visible")
            envelope.put("payload", payload)
            envelope.put("meta", buildMetaJson())
        } catch (ignored: Throwable) {
        }

        // Sent without extra meta, like the invisible and tab events; the meta built above is
        // still inside the envelope.
        send(envelope, withMeta = false)
    }

    /**
     * {
     *   "event": "activity_invisible", // 事件标识
     *   "payload": { // 业务数据
     *     "launch_id": "****", // 本次启动的唯一标识
     *     "session_id", "****", // 本次会话的唯一标识
     *     "activity_id": "****", // activity 唯一标识
     *     "activity_name": "***", // activity名字
     *     // 当期页面的一级业务id
     *     "activity_primary_business_id":
     *     // 当期页面的二级业务id 部分页面有
     *     "activity_secondary_business_id":
     *   },
     *   "meta": {
     *     "jnfj": "****",
     *     "user_id": "****",     // 用户ID
     *     "dia": "****",
     *     "gid": "****",         // gid
     *     "model": "****",       // 机型
     *     "manufacturer": "****", // 制造商
     *     "channel": "****",     // 渠道
     *     "app_version": "****",     // 应用版本
     *     "android_version": "****",  // 系统版本
     *     "oaid": "****",        // oaid
     *     "network": "****"      // 网络
     *   },
     *   "timestamp": "****" // 时间戳，精确到（秒）
     * }
     */
    fun reportActivityInvisible(
            activityId: String,
            activityName: String,
            business: Pair<String, String>? = null
    ) {
        val envelope = JSONObject()
        val payload = JSONObject()

        try {
            payload.put("launch_id", DefaultAppTracker.launchId)
            payload.put("session_id", DefaultAppTracker.sessionId)
            payload.put("activity_id", activityId)
            payload.put("activity_name", activityName)
            // Same rule as the visible event, so the two halves of a start/stop pair carry
            // matching business fields.
            business?.let {
                payload.put("activity_primary_business_id", it.first)
                if (it.second.isNotEmpty()) {
                    payload.put("activity_secondary_business_id", it.second)
                }
            }
            envelope.put("event", "activity_invisible")
            envelope.put("payload", payload)
            envelope.put("meta", buildMetaJson())
        } catch (ignored: Throwable) {
        }

        send(envelope, withMeta = false)
    }

    /**
     * {
     *   "event": "app_visible", // 事件标识
     *   "payload": { // 业务数据
     *     "launch_id": "****", // 本次启动的唯一标识
     *     "session_id", "****", // 本次会话的唯一标识
     *     "interval": "****" // 间隔
     *   },
     *   "meta": {
     *     "jnfj": "****",
     *     "user_id": "****",     // 用户ID
     *     "dia": "****",
     *     "gid": "****",         // gid
     *     "model": "****",       // 机型
     *     "manufacturer": "****", // 制造商
     *     "channel": "****",     // 渠道
     *     "app_version": "****",     // 应用版本
     *     "android_version": "****",  // 系统版本
     *     "oaid": "****",        // oaid
     *     "network": "****"      // 网络
     *   },
     *   "timestamp": "****" // 时间戳，精确到（秒）
     * }
     */
    fun reportAppVisibleStart() {
        // The first visible report after start uses interval 0, telling it apart from later
        // returns that give a real interval.
        reportAppVisible(0L)
    }

    /**
     * Carries only launch and session ids; the interval is reported on the next app_visible.
     */
    fun reportAppInvisible() {
        val envelope = JSONObject()
        val payload = JSONObject()

        try {
            payload.put("launch_id", DefaultAppTracker.launchId)
            payload.put("session_id", DefaultAppTracker.sessionId)
            envelope.put("event", "app_invisible")
            envelope.put("payload", payload)
            envelope.put("meta", buildMetaJson())
        } catch (ignored: Throwable) {
        }

        send(envelope, withMeta = true)
    }

    fun reportAppVisible(interval: Long) {
        val envelope = JSONObject()
        val payload = JSONObject()

        try {
            payload.put("launch_id", DefaultAppTracker.launchId)
            payload.put("session_id", DefaultAppTracker.sessionId)
            // Put as a long number, unlike the quoted string shown in the format note above.
            payload.put("interval", interval)
            envelope.put("event", "app_visible")
            envelope.put("payload", payload)
            envelope.put("meta", buildMetaJson())
        } catch (ignored: Throwable) {
        }

        send(envelope, withMeta = true)
    }

    private fun send(envelope: JSONObject, withMeta: Boolean) {
        // 单位：秒
        envelope.put("timestamp", System.currentTimeMillis() / 1000)
        // Every event uses the same channel, whatever its kind.
        LoghubLogger.enqueueJsonObject(envelope, ACTIVITY_CHANNEL, withMeta)
    }
}
