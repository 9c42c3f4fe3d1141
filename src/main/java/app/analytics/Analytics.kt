/*
 * Sends the app's analytics events through an ISensorsProvider found once through an ARouter path.
 * The Analytics object funnels calls into a few provider calls: trackEvent turns its key and value
 * arguments into strings, trackEventWithJson passes a JSONObject unchanged, and the rest set the
 * user profile, login or user properties. Most members only fix an event name and the order of its
 * keys over their own parameters, and a group of one-line aliases forward unchanged to trackEvent
 * or trackEventWithJson. With no provider, every call does nothing.
 */
package app.analytics

import android.app.Application
import app.util2.JsonUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.core.provider.ISensorsProvider
import org.json.JSONObject

/**
 * Resolved once, on first access, and the result is cached, including a null when the route yields
 * no ISensorsProvider.
 */
private val sensorsProvider: ISensorsProvider? by lazy {
    // The as? cast turns a route result of any other type into null, and lazy's default lock makes
    // concurrent first calls resolve the route only once.
    ARouter.getInstance().build("/sensors/sensors").navigation() as? ISensorsProvider
}

/**
 * Sends named events through the analytics provider; without one the event is dropped.
 */
object Analytics {

    @JvmStatic
    fun initialize(application: Application, channel: String?) {
        // A null channel is replaced by an empty string before it reaches the provider.
        sensorsProvider?.initSensors(application, channel ?: "")
    }

    @JvmStatic
    fun setOaid(oaid: String?) {
        // oaid goes to profileSet, a null replaced by an empty string.
        sensorsProvider?.profileSet(oaid ?: "")
    }

    /**
     * kv holds keys and values in turns; a null value is sent as an empty string.
     */
    @JvmStatic
    fun trackEvent(eventName: String, vararg kv: Any?) {
        // Keys and values alike go through toString, so ("is_result", true, "position", 3) becomes
        // "is_result", "true", "position", "3"; callers that take a Map spread it in as key then
        // value. With no provider the safe call skips its argument, so no strings are built at
        // all.
        sensorsProvider?.trackEvent(eventName, *kv.map { it?.toString() ?: "" }.toTypedArray())
    }

    /**
     * As [trackEvent], with the exposure path that led to the event sent first, as JSON under
     * "source"; a null path sends no source.
     */
    @JvmStatic
    fun trackEvent(eventName: String, source: List<ExposureSource>?, vararg kv: Any?) {
        // Example: a source list [s] with ("a", 1) sends "source", the JSON of [s], "a", "1"; the
        // source pair always comes before the caller's keys.
        if (source == null) trackEvent(eventName, *kv) else trackEvent(eventName, "source", JsonUtils.toJson(source), *kv)
    }

    @JvmStatic
    fun trackEventWithJson(eventName: String, properties: JSONObject) {
        // The JSONObject goes through unchanged, so its keys and values reach the provider exactly
        // as the caller built them.
        sensorsProvider?.trackEventWithJson(eventName, properties)
    }

    /**
     * This function and the one-line ones below it down to logEventWithJson forward unchanged, key
     * and value forms to trackEvent and JSONObject forms to trackEventWithJson, so each behaves
     * exactly like one of those two.
     */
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

    /**
     * The show events of both pure mode dialogs send game_id, game_name and game_type, in that
     * order.
     */
    @JvmStatic
    fun logPureModeDialogShow(gameId: String, gameName: String, gameType: String) =
        trackEvent("PureModeDialogShow", "game_id", gameId, "game_name", gameName, "game_type", gameType)

    /**
     * Same three game keys as the pure mode show event, under the enhanced mode event name.
     */
    @JvmStatic
    fun logPureEnhancedModeDialogShow(gameId: String, gameName: String, gameType: String) =
        trackEvent("PureEnhancedModeDialogShow", "game_id", gameId, "game_name", gameName, "game_type", gameType)

    /**
     * action goes under button_name and isIgnored under is_not_prompt as "true" or "false"; the
     * three link values close the list.
     */
    @JvmStatic
    fun logPureModeDialogClick(gameId: String, gameName: String, gameType: String, action: String, isIgnored: Boolean,
                               linkUrl: String, linkTitle: String, linkTag: String) =
        trackEvent("PureModeDialogClick", "game_id", gameId, "game_name", gameName, "game_type", gameType,
            "button_name", action, "is_not_prompt", isIgnored, "link_url", linkUrl, "link_title", linkTitle, "link_tag", linkTag)

    /**
     * Same eleven keys as the pure mode click, under the enhanced mode event name.
     */
    @JvmStatic
    fun logPureEnhancedModeDialogClick(gameId: String, gameName: String, gameType: String, action: String, isIgnored: Boolean,
                                       linkUrl: String, linkTitle: String, linkTag: String) =
        trackEvent("PureEnhancedModeDialogClick", "game_id", gameId, "game_name", gameName, "game_type", gameType,
            "button_name", action, "is_not_prompt", isIgnored, "link_url", linkUrl, "link_title", linkTitle, "link_tag", linkTag)

    /**
     * Passes the pair to the provider as is; both are non-null String parameters, so no
     * replacement is needed.
     */
    @JvmStatic
    fun setUserProperty(key: String, value: String) {
        sensorsProvider?.setUserProperty(key, value)
    }

    /** Links later events to the user who signed in. */
    @JvmStatic
    fun login(userId: String) {
        sensorsProvider?.login(userId)
    }

    /** Unlinks later events from the user who signs out. */
    @JvmStatic
    fun logout(userId: String) {
        sensorsProvider?.logout(userId)
    }

    /**
     * DownloadStatus and DownloadDetail send the same six keys in the same order; a null status,
     * category, id or name arrives as an empty string.
     */
    @JvmStatic
    fun trackDownloadStatus(downloadType: String, downloadStatus: String?, bit: String, gameCategory: String?, gameId: String?, gameName: String?) =
        trackEvent("DownloadStatus", "download_type", downloadType, "download_status", downloadStatus, "bit", bit,
            "game_category", gameCategory, "game_id", gameId, "game_name", gameName)

    @JvmStatic
    fun trackDownloadDetail(downloadType: String, downloadStatus: String?, bit: String, gameCategory: String?, gameId: String?, gameName: String?) =
        trackEvent("DownloadDetail", "download_type", downloadType, "download_status", downloadStatus, "bit", bit,
            "game_category", gameCategory, "game_id", gameId, "game_name", gameName)

    /**
     * Here "source" is a plain string sent first, not the JSON exposure path built by the
     * trackEvent overload above.
     */
    @JvmStatic
    fun trackDownloadFromSource(source: String, downloadType: String, downloadStatus: String?, bit: String, gameCategory: String?, gameId: String?, gameName: String?) =
        trackEvent("DownloadFromSource", "source", source, "download_type", downloadType, "download_status", downloadStatus,
            "bit", bit, "game_category", gameCategory, "game_id", gameId, "game_name", gameName)

    /**
     * Same seven keys as DownloadFromSource, under the retry event name.
     */
    @JvmStatic
    fun trackDownloadRetryFromSource(source: String, downloadType: String, downloadStatus: String?, bit: String, gameCategory: String?, gameId: String?, gameName: String?) =
        trackEvent("DownloadRetryFromSource", "source", source, "download_type", downloadType, "download_status", downloadStatus,
            "bit", bit, "game_category", gameCategory, "game_id", gameId, "game_name", gameName)

    /**
     * All five values may be null, each sent as an empty string under its key.
     */
    @JvmStatic
    fun logMessageInformClick(page: String?, block: String?, rank: String?, position: String?, button: String?) =
        trackEvent("MessageInformClick", "page", page, "block", block, "rank", rank, "position", position, "button", button)

    /**
     * The plugin install dialog events end with platform; the click puts button_name first.
     */
    @JvmStatic
    fun logPluginInstallDialogShow(gameId: String, gameName: String, gameType: String, platform: String) =
        trackEvent("PluginInstallDialogShow", "game_id", gameId, "game_name", gameName, "game_type", gameType, "platform", platform)

    @JvmStatic
    fun logPluginInstallDialogClick(button: String, gameId: String, gameName: String, gameType: String, platform: String) =
        trackEvent("PluginInstallDialogClick", "button_name", button, "game_id", gameId, "game_name", gameName, "game_type", gameType, "platform", platform)

    /**
     * The uninstall dialog events send the three game keys; the click adds button_name in front.
     */
    @JvmStatic
    fun logUninstallDialogShow(gameId: String, gameName: String, gameType: String) =
        trackEvent("UninstallDialogShow", "game_id", gameId, "game_name", gameName, "game_type", gameType)

    @JvmStatic
    fun logUninstallDialogClick(button: String, gameId: String, gameName: String, gameType: String) =
        trackEvent("UninstallDialogClick", "button_name", button, "game_id", gameId, "game_name", gameName, "game_type", gameType)

    /**
     * Paired with logDialogButtonClick below, which sends this dialog's click.
     */
    @JvmStatic
    fun logMiuiWarningDialogShow(gameId: String, gameName: String, gameType: String) =
        trackEvent("MiuiWarningDialogShow", "game_id", gameId, "game_name", gameName, "game_type", gameType)

    /**
     * This sends MiuiWarningDialogClick, the click paired with logMiuiWarningDialogShow, with
     * button_name first.
     */
    @JvmStatic
    fun logDialogButtonClick(button: String, gameId: String, gameName: String, gameType: String) =
        trackEvent("MiuiWarningDialogClick", "button_name", button, "game_id", gameId, "game_name", gameName, "game_type", gameType)

    /**
     * ShareClick and ShareResult send the same first eight keys; the result event adds
     * share_result last.
     */
    @JvmStatic
    fun logShareClick(customerType: String?, contentId: String?, bbsId: String?, bbsType: String?, activityTag: String?, gameForumType: String?, contentType: String?, shareType: String) =
        trackEvent("ShareClick", "customer_type", customerType, "content_id", contentId, "bbs_id", bbsId, "bbs_type", bbsType,
            "activity_tag", activityTag, "game_forum_type", gameForumType, "content_type", contentType, "share_type", shareType)

    @JvmStatic
    fun logShareOutcome(customerType: String?, contentId: String?, bbsId: String?, bbsType: String?, activityTag: String?, gameForumType: String?, contentType: String?, shareType: String, result: String) =
        trackEvent("ShareResult", "customer_type", customerType, "content_id", contentId, "bbs_id", bbsId, "bbs_type", bbsType,
            "activity_tag", activityTag, "game_forum_type", gameForumType, "content_type", contentType, "share_type", shareType, "share_result", result)

    /**
     * Another plain alias of trackEvent.
     */
    @JvmStatic
    fun logEventWithParams(eventName: String, vararg kv: Any?) = trackEvent(eventName, *kv)

    /** The reserved games that went online, shown in the startup dialog; each argument joins one field of every game. */
    @JvmStatic
    fun trackAppointmentGames(gameIds: String, gameNames: String, gameCategories: String) =
        trackEvent("AppointmentGameOnlineDialogShow", "game_id", gameIds, "game_name", gameNames, "game_category", gameCategories)

    /**
     * button_name comes last here, unlike the dialog click events that send it first.
     */
    @JvmStatic
    fun trackMessageClick(gameId: String?, gameName: String?, gameType: String?, messageType: String?, buttonName: String?) =
        trackEvent("MessageClick", "game_id", gameId, "game_name", gameName, "game_type", gameType, "message_type", messageType, "button_name", buttonName)

    /**
     * The unzip dialog show sends three game keys; the click below adds button_name in front.
     */
    @JvmStatic
    fun logUnzipDialogShow(gameId: String?, gameName: String?, gameType: String?) =
        trackEvent("UnzipDialogShow", "game_id", gameId, "game_name", gameName, "game_type", gameType)

    @JvmStatic
    fun logUnzipDialogClick(buttonName: String?, gameId: String?, gameName: String?, gameType: String?) =
        trackEvent("UnzipDialogClick", "button_name", buttonName, "game_id", gameId, "game_name", gameName, "game_type", gameType)

    /**
     * The teenager mode dialog events have the same shape as the unzip ones.
     */
    @JvmStatic
    fun trackTeenagerModeDialogShow(gameId: String?, gameName: String?, gameType: String?) =
        trackEvent("TeenagerModeDialogShow", "game_id", gameId, "game_name", gameName, "game_type", gameType)

    @JvmStatic
    fun trackTeenagerModeDialogClick(buttonName: String?, gameId: String?, gameName: String?, gameType: String?) =
        trackEvent("TeenagerModeDialogClick", "button_name", buttonName, "game_id", gameId, "game_name", gameName, "game_type", gameType)

    /**
     * The download dialog events have the same shape again: three game keys, with button_name
     * first on the click.
     */
    @JvmStatic
    fun logDownloadDialogShow(gameId: String?, gameName: String?, gameType: String?) =
        trackEvent("DownloadDialogShow", "game_id", gameId, "game_name", gameName, "game_type", gameType)

    @JvmStatic
    fun logDownloadDialogClick(buttonName: String?, gameId: String?, gameName: String?, gameType: String?) =
        trackEvent("DownloadDialogClick", "button_name", buttonName, "game_id", gameId, "game_name", gameName, "game_type", gameType)

    /** The cancel-reservation dialog is about to open for this game. */
    @JvmStatic
    fun trackAppointmentClick(gameId: String?, gameName: String?, gameType: String?) =
        trackEvent("CancelAppointmentDialogShow", "game_id", gameId, "game_name", gameName, "game_type", gameType)

    /**
     * cancelType is sent under button_name, after the three game keys.
     */
    @JvmStatic
    fun trackCancelClick(gameId: String?, gameName: String?, gameType: String?, cancelType: String?) =
        trackEvent("CancelAppointmentDialogClick", "game_id", gameId, "game_name", gameName, "game_type", gameType, "button_name", cancelType)

    /** A null switch state means that reminder channel was not offered. */
    @JvmStatic
    fun trackAppointmentResult(gameId: String?, gameName: String?, gameType: String?, isWeChatFollowed: Boolean?, isHaloPush: Boolean?, isSystemPush: Boolean?) =
        trackEvent("AppointmentGameResult", "game_id", gameId, "game_name", gameName, "game_type", gameType,
            "wechat_remind", isWeChatFollowed, "app_push", isHaloPush, "system_push", isSystemPush)

    /**
     * extraInfo is sent under extra_info exactly as given.
     */
    @JvmStatic
    fun trackPermissionDialogShow(gameId: String?, gameName: String?, extraInfo: String?) =
        trackEvent("InstallPermissionDialogShow", "game_id", gameId, "game_name", gameName, "extra_info", extraInfo)

    /**
     * The click adds button_name in front of the same three keys.
     */
    @JvmStatic
    fun trackPermissionDialogClick(buttonName: String?, gameId: String?, gameName: String?, extraInfo: String?) =
        trackEvent("InstallPermissionDialogClick", "button_name", buttonName, "game_id", gameId, "game_name", gameName, "extra_info", extraInfo)

    /**
     * categoryName is sent under game_type.
     */
    @JvmStatic
    fun trackPackageShow(gameId: String?, gameName: String?, categoryName: String?) =
        trackEvent("PackageCheckDialogShow", "game_id", gameId, "game_name", gameName, "game_type", categoryName)

    /** toggle is the "don't remind again" box, null where the dialog does not show it. */
    @JvmStatic
    fun trackPackageCheck(buttonName: String?, gameId: String?, gameName: String?, categoryName: String?, toggle: Boolean?, link: String = "", linkType: String = "", linkText: String = "") =
        trackEvent("PackageCheckDialogClick", "button_name", buttonName, "game_id", gameId, "game_name", gameName, "game_type", categoryName,
            "no_remind_again", toggle, "link", link, "link_type", linkType, "link_text", linkText)

    /**
     * The simulator update and download dialogs add the previous page's name, id and business id
     * after the three game keys.
     */
    @JvmStatic
    fun logSimulatorUpdateDialogShow(gameId: String?, gameName: String?, gameType: String?, lastPageName: String?, lastPageId: String?, lastPageBusinessId: String?) =
        trackEvent("SimulatorUpdateDialogShow", "game_id", gameId, "game_name", gameName, "game_type", gameType,
            "last_page_name", lastPageName, "last_page_id", lastPageId, "last_page_business_id", lastPageBusinessId)

    /**
     * The click sends button_name first, then the same six keys as the show event.
     */
    @JvmStatic
    fun logSimulatorUpdateDialogClick(buttonName: String?, gameId: String?, gameName: String?, gameType: String?, lastPageName: String?, lastPageId: String?, lastPageBusinessId: String?) =
        trackEvent("SimulatorUpdateDialogClick", "button_name", buttonName, "game_id", gameId, "game_name", gameName, "game_type", gameType,
            "last_page_name", lastPageName, "last_page_id", lastPageId, "last_page_business_id", lastPageBusinessId)

    @JvmStatic
    fun logSimulatorDownloadDialogShow(gameId: String?, gameName: String?, gameType: String?, lastPageName: String?, lastPageId: String?, lastPageBusinessId: String?) =
        trackEvent("SimulatorDownloadDialogShow", "game_id", gameId, "game_name", gameName, "game_type", gameType,
            "last_page_name", lastPageName, "last_page_id", lastPageId, "last_page_business_id", lastPageBusinessId)

    /**
     * Same seven keys as the update dialog click, under the download dialog's event name.
     */
    @JvmStatic
    fun logSimulatorDownloadDialogClick(buttonName: String?, gameId: String?, gameName: String?, gameType: String?, lastPageName: String?, lastPageId: String?, lastPageBusinessId: String?) =
        trackEvent("SimulatorDownloadDialogClick", "button_name", buttonName, "game_id", gameId, "game_name", gameName, "game_type", gameType,
            "last_page_name", lastPageName, "last_page_id", lastPageId, "last_page_business_id", lastPageBusinessId)

    /**
     * The downloading dialog's show and close both send only the three game keys.
     */
    @JvmStatic
    fun logSimulatorDownloadingDialogShow(gameId: String?, gameName: String?, gameType: String?) =
        trackEvent("SimulatorDownloadingDialogShow", "game_id", gameId, "game_name", gameName, "game_type", gameType)

    @JvmStatic
    fun logSimulatorDownloadingDialogClose(gameId: String?, gameName: String?, gameType: String?) =
        trackEvent("SimulatorDownloadingDialogClose", "game_id", gameId, "game_name", gameName, "game_type", gameType)

    /**
     * The update dialog's show and click send content and close_type as given; the click puts
     * button_name first.
     */
    @JvmStatic
    fun logUpdateDialogShow(content: String?, closeType: String?) =
        trackEvent("UpdateDialogShow", "content", content, "close_type", closeType)

    @JvmStatic
    fun logUpdateDialogClick(buttonName: String?, content: String?, closeType: String?) =
        trackEvent("UpdateDialogClick", "button_name", buttonName, "content", content, "close_type", closeType)

    /**
     * Adding and cancelling a server reminder send the same four keys, each under its own event
     * name.
     */
    @JvmStatic
    fun trackRemindAdd(gameId: String?, gameName: String?, gameType: String?, remindType: String?) =
        trackEvent("ServerRemindAdd", "game_id", gameId, "game_name", gameName, "game_type", gameType, "remind_type", remindType)

    @JvmStatic
    fun trackRemindCancel(gameId: String?, gameName: String?, gameType: String?, remindType: String?) =
        trackEvent("ServerRemindCancel", "game_id", gameId, "game_name", gameName, "game_type", gameType, "remind_type", remindType)

    /**
     * Three game keys, sent when a subscribed game is unsubscribed.
     */
    @JvmStatic
    fun trackSubscribedGameUnsubscribe(gameId: String?, gameName: String?, gameType: String?) =
        trackEvent("SubscribedGameUnsubscribe", "game_id", gameId, "game_name", gameName, "game_type", gameType)

    /** The reminder switches are sent only with the buttons that change them. */
    @JvmStatic
    fun trackReserveButtonClick(packageName: String?, version: String?, sdkCode: String?, buttonName: String?, wechatRemind: Any? = null, messageRemind: Any? = null, autoDownload: Any? = null) =
        trackEvent("ReserveReminderDialogClick", "package", packageName, "version", version, "sdk_code", sdkCode, "button_name", buttonName,
            "wechat_remind", wechatRemind, "message_remind", messageRemind, "auto_download", autoDownload)

    /**
     * Install and uninstall completion send only the game's id and name.
     */
    @JvmStatic
    fun trackGameInstallComplete(gameId: String?, gameName: String?) =
        trackEvent("GameInstallComplete", "game_id", gameId, "game_name", gameName)

    @JvmStatic
    fun trackGameUninstallComplete(gameId: String?, gameName: String?) =
        trackEvent("GameUninstallComplete", "game_id", gameId, "game_name", gameName)

    /**
     * One key, result, with the value as given.
     */
    @JvmStatic
    fun logPhoneVerifyResult(result: String) = trackEvent("PhoneVerifyResult", "result", result)

    /**
     * ad_type, location and title, in that order.
     */
    @JvmStatic
    fun trackAdClick(adType: String?, location: String?, title: String?) =
        trackEvent("AdClick", "ad_type", adType, "location", location, "title", title)

    @JvmStatic
    fun trackVideoTabClick(tabName: String?) = trackEvent("VideoTabClick", "tab_name", tabName)

    /**
     * tabIndex is Any?, so an Int 2 is sent as "2"; all fourteen keys keep this order.
     */
    @JvmStatic
    fun trackTabClick(
        bottomTab: String?, multiTabId: String?, multiTabName: String?, tabIndex: Any?, tabContent: String?, customPageId: String?,
        customPageName: String?, gameColumnId: String?, gameColumnName: String?, location: String?, columnPattern: String?,
        searchContent: String?, gameId: String?, gameName: String?
    ) = trackEvent(
        "MiniGameClick", "bottom_tab", bottomTab, "multi_tab_id", multiTabId, "multi_tab_name", multiTabName, "tab_index", tabIndex,
        "tab_content", tabContent, "custom_page_id", customPageId, "custom_page_name", customPageName, "game_column_id", gameColumnId,
        "game_column_name", gameColumnName, "location", location, "column_pattern", columnPattern, "search_content", searchContent,
        "game_id", gameId, "game_name", gameName
    )

    /**
     * Same fourteen keys as trackTabClick, under QqMiniGameClick.
     */
    @JvmStatic
    fun trackQqTabClick(
        bottomTab: String?, multiTabId: String?, multiTabName: String?, tabIndex: Any?, tabContent: String?, customPageId: String?,
        customPageName: String?, gameColumnId: String?, gameColumnName: String?, location: String?, columnPattern: String?,
        searchContent: String?, gameId: String?, gameName: String?
    ) = trackEvent(
        "QqMiniGameClick", "bottom_tab", bottomTab, "multi_tab_id", multiTabId, "multi_tab_name", multiTabName, "tab_index", tabIndex,
        "tab_content", tabContent, "custom_page_id", customPageId, "custom_page_name", customPageName, "game_column_id", gameColumnId,
        "game_column_name", gameColumnName, "location", location, "column_pattern", columnPattern, "search_content", searchContent,
        "game_id", gameId, "game_name", gameName
    )

    /**
     * sequence is an Int sent in decimal, so 0 becomes "0".
     */
    @JvmStatic
    fun trackBannerClick(gameId: String?, gameName: String?, sequence: Int, linkType: String?, link: String?, linkText: String?) =
        trackEvent("SearchFirstBannerClick", "game_id", gameId, "game_name", gameName, "sequence", sequence, "link_type", linkType, "link", link, "link_text", linkText)

    /**
     * Same six keys as the banner event, under SearchFirstCardClick.
     */
    @JvmStatic
    fun trackCardClick(gameId: String?, gameName: String?, sequence: Int, linkType: String?, link: String?, linkText: String?) =
        trackEvent("SearchFirstCardClick", "game_id", gameId, "game_name", gameName, "sequence", sequence, "link_type", linkType, "link", link, "link_text", linkText)

    /** An entry of the personal centre (function grid, activity banner, recommend slot) is clicked. */
    @JvmStatic
    fun trackEntityClick(location: String?, name: String?, linkType: String?, link: String?, linkText: String?) =
        trackEvent("PersonalCenterClick", "location", location, "name", name, "link_type", linkType, "link", link, "link_text", linkText)

    /**
     * One key, position, sent in decimal.
     */
    @JvmStatic
    fun trackBannerPosition(position: Int) = trackEvent("PersonalCenterBannerClick", "position", position)

    /**
     * Eleven parameters, against fourteen in the overload below, so calls are told apart by
     * argument count; position is an Int here.
     */
    @JvmStatic
    fun trackLinkClick(
        location: String?, blockName: String?, blockId: String?, collectionName: String?, collectionId: String?, position: Int,
        linkType: String?, link: String?, linkText: String?, name: String?, layoutName: String?
    ) = trackEvent(
        "LinkClick", "location", location, "block_name", blockName, "block_id", blockId, "collection_name", collectionName,
        "collection_id", collectionId, "position", position, "link_type", linkType, "link", link, "link_text", linkText,
        "name", name, "layout_name", layoutName
    )

    /**
     * Sends CustomPageLinkClick, the event name trackPageLinkClick also uses with other keys;
     * linkType goes under "link", linkValueType under "link_type" and linkContent under
     * "link_text_content".
     */
    @JvmStatic
    fun trackLinkClick(
        pageName: String?, linkText: String?, sourceName: String?, location: String?, locationId: String?, locationType: String?,
        locationIndex: Any?, sourcePageName: String?, sourcePageType: String?, sourcePageId: String?, positionContent: String?,
        linkType: String?, linkValueType: String?, linkContent: String?
    ) = trackEvent(
        "CustomPageLinkClick", "page_name", pageName, "link_text", linkText, "source_name", sourceName, "location", location,
        "location_id", locationId, "location_type", locationType, "location_index", locationIndex, "source_page_name", sourcePageName,
        "source_page_type", sourcePageType, "source_page_id", sourcePageId, "position_content", positionContent,
        "link", linkType, "link_type", linkValueType, "link_text_content", linkContent
    )

    @JvmStatic
    fun logClickEvent(
        location: String?, linkText: String?, contentType: String?, pageName: String?, pageId: String?, pageBusinessId: String?,
        position: Any?, pageBusinessName: String?, entrance: String? = null, entranceType: String? = null, entranceContent: String? = null,
        gameId: String? = null, gameName: String? = null
    ) = trackEvent(
        "GameServerTestClick", "location", location, "link_text", linkText, "content_type", contentType, "page_name", pageName,
        "page_id", pageId, "page_business_id", pageBusinessId, "position", position, "page_business_name", pageBusinessName,
        "link", entrance, "link_type", entranceType, "link_content", entranceContent, "game_id", gameId, "game_name", gameName
    )

    /**
     * The three link values default to null and then arrive as empty strings.
     */
    @JvmStatic
    fun trackSubjectDetailClick(
        subjectId: String?, subjectName: String?, gameId: String?, gameName: String?, location: String?, contentType: String?,
        linkType: String? = null, link: String? = null, linkText: String? = null
    ) = trackEvent(
        "SubjectDetailClick", "subject_id", subjectId, "subject_name", subjectName, "game_id", gameId, "game_name", gameName,
        "location", location, "content_type", contentType, "link_type", linkType, "link", link, "link_text", linkText
    )

    /** A game or the header button of a column (专题) shown inside another page (entrance) is clicked. */
    @JvmStatic
    fun trackSubjectClick(
        subjectId: String?, subjectName: String?, gameId: String? = "", gameName: String? = "", entrance: String?,
        location: String?, text: String? = ""
    ) = trackEvent(
        "SubjectClick", "subject_id", subjectId, "subject_name", subjectName, "game_id", gameId, "game_name", gameName,
        "entrance", entrance, "location", location, "text", text
    )

    /** A game, button or link of a column (专题) block is clicked; the block and column are given by name and id. */
    @JvmStatic
    fun trackColumnClick(
        location: String?, blockName: String?, blockId: String?, columnName: String?, columnId: String?, position: Int,
        contentName: String?, contentId: String?, contentType: String?, clickType: String? = null, gameId: String? = null,
        gameName: String? = null
    ) = trackEvent(
        "ColumnClick", "location", location, "block_name", blockName, "block_id", blockId, "column_name", columnName,
        "column_id", columnId, "position", position, "content_name", contentName, "content_id", contentId,
        "content_type", contentType, "click_type", clickType, "game_id", gameId, "game_name", gameName
    )

    /**
     * Ten values in the order given; source here is a plain string.
     */
    @JvmStatic
    fun trackColumnMoreClick(
        columnName: String?, columnId: String?, columnContent: String?, linkType: String?, link: String?, pageEntrance: String?,
        location: String?, moreText: String?, gameId: String?, source: String?
    ) = trackEvent(
        "ColumnMoreClick", "column_name", columnName, "column_id", columnId, "column_content", columnContent, "link_type", linkType,
        "link", link, "page_entrance", pageEntrance, "location", location, "more_text", moreText, "game_id", gameId, "source", source
    )

    /**
     * Parameter names differ from the keys: bbsDownloadFilter goes under style, originalGames
     * under content_type, gameId under column_id and topicName under column_name.
     */
    @JvmStatic
    fun logColumnClick(
        exposureSource: String?, exposureEvent: String?, moduleName: String?, bbsDownloadFilter: String?, originalGames: String?,
        gameId: String?, topicName: String?
    ) = trackEvent(
        "ColumnModuleClick", "source", exposureSource, "event", exposureEvent, "module_name", moduleName, "style", bbsDownloadFilter,
        "content_type", originalGames, "column_id", gameId, "column_name", topicName
    )

    /**
     * fromState is sent under state; position is an Int sent in decimal.
     */
    @JvmStatic
    fun logFloatingWindowClick(
        fromState: String?, action: String?, location: String?, bottomTab: String?, multiTabId: String?, multiTabName: String?,
        position: Int, tabContent: String?, customPageId: String?, customPageName: String?, link: String?, linkType: String?,
        linkText: String?
    ) = trackEvent(
        "FloatingWindowClick", "state", fromState, "action", action, "location", location, "bottom_tab", bottomTab,
        "multi_tab_id", multiTabId, "multi_tab_name", multiTabName, "position", position, "tab_content", tabContent,
        "custom_page_id", customPageId, "custom_page_name", customPageName, "link", link, "link_type", linkType, "link_text", linkText
    )

    /**
     * The welcome dialog's show and click share twelve keys, with the click adding button_name as
     * its second key.
     */
    @JvmStatic
    fun trackDialogShow(
        dialogType: String?, location: String?, pageName: String?, pageId: String?, pageBusinessId: String?, position: Int,
        bottomTab: String?, multiTabNavId: String?, multiTabNavName: String?, link: String?, linkType: String?, linkText: String?
    ) = trackEvent(
        "WelcomeDialogShow", "dialog_type", dialogType, "location", location, "page_name", pageName, "page_id", pageId,
        "page_business_id", pageBusinessId, "position", position, "bottom_tab", bottomTab, "multi_tab_nav_id", multiTabNavId,
        "multi_tab_nav_name", multiTabNavName, "link", link, "link_type", linkType, "link_text", linkText
    )

    /**
     * Thirteen keys: dialog_type, then button_name, then the show event's other eleven in the same
     * order.
     */
    @JvmStatic
    fun trackDialogClick(
        dialogType: String?, buttonName: String?, location: String?, pageName: String?, pageId: String?, pageBusinessId: String?,
        position: Int, bottomTab: String?, multiTabNavId: String?, multiTabNavName: String?, link: String?, linkType: String?,
        linkText: String?
    ) = trackEvent(
        "WelcomeDialogClick", "dialog_type", dialogType, "button_name", buttonName, "location", location, "page_name", pageName,
        "page_id", pageId, "page_business_id", pageBusinessId, "position", position, "bottom_tab", bottomTab,
        "multi_tab_nav_id", multiTabNavId, "multi_tab_nav_name", multiTabNavName, "link", link, "link_type", linkType, "link_text", linkText
    )

    /** extra holds the keys and values of the clicked content, written after the fixed ones. */
    @JvmStatic
    fun trackCollectionEvent(location: String?, collectionId: String?, collectionName: String?, contentType: String?, extra: Map<String, Any?>, position: Int) =
        trackEvent("CollectionDetailClick", "location", location, "collection_id", collectionId, "collection_name", collectionName,
            "content_type", contentType, *extra.flatMap { listOf(it.key, it.value) }.toTypedArray(), "position", position)

    /** A game shown inside another game's page or list is clicked; the first two values name where it was shown. */
    @JvmStatic
    fun trackGameDetailClick(
        entranceId: String?, entranceName: String?, pageName: String?, pageId: String?, pageBusinessId: String?, lastPageName: String?,
        lastPageId: String?, lastPageBusinessId: String?, downloadStatus: String?, gameType: String?, targetGameId: String?,
        targetGameName: String?, targetGameType: String?
    ) = trackEvent(
        "RelatedGameClick", "entrance_id", entranceId, "entrance_name", entranceName, "page_name", pageName, "page_id", pageId,
        "page_business_id", pageBusinessId, "last_page_name", lastPageName, "last_page_id", lastPageId,
        "last_page_business_id", lastPageBusinessId, "download_status", downloadStatus, "game_type", gameType,
        "target_game_id", targetGameId, "target_game_name", targetGameName, "target_game_type", targetGameType
    )

    /**
     * The game detail events from here to the tab select start with the same ten page and game
     * keys; this one ends with the button and its link.
     */
    @JvmStatic
    fun trackGameDetailButtonClick(
        gameId: String?, gameName: String?, pageName: String?, pageId: String?, pageBusinessId: String?, lastPageName: String?,
        lastPageId: String?, lastPageBusinessId: String?, downloadStatus: String?, gameType: String?, buttonName: String?,
        linkType: String?, link: String?, linkText: String?
    ) = trackEvent(
        "GameDetailButtonClick", "game_id", gameId, "game_name", gameName, "page_name", pageName, "page_id", pageId,
        "page_business_id", pageBusinessId, "last_page_name", lastPageName, "last_page_id", lastPageId,
        "last_page_business_id", lastPageBusinessId, "download_status", downloadStatus, "game_type", gameType,
        "button_name", buttonName, "link_type", linkType, "link", link, "link_text", linkText
    )

    /**
     * After the ten shared keys come content_type and the collection's name and id.
     */
    @JvmStatic
    fun trackGameCollectionClick(
        gameId: String?, gameName: String?, pageName: String?, pageId: String?, pageBusinessId: String?, lastPageName: String?,
        lastPageId: String?, lastPageBusinessId: String?, downloadStatus: String?, gameType: String?, contentType: String?,
        collectionName: String?, collectionId: String?
    ) = trackEvent(
        "GameDetailRecommendClick", "game_id", gameId, "game_name", gameName, "page_name", pageName, "page_id", pageId,
        "page_business_id", pageBusinessId, "last_page_name", lastPageName, "last_page_id", lastPageId,
        "last_page_business_id", lastPageBusinessId, "download_status", downloadStatus, "game_type", gameType,
        "content_type", contentType, "collection_name", collectionName, "collection_id", collectionId
    )

    /**
     * After the ten shared keys come the related version game's id, name and type.
     */
    @JvmStatic
    fun trackRelatedVersionClick(
        gameId: String?, gameName: String?, pageName: String?, pageId: String?, pageBusinessId: String?, lastPageName: String?,
        lastPageId: String?, lastPageBusinessId: String?, downloadStatus: String?, gameType: String?, versionGameId: String?,
        versionGameName: String?, versionGameType: String?
    ) = trackEvent(
        "GameDetailRelatedVersionClick", "game_id", gameId, "game_name", gameName, "page_name", pageName, "page_id", pageId,
        "page_business_id", pageBusinessId, "last_page_name", lastPageName, "last_page_id", lastPageId,
        "last_page_business_id", lastPageBusinessId, "download_status", downloadStatus, "game_type", gameType,
        "version_game_id", versionGameId, "version_game_name", versionGameName, "version_game_type", versionGameType
    )

    /**
     * Tag names are joined with commas: ["RPG", "Card"] becomes "RPG,Card", an empty list becomes
     * an empty string and a null entry appears as "null".
     */
    @JvmStatic
    fun trackGameTagClick(
        gameId: String?, gameName: String?, pageName: String?, pageId: String?, pageBusinessId: String?, lastPageName: String?,
        lastPageId: String?, lastPageBusinessId: String?, downloadStatus: String?, gameType: String?, position: Int,
        tagNames: List<String?>, tagId: String?
    ) = trackEvent(
        "GameDetailTagClick", "game_id", gameId, "game_name", gameName, "page_name", pageName, "page_id", pageId,
        "page_business_id", pageBusinessId, "last_page_name", lastPageName, "last_page_id", lastPageId,
        "last_page_business_id", lastPageBusinessId, "download_status", downloadStatus, "game_type", gameType,
        "position", position, "tag_name", tagNames.joinToString(","), "tag_id", tagId
    )

    /**
     * After the ten shared keys come the tab's position and name.
     */
    @JvmStatic
    fun logGameDetailTabSelected(
        gameId: String?, gameName: String?, pageName: String?, pageId: String?, pageBusinessId: String?, lastPageName: String?,
        lastPageId: String?, lastPageBusinessId: String?, downloadStatus: String?, gameType: String?, position: Int, tabName: String?
    ) = trackEvent(
        "GameDetailTabSelect", "game_id", gameId, "game_name", gameName, "page_name", pageName, "page_id", pageId,
        "page_business_id", pageBusinessId, "last_page_name", lastPageName, "last_page_id", lastPageId,
        "last_page_business_id", lastPageBusinessId, "download_status", downloadStatus, "game_type", gameType,
        "position", position, "tab_name", tabName
    )

    /**
     * Uses page type and path keys with a parent page instead of the ten shared ones above;
     * settingId is Any? and goes through toString.
     */
    @JvmStatic
    fun trackContentCardClick(
        gameId: String?, gameName: String?, pageName: String?, pageType: String?, pagePath: String?, parentPageName: String?,
        parentPageType: String?, parentPagePath: String?, gameStatus: String?, gameTags: String?, settingId: Any?,
        settingName: String?, settingContentType: String?, settingContentId: String?, settingContentDesc: String?
    ) = trackEvent(
        "GameDetailContentCardClick", "game_id", gameId, "game_name", gameName, "page_name", pageName, "page_type", pageType,
        "page_path", pagePath, "parent_page_name", parentPageName, "parent_page_type", parentPageType, "parent_page_path", parentPagePath,
        "game_status", gameStatus, "game_tags", gameTags, "setting_id", settingId, "setting_name", settingName,
        "setting_content_type", settingContentType, "setting_content_id", settingContentId, "setting_content_desc", settingContentDesc
    )

    /**
     * duration is Any?, so a Long of 15 is sent as "15"; forumId and forumType go under bbs_id and
     * bbs_type.
     */
    @JvmStatic
    fun trackPlayStart(
        userTag: String?, videoId: String?, contentType: String?, contentId: String?, forumId: String?, forumType: String?,
        activityTag: String?, gameCategory: String?, duration: Any?
    ) = trackEvent(
        "VideoPlayStart", "user_tag", userTag, "video_id", videoId, "content_type", contentType, "content_id", contentId,
        "bbs_id", forumId, "bbs_type", forumType, "activity_tag", activityTag, "game_category", gameCategory, "duration", duration
    )

    /**
     * The stop event sends the start event's nine keys and adds is_finished, taken as a string
     * from watchedToEnd.
     */
    @JvmStatic
    fun trackPlayStop(
        userTag: String?, videoId: String?, contentType: String?, contentId: String?, forumId: String?, forumType: String?,
        activityTag: String?, gameCategory: String?, duration: Any?, watchedToEnd: String
    ) = trackEvent(
        "VideoPlayStop", "user_tag", userTag, "video_id", videoId, "content_type", contentType, "content_id", contentId,
        "bbs_id", forumId, "bbs_type", forumType, "activity_tag", activityTag, "game_category", gameCategory, "duration", duration,
        "is_finished", watchedToEnd
    )

    /**
     * Four keys: the user id, then the three bbs values.
     */
    @JvmStatic
    fun trackFollowUserClick(userId: String?, bbsId: String?, bbsName: String?, bbsType: String?) =
        trackEvent("FollowPageUserClick", "user_id", userId, "bbs_id", bbsId, "bbs_name", bbsName, "bbs_type", bbsType)

    /**
     * Eight keys giving where the download manager page was opened from.
     */
    @JvmStatic
    fun trackPageEntrance(
        entrance: String?, bottomTab: String?, gameColumnId: String?, gameColumnName: String?, customPageId: String?,
        customPageName: String?, multiTabNavId: String?, multiTabNavName: String?
    ) = trackEvent(
        "DownloadManagerPageShow", "entrance", entrance, "bottom_tab", bottomTab, "game_column_id", gameColumnId,
        "game_column_name", gameColumnName, "custom_page_id", customPageId, "custom_page_name", customPageName,
        "multi_tab_nav_id", multiTabNavId, "multi_tab_nav_name", multiTabNavName
    )

    /**
     * One key, tab_name.
     */
    @JvmStatic
    fun trackTabName(tabName: String?) = trackEvent("DownloadManagerTabSelect", "tab_name", tabName)

    /**
     * tabIndex is Any? and goes through toString.
     */
    @JvmStatic
    fun trackCustomPageView(
        bottomTab: String?, multiTabNavName: String?, multiTabNavId: String?, tabIndex: Any?, tabName: String?,
        customPageName: String?, customPageId: String?
    ) = trackEvent(
        "CustomPageView", "bottom_tab", bottomTab, "multi_tab_nav_name", multiTabNavName, "multi_tab_nav_id", multiTabNavId,
        "tab_index", tabIndex, "tab_name", tabName, "custom_page_name", customPageName, "custom_page_id", customPageId
    )

    /**
     * Seventeen keys in the order given; position and tabPosition are Any?.
     */
    @JvmStatic
    fun logColumnCollectionClick(
        pageType: String?, blockName: String?, blockId: String?, collectionName: String?, collectionId: String?, position: Any?,
        columnName: String?, columnId: String?, text: String?, subtitle: String?, bottomTabName: String?, bottomTabId: String?,
        multiTabName: String?, multiTabId: String?, tabPosition: Any?, pageId: String?, pageName: String?
    ) = trackEvent(
        "ColumnCollectionClick", "page_type", pageType, "block_name", blockName, "block_id", blockId, "collection_name", collectionName,
        "collection_id", collectionId, "position", position, "column_name", columnName, "column_id", columnId, "text", text,
        "subtitle", subtitle, "bottom_tab_name", bottomTabName, "bottom_tab_id", bottomTabId, "multi_tab_name", multiTabName,
        "multi_tab_id", multiTabId, "tab_position", tabPosition, "page_id", pageId, "page_name", pageName
    )

    /** otherParams holds more keys and values, written after the fixed ones. */
    @JvmStatic
    fun logCustomPageClick(
        pageType: String?, itemId: String?, itemName: String?, text: String?, bottomTabName: String?, bottomTabId: String?,
        multiTabName: String?, multiTabId: String?, position: Any?, pageId: String?, pageName: String?, subtitle: String?,
        otherParams: Map<String, Any?>
    ) = trackEvent(
        "CustomPageClick", "page_type", pageType, "item_id", itemId, "item_name", itemName, "text", text,
        "bottom_tab_name", bottomTabName, "bottom_tab_id", bottomTabId, "multi_tab_name", multiTabName, "multi_tab_id", multiTabId,
        "position", position, "page_id", pageId, "page_name", pageName, "subtitle", subtitle,
        *otherParams.flatMap { listOf(it.key, it.value) }.toTypedArray()
    )

    /**
     * One of three CustomPageClick overloads, taking twelve parameters against thirteen and
     * eighteen in the others, so argument count picks it; it sends no extra keys.
     */
    @JvmStatic
    fun logCustomPageClick(
        pageType: String?, linkText: String?, contentType: String?, pageId: String?, pageName: String?, tabType: String?,
        position: Any?, bottomTab: String?, multiTabId: String?, multiTabName: String?, gameId: String?, gameName: String?
    ) = trackEvent(
        "CustomPageClick", "page_type", pageType, "link_text", linkText, "content_type", contentType, "page_id", pageId,
        "page_name", pageName, "tab_type", tabType, "position", position, "bottom_tab", bottomTab, "multi_tab_id", multiTabId,
        "multi_tab_name", multiTabName, "game_id", gameId, "game_name", gameName
    )

    /**
     * Eighteen parameters, the widest CustomPageClick form, adding link, subject, title and button
     * keys.
     */
    @JvmStatic
    fun logCustomPageClick(
        pageId: String?, tabId: String?, tabName: String?, position: Any?, tabType: String?, pageName: String?, pageType: String?,
        linkType: String?, link: String?, linkText: String?, subjectId: String?, subjectName: String?, gameId: String?,
        gameName: String?, location: String?, title: String?, text: String?, buttonType: String?
    ) = trackEvent(
        "CustomPageClick", "page_id", pageId, "tab_id", tabId, "tab_name", tabName, "position", position, "tab_type", tabType,
        "page_name", pageName, "page_type", pageType, "link_type", linkType, "link", link, "link_text", linkText,
        "subject_id", subjectId, "subject_name", subjectName, "game_id", gameId, "game_name", gameName, "location", location,
        "title", title, "text", text, "button_type", buttonType
    )

    /**
     * Sends CustomPageGameExposure with plain page and tab keys; trackPageGameExposure below sends
     * the same event name with page_ prefixed keys.
     */
    @JvmStatic
    fun logCustomPageEvent(
        text: String?, pageId: String?, tabId: String?, tabName: String?, position: Any?, tabType: String?, pageName: String?,
        pageType: String?, gameId: String?, gameName: String?
    ) = trackEvent(
        "CustomPageGameExposure", "text", text, "page_id", pageId, "tab_id", tabId, "tab_name", tabName, "position", position,
        "tab_type", tabType, "page_name", pageName, "page_type", pageType, "game_id", gameId, "game_name", gameName
    )

    /**
     * Six parameters default to empty strings but sit among required ones, so callers that skip
     * them must name the later arguments, and Java callers pass all twenty-three; type goes under
     * link_type.
     */
    @JvmStatic
    fun trackCustomPageEvent(
        entrance: String?, activePageName: String?, linkText: String?, gameType: String?, contentId: String?, collectType: Any?,
        hrefType: String? = "", hrefValue: String? = "", hrefText: String? = "", game_tab_name: String?, text: String?,
        pageName: String?, pageSection: String?, pageDetail: String?, pagePosition: Any?, pageBlock: String?, pageRank: String?,
        pageExtra: String?, gameId: String?, gameName: String?, type: String? = "", linkId: String? = "", linkName: String? = ""
    ) = trackEvent(
        "CustomPageItemClick", "entrance", entrance, "active_page_name", activePageName, "link_text", linkText, "game_type", gameType,
        "content_id", contentId, "collect_type", collectType, "href_type", hrefType, "href_value", hrefValue, "href_text", hrefText,
        "game_tab_name", game_tab_name, "text", text, "page_name", pageName, "page_section", pageSection, "page_detail", pageDetail,
        "page_position", pagePosition, "page_block", pageBlock, "page_rank", pageRank, "page_extra", pageExtra, "game_id", gameId,
        "game_name", gameName, "link_type", type, "link_id", linkId, "link_name", linkName
    )

    /** otherParams holds more keys and values, written after the fixed ones. */
    @JvmStatic
    fun trackForumEvent(
        entrance: String?, pageEntrance: String?, pageName: String?, activePageName: String?, section: String?, block: String?,
        rank: String?, position: Any?, detail: String?, hash: String?, temp: String?, subtitle: String?, otherParams: Map<String, Any?>
    ) = trackEvent(
        "CustomPageSubjectClick", "entrance", entrance, "page_entrance", pageEntrance, "page_name", pageName,
        "active_page_name", activePageName, "section", section, "block", block, "rank", rank, "position", position,
        "detail", detail, "hash", hash, "temp", temp, "subtitle", subtitle, *otherParams.flatMap { listOf(it.key, it.value) }.toTypedArray()
    )

    /**
     * eventName is not the event name: it is sent under "text", and the event is always
     * CustomPageGameClick.
     */
    @JvmStatic
    fun trackPageGameClick(
        eventName: String?, section: String?, block: String?, rank: String?, position: Any?, detail: String?, hash: String?,
        temp: String?, gameId: String?, gameName: String?
    ) = trackEvent(
        "CustomPageGameClick", "text", eventName, "section", section, "block", block, "rank", rank, "position", position,
        "detail", detail, "hash", hash, "temp", temp, "game_id", gameId, "game_name", gameName
    )

    /**
     * Same event name as the second trackLinkClick overload, but with section, block and rank
     * keys.
     */
    @JvmStatic
    fun trackPageLinkClick(
        section: String?, block: String?, rank: String?, position: Any?, detail: String?, hash: String?, temp: String?,
        type: String?, linkId: String?, linkText: String?
    ) = trackEvent(
        "CustomPageLinkClick", "section", section, "block", block, "rank", rank, "position", position, "detail", detail,
        "hash", hash, "temp", temp, "link_type", type, "link_id", linkId, "link_text", linkText
    )

    /**
     * Fifteen keys, with buttonType last.
     */
    @JvmStatic
    fun trackPageButtonClick(
        text: String?, entrance: String?, activePageName: String?, section: String?, block: String?, rank: String?, position: Any?,
        detail: String?, hash: String?, temp: String?, gameName: String?, linkType: String?, linkId: String?, linkText: String?,
        buttonType: String?
    ) = trackEvent(
        "CustomPageButtonClick", "text", text, "entrance", entrance, "active_page_name", activePageName, "section", section,
        "block", block, "rank", rank, "position", position, "detail", detail, "hash", hash, "temp", temp, "game_name", gameName,
        "link_type", linkType, "link_id", linkId, "link_text", linkText, "button_type", buttonType
    )

    /**
     * page_position is Any?; column and game_name close the list.
     */
    @JvmStatic
    fun trackPageGameExposure(
        text: String?, pageName: String?, pageSection: String?, pageDetail: String?, pagePosition: Any?, pageBlock: String?,
        pageRank: String?, pageExtra: String?, column: String?, gameName: String?
    ) = trackEvent(
        "CustomPageGameExposure", "text", text, "page_name", pageName, "page_section", pageSection, "page_detail", pageDetail,
        "page_position", pagePosition, "page_block", pageBlock, "page_rank", pageRank, "page_extra", pageExtra,
        "column", column, "game_name", gameName
    )

    /**
     * Sends GameServerTestClick like logClickEvent, but with bottom and multi tab keys instead of
     * page ones.
     */
    @JvmStatic
    fun logPageLocationEvent(
        location: String?, linkText: String?, contentType: String?, bottomTab: String?, multiTabId: String?, multiTabName: String?,
        position: Any?, tabContent: String?
    ) = trackEvent(
        "GameServerTestClick", "location", location, "link_text", linkText, "content_type", contentType, "bottom_tab", bottomTab,
        "multi_tab_id", multiTabId, "multi_tab_name", multiTabName, "position", position, "tab_content", tabContent
    )

    /**
     * Parameter names differ from the keys: destinationPageName goes under page_name, sourceName
     * under location, keyword under key and matchType under search_type.
     */
    @JvmStatic
    fun logHelpItemClick(
        destinationPageName: String?, destinationPageId: String?, sourceName: String?, keyword: String?, matchType: String?,
        contentId: String?, contentName: String?
    ) = trackEvent(
        "HelpContentClick", "page_name", destinationPageName, "page_id", destinationPageId, "location", sourceName, "key", keyword,
        "search_type", matchType, "content_id", contentId, "content_name", contentName
    )

    /**
     * searchKey goes under "key", just before search_type.
     */
    @JvmStatic
    fun logSearchUserClick(pageId: String?, pageName: String?, searchKey: String?, searchType: String?, location: String?, userId: String?) =
        trackEvent("SearchUserClick", "page_id", pageId, "page_name", pageName, "key", searchKey, "search_type", searchType,
            "location", location, "user_id", userId)

    /**
     * hasResult is sent under is_result as "true" or "false".
     */
    @JvmStatic
    fun logSearchUserResult(pageId: String?, pageName: String?, location: String?, searchKey: String?, searchType: String?, hasResult: Boolean) =
        trackEvent("SearchUserResult", "page_id", pageId, "page_name", pageName, "location", location, "key", searchKey,
            "search_type", searchType, "is_result", hasResult)

    /**
     * The game and mini game search clicks send the same eight keys under their own event names.
     */
    @JvmStatic
    fun logSearchGameClick(
        pageId: String?, pageName: String?, location: String?, searchKey: String?, searchType: String?, gameId: String?,
        gameName: String?, gameType: String?
    ) = trackEvent(
        "SearchGameClick", "page_id", pageId, "page_name", pageName, "location", location, "key", searchKey,
        "search_type", searchType, "game_id", gameId, "game_name", gameName, "game_type", gameType
    )

    @JvmStatic
    fun logSearchMiniGameClick(
        pageId: String?, pageName: String?, location: String?, searchKey: String?, searchType: String?, gameId: String?,
        gameName: String?, gameType: String?
    ) = trackEvent(
        "SearchMiniGameClick", "page_id", pageId, "page_name", pageName, "location", location, "key", searchKey,
        "search_type", searchType, "game_id", gameId, "game_name", gameName, "game_type", gameType
    )

    /**
     * Six game and download keys in this order.
     */
    @JvmStatic
    fun logSpecialDownloadDialogShow(gameId: String?, gameName: String?, bit: String?, downloadStatus: String?, gameType: String?, downloadType: String?) =
        trackEvent("SpecialDownloadDialogShow", "game_id", gameId, "game_name", gameName, "bit", bit, "download_status", downloadStatus,
            "game_type", gameType, "download_type", downloadType)

    /**
     * The click adds button_name and installed; installed is Any? and goes through toString.
     */
    @JvmStatic
    fun logSpecialDownloadDialogClick(
        gameId: String?, gameName: String?, bit: String?, downloadStatus: String?, gameType: String?, downloadType: String?,
        buttonName: String?, installed: Any?
    ) = trackEvent(
        "SpecialDownloadDialogClick", "game_id", gameId, "game_name", gameName, "bit", bit, "download_status", downloadStatus,
        "game_type", gameType, "download_type", downloadType, "button_name", buttonName, "installed", installed
    )

    /**
     * Same six keys as the special download dialog show.
     */
    @JvmStatic
    fun trackOverlayGuideShow(gameId: String?, gameName: String?, bit: String?, downloadStatus: String?, gameType: String?, downloadType: String?) =
        trackEvent("OverlayGuideShow", "game_id", gameId, "game_name", gameName, "bit", bit, "download_status", downloadStatus,
            "game_type", gameType, "download_type", downloadType)

    /**
     * No keys: the provider gets only the event name and an empty list.
     */
    @JvmStatic
    fun trackOverlayGuideClick() = trackEvent("OverlayGuideClick")

    /**
     * availableStorage is Any?, so a Long of 2048 is sent as "2048" with no unit added.
     */
    @JvmStatic
    fun logAvailableStorage(availableStorage: Any?) = trackEvent("AvailableStorage", "available_storage", availableStorage)

    /**
     * Four keys: subject name and id, then column name and id.
     */
    @JvmStatic
    fun trackColumnCategoryEvent(subjectName: String?, subjectId: String?, columnName: String?, columnId: String?) =
        trackEvent("ColumnCategoryClick", "subject_name", subjectName, "subject_id", subjectId, "column_name", columnName, "column_id", columnId)
}

/**
 * A game's package starts installing; [type] tells how the install was started.
 */
fun gameStartInstall(gameId: String?, gameName: String?, type: String) =
    Analytics.trackEvent("GameStartInstall", "game_id", gameId, "game_name", gameName, "install_type", type)
