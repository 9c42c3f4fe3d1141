package app.analytics

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.core.provider.ISensorsProvider
import org.json.JSONObject

/**
 * Resolved once, on first access, and the result is cached, including a null when the route yields
 * no ISensorsProvider.
 */
private val sensorsProvider: ISensorsProvider? by lazy {
    ARouter.getInstance().build("/sensors/sensors").navigation() as? ISensorsProvider
}

/**
 * Sends named events through the analytics provider; without one the event is dropped.
 */
object Analytics {

    @JvmStatic
    fun initialize(application: Application, channel: String?) {
        sensorsProvider?.initSensors(application, channel ?: "")
    }

    @JvmStatic
    fun setOaid(oaid: String?) {
        sensorsProvider?.profileSet(oaid ?: "")
    }

    /**
     * kv holds keys and values in turns; a null value is sent as an empty string.
     */
    @JvmStatic
    fun trackEvent(eventName: String, vararg kv: Any?) {
        sensorsProvider?.trackEvent(eventName, *kv.map { it?.toString() ?: "" }.toTypedArray())
    }

    @JvmStatic
    fun trackEventWithJson(eventName: String, properties: JSONObject) {
        sensorsProvider?.trackEventWithJson(eventName, properties)
    }

    @JvmStatic
    fun logEvent(eventName: String, vararg kv: Any?) = trackEvent(eventName, *kv)

    @JvmStatic
    fun logEvent(eventName: String, properties: JSONObject) = trackEventWithJson(eventName, properties)

    @JvmStatic
    fun track(eventName: String, vararg kv: Any?) = trackEvent(eventName, *kv)

    @JvmStatic
    fun onEvent(eventName: String, vararg kv: Any?) = trackEvent(eventName, *kv)

    @JvmStatic
    fun trackKeyValues(eventName: String, vararg kv: Any?) = trackEvent(eventName, *kv)

    @JvmStatic
    fun sendEvent(eventName: String, vararg kv: Any?) = trackEvent(eventName, *kv)

    @JvmStatic
    fun sendEvent(eventName: String, properties: JSONObject) = trackEventWithJson(eventName, properties)

    @JvmStatic
    fun trackJsonEvent(eventName: String, properties: JSONObject) = trackEventWithJson(eventName, properties)

    @JvmStatic
    fun trackJson(eventName: String, properties: JSONObject) = trackEventWithJson(eventName, properties)

    @JvmStatic
    fun trackEventJson(eventName: String, properties: JSONObject) = trackEventWithJson(eventName, properties)

    @JvmStatic
    fun trackEventWithParams(eventName: String, vararg kv: Any?) = trackEvent(eventName, *kv)

    @JvmStatic
    fun logEventWithValue(eventName: String, vararg kv: Any?) = trackEvent(eventName, *kv)

    @JvmStatic
    fun log(eventName: String, properties: JSONObject) = trackEventWithJson(eventName, properties)

    @JvmStatic
    fun logJsonEvent(eventName: String, properties: JSONObject) = trackEventWithJson(eventName, properties)

    @JvmStatic
    fun logEventWithJson(eventName: String, properties: JSONObject) = trackEventWithJson(eventName, properties)

    @JvmStatic
    fun setUserProperty(key: String, value: String) {
        sensorsProvider?.setUserProperty(key, value)
    }

    @JvmStatic
    fun trackDownloadStatus(downloadType: String, downloadStatus: String?, bit: String, gameCategory: String?, gameId: String?, gameName: String?) =
        trackEvent("DownloadStatus", "download_type", downloadType, "download_status", downloadStatus, "bit", bit,
            "game_category", gameCategory, "game_id", gameId, "game_name", gameName)

    @JvmStatic
    fun trackDownloadDetail(downloadType: String, downloadStatus: String?, bit: String, gameCategory: String?, gameId: String?, gameName: String?) =
        trackEvent("DownloadDetail", "download_type", downloadType, "download_status", downloadStatus, "bit", bit,
            "game_category", gameCategory, "game_id", gameId, "game_name", gameName)

    @JvmStatic
    fun trackDownloadFromSource(source: String, downloadType: String, downloadStatus: String?, bit: String, gameCategory: String?, gameId: String?, gameName: String?) =
        trackEvent("DownloadFromSource", "source", source, "download_type", downloadType, "download_status", downloadStatus,
            "bit", bit, "game_category", gameCategory, "game_id", gameId, "game_name", gameName)

    @JvmStatic
    fun trackDownloadRetryFromSource(source: String, downloadType: String, downloadStatus: String?, bit: String, gameCategory: String?, gameId: String?, gameName: String?) =
        trackEvent("DownloadRetryFromSource", "source", source, "download_type", downloadType, "download_status", downloadStatus,
            "bit", bit, "game_category", gameCategory, "game_id", gameId, "game_name", gameName)

    @JvmStatic
    fun logMessageInformClick(page: String?, block: String?, rank: String?, position: String?, button: String?) =
        trackEvent("MessageInformClick", "page", page, "block", block, "rank", rank, "position", position, "button", button)

    @JvmStatic
    fun logPluginInstallDialogShow(gameId: String, gameName: String, gameType: String, platform: String) =
        trackEvent("PluginInstallDialogShow", "game_id", gameId, "game_name", gameName, "game_type", gameType, "platform", platform)

    @JvmStatic
    fun logPluginInstallDialogClick(button: String, gameId: String, gameName: String, gameType: String, platform: String) =
        trackEvent("PluginInstallDialogClick", "button_name", button, "game_id", gameId, "game_name", gameName, "game_type", gameType, "platform", platform)

    @JvmStatic
    fun logUninstallDialogShow(gameId: String, gameName: String, gameType: String) =
        trackEvent("UninstallDialogShow", "game_id", gameId, "game_name", gameName, "game_type", gameType)

    @JvmStatic
    fun logUninstallDialogClick(button: String, gameId: String, gameName: String, gameType: String) =
        trackEvent("UninstallDialogClick", "button_name", button, "game_id", gameId, "game_name", gameName, "game_type", gameType)

    @JvmStatic
    fun logMiuiWarningDialogShow(gameId: String, gameName: String, gameType: String) =
        trackEvent("MiuiWarningDialogShow", "game_id", gameId, "game_name", gameName, "game_type", gameType)

    @JvmStatic
    fun logDialogButtonClick(button: String, gameId: String, gameName: String, gameType: String) =
        trackEvent("MiuiWarningDialogClick", "button_name", button, "game_id", gameId, "game_name", gameName, "game_type", gameType)

    @JvmStatic
    fun logShareClick(customerType: String?, contentId: String?, bbsId: String?, bbsType: String?, activityTag: String?, gameForumType: String?, contentType: String?, shareType: String) =
        trackEvent("ShareClick", "customer_type", customerType, "content_id", contentId, "bbs_id", bbsId, "bbs_type", bbsType,
            "activity_tag", activityTag, "game_forum_type", gameForumType, "content_type", contentType, "share_type", shareType)

    @JvmStatic
    fun logShareOutcome(customerType: String?, contentId: String?, bbsId: String?, bbsType: String?, activityTag: String?, gameForumType: String?, contentType: String?, shareType: String, result: String) =
        trackEvent("ShareResult", "customer_type", customerType, "content_id", contentId, "bbs_id", bbsId, "bbs_type", bbsType,
            "activity_tag", activityTag, "game_forum_type", gameForumType, "content_type", contentType, "share_type", shareType, "share_result", result)

    @JvmStatic
    fun logEventWithParams(eventName: String, vararg kv: Any?) = trackEvent(eventName, *kv)

    /** The reserved games that went online, shown in the startup dialog; each argument joins one field of every game. */
    @JvmStatic
    fun trackAppointmentGames(gameIds: String, gameNames: String, gameCategories: String) =
        trackEvent("AppointmentGameOnlineDialogShow", "game_id", gameIds, "game_name", gameNames, "game_category", gameCategories)
}

/**
 * A game's package starts installing; [type] tells how the install was started.
 */
fun gameStartInstall(gameId: String?, gameName: String?, type: String) =
    Analytics.trackEvent("GameStartInstall", "game_id", gameId, "game_name", gameName, "install_type", type)
