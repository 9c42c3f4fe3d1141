/*
 * Builds one flat JSON object per user action and hands it to LoghubLogger through sendEvent. Each
 * logger takes the same three steps in the same order: it puts the event name under "event" plus
 * its own fields, then runs commonParams to append device fields, then calls sendEvent. No logger
 * keeps state between calls.
 */
package app.analytics

import app.json2.JsonBuilder
import app.json2.jsonObject
import app.loghub.LoghubLogger
import org.json.JSONObject

object EventLogger {
    /**
     * Serves both as the JSON key that carries the event name and, through sendEvent's default, as
     * the name of the log store the object goes to.
     */
    const val EVENT_KEY = "event"

    /**
     * Runs on every event, so device data is fetched again each time rather than cached. Each key
     * of the returned object is copied to the top level with its value read through getString, so
     * the values arrive as text.
     */
    val commonParams = { json: JsonBuilder ->
        val deviceInfo = ShareTracker.buildDeviceMetaWithOaid()
        deviceInfo.keys().forEach { key ->
            json.put(key, deviceInfo.getString(key))
        }
    }

    /**
     * Every logger in this object calls it with the defaults, so all of them go to the "event"
     * store with immediate left false.
     */
    fun sendEvent(jsonObject: JSONObject,
                  logStore: String = EVENT_KEY,
                  immediate: Boolean = false) {
        LoghubLogger.enqueueJsonObject(jsonObject, logStore, immediate)
    }

    fun logStoragePermissionClick(action: String) {
        val eventObject = jsonObject {
            put(EVENT_KEY, "storage_permission_pop_click")
            put("button", action)
            commonParams(this)
        }
        sendEvent(eventObject)
    }

    fun logStoragePermissionShow() {
        val eventObject = jsonObject {
            put(EVENT_KEY, "storage_permission_pop_show")
            commonParams(this)
        }
        sendEvent(eventObject)
    }

    fun logGameInstall(gameId: String, gameName: String, trigger: String) {
        val eventObject = jsonObject {
            put(EVENT_KEY, "game_install")
            put("game_name", gameName)
            put("game_id", gameId)
            put("trigger", trigger)
            commonParams(this)
        }
        sendEvent(eventObject)
    }

    fun logGameInstallComplete(gameId: String, gameName: String) {
        val eventObject = jsonObject {
            put(EVENT_KEY, "game_install_complete")
            put("game_name", gameName)
            put("game_id", gameId)
            commonParams(this)
        }
        sendEvent(eventObject)
    }

    fun logGameUninstallComplete(gameId: String, gameName: String) {
        val eventObject = jsonObject {
            put(EVENT_KEY, "game_uninstall_complete")
            put("game_name", gameName)
            put("game_id", gameId)
            commonParams(this)
        }
        sendEvent(eventObject)
    }

    fun logNightModeSwitch(isAutoSwitch: Boolean, isNightMode: Boolean) {
        val eventObject = jsonObject {
            put(EVENT_KEY, "night_mode_switch")
            // Booleans are put as JSON booleans, unlike the device fields, which arrive as
            // strings.
            put("is_auto_switch", isAutoSwitch)
            put("is_night_mode", isNightMode)
            commonParams(this)
        }
        sendEvent(eventObject)
    }

    fun logPluginInstallPopClick(gameId: String, gameName: String, platform: String, buttonName: String) {
        val eventObject = jsonObject {
            put(EVENT_KEY, "plugin_install_pop_click")
            put("game_name", gameName)
            put("game_id", gameId)
            put("platform", platform)
            put("button_name", buttonName)
            commonParams(this)
        }
        sendEvent(eventObject)
    }

    fun logPluginInstallPopShow(gameId: String, gameName: String, platform: String) {
        val eventObject = jsonObject {
            put(EVENT_KEY, "plugin_install_pop_show")
            put("game_name", gameName)
            put("game_id", gameId)
            put("platform", platform)
            commonParams(this)
        }
        sendEvent(eventObject)
    }

    /**
     * 用户在设置页面或者手机系统开关夜间模式
     *
     * @param isOn 用户打开or关闭
     */
    @JvmStatic
    fun logHaloSelfNightModeOsSwitch(isOn: Boolean) {
        // The @JvmStatic above lets Java call this as a static method; the other loggers here lack
        // it, so Java must reach them through EventLogger.INSTANCE.
        val eventObject = jsonObject {
            put(EVENT_KEY, "halo_self_night_mode_os_switch")
            put("is_on", isOn)
            commonParams(this)
        }
        sendEvent(eventObject)
    }
}
