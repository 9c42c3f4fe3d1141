package app.analytics3

import app.json2.JsonBuilder
import app.json2.jsonObject
import app.loghub.LoghubLogger
import app.region.RegionFilter
import com.gh.gamecenter.entity.HomeSubSlide
import org.json.JSONArray
import org.json.JSONObject

object AnalyticsEvents {
    // ==================== 基础常量 ====================
    val emptyJsonBuilder: JsonBuilder.() -> Unit get() = {}

    /**
     * Also the default log tag in sendJsonObject, so renaming this constant changes the tag of
     * every event that does not pass its own.
     */
    const val keyEvent = "event"
    const val keyEntrance = "entrance"
    const val keyGameId = "game_id"
    const val keyGameName = "game_name"
    const val keyText = "text"
    const val keyButtonType = "button_type"
    const val keyBbsId = "bbs_id"
    const val keyGameCategory = "game_category"
    const val keyDownloadState = "download_state"
    const val keyLocation = "location"
    /**
     * Event-name constants for the fun login entry; referenced by name, so changing the string
     * changes the logged event.
     */
    const val eventFunLoginShow = "halo_fun_login_from_ghzs_show"
    const val eventFunLoginClick = "halo_fun_login_from_ghzs_click"

    /**
     * The click constant for this dialog is named eventFunLoginClick2; pair it with this show
     * event.
     */
    const val eventInstalledLaunchDialogShow = "halo_fun_installed_launch_dialog_show"
    const val eventFunLoginClick2 = "halo_fun_installed_launch_dialog_click"

    // ==================== Java兼容方法 ====================

    @JvmStatic
    fun trackGameHotRankTabView(
        interval: Int,
        tabName: String,
        collectionId: String,
        collectionName: String
    ) {
        // Each tracker builds a fresh JSON object per call, so payloads are never shared or reused
        // between events; the "event" key names the event and the remaining keys are its fields.
        sendJsonObject(jsonObject {
            put("event", "game_hot_rank_tab_view")
            put("interval", interval)
            put("tab_name", tabName)
            put("game_list_collection_id", collectionId)
            put("game_list_collection_name", collectionName)
            // The appended empty builder adds no keys; it only keeps every builder block ending
            // the same way, so removing it changes no payload.
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackManageGameDeleteDialogClick(buttonType: String, gamesArray: JSONArray) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_manage_game_delete_dialog_click")
            put("button_type", buttonType)
            put("games_array", gamesArray)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSearchContentExposure(
        location: String,
        bbsId: String,
        searchType: String,
        searchKey: String,
        contentId: String,
        type: String,
        title: String,
        sequence: Int
    ) {
        sendJsonObject(jsonObject {
            put("event", "search_content_exposure")
            put("location", location)
            put("bbs_id", bbsId)
            put("search_type", searchType)
            put("key", searchKey)
            put("content_id", contentId)
            put("type", type)
            put("title", title)
            put("sequence", sequence)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackGameListSquareFlush(action: String, countNum: Int) {
        sendJsonObject(jsonObject {
            put("event", "game_list_square_flush")
            put("action", action)
            put("count_num", countNum)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackRecentGameSwitch(isOn: Boolean) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_manage_recent_game_switch")
            put("is_on", isOn)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSearchClickHotTag(tag: String, linkType: String, linkId: String, linkText: String) {
        sendJsonObject(jsonObject {
            put("event", "search_click_hot_tag")
            put("tag", tag)
            put("link_type", linkType)
            put("link_id", linkId)
            put("link_text", linkText)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackManageShow(entrance: String) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_manage_show")
            put("entrance", entrance)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSearchUser(
        searchType: String,
        searchKey: String,
        location: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "search_user")
            put("search_type", searchType)
            put("key", searchKey)
            put("location", location)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackShutcupIconDialogClick(
        gameId: String,
        gameName: String,
        buttonType: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_shutcup_icon_dialog_click")
            put("game_id", gameId)
            put("game_name", gameName)
            put("button_type", buttonType)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSearchUserClick(
        searchType: String,
        searchKey: String,
        userId: String,
        name: String,
        sequence: Int,
        location: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "search_user_click")
            put("search_type", searchType)
            put("key", searchKey)
            put("user_id", userId)
            put("name", name)
            put("sequence", sequence)
            put("location", location)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackShutcupIconDialogShow(
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_shutcup_icon_dialog_show")
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSearchingContent(
        location: String,
        bbsId: String,
        searchType: String,
        key: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "searching_content")
            put("location", location)
            put("bbs_id", bbsId)
            put("search_type", searchType)
            put("key", key)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackUpdateDialogClick(
        dialogType: String,
        buttonType: String,
        architecture: String,
        targetVaVersion: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_update_dialog_click")
            put("dialog_type", dialogType)
            put("button_type", buttonType)
            put("architecture", architecture)
            put("target_va_version", targetVaVersion)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSimulatorGameCardClick(buttonText: String) {
        sendJsonObject(jsonObject {
            put("event", "simulator_game_card_click")
            put("button_type", buttonText)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackGameDetailColumnOrderingView(
        title: String,
        gameName: String,
        gameId: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_detail_column_ordering_view")
            put("title", title)
            put("game_name", gameName)
            put("game_id", gameId)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackUpdateDialogShow(
        gameId: String,
        gameName: String,
        gameArchitecture: String,
        targetVaVersion: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_update_dialog_show")
            put("game_id", gameId)
            put("game_name", gameName)
            put("game_architecture", gameArchitecture)
            put("target_va_version", targetVaVersion)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSimulatorCollectionClick() {
        // Event objects without parameters are converted by jsonObject into a payload; the field
        // set is defined by that type.
        sendJsonObject(jsonObject(SimulatorCollectionClickEvent))
    }

    /**
     * All link fields default to empty strings, so callers from Kotlin may omit them and the keys
     * are still present with empty values.
     */
    @JvmStatic
    fun trackSelfActivityBannerClick(
        linkId: String = "",
        linkType: String = "",
        linkTitle: String = ""
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_self_activity_banner_click")
            put("link_id", linkId)
            put("link_type", linkType)
            put("link_title", linkTitle)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSimulatorDeleteGamePopClick(buttonText: String) {
        sendJsonObject(jsonObject {
            put("event", "simulator_delete_game_pop_click")
            put("button_type", buttonText)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSimulatorDeleteGamePopShow() {
        sendJsonObject(jsonObject(SimulatorDeleteGamePopShowEvent))
    }

    @JvmStatic
    fun trackSelfClickV2(profile: String, text: String) {
        sendJsonObject(jsonObject {
            put("event", "halo_self_click_v2")
            put("profile", profile)
            put("text", text)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSimulatorGamePageShow() {
        sendJsonObject(jsonObject(SimulatorGamePageShowEvent))
    }

    @JvmStatic
    fun trackHaloSelfLoginTrigger() {
        sendJsonObject(jsonObject(HaloSelfLoginTriggerEvent))
    }

    @JvmStatic
    fun trackSimulatorGameTagShow(tabName: String) {
        sendJsonObject(jsonObject {
            put("event", "simulator_game_tag_show")
            put("tab_name", tabName)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSelfNightModeClick(type: String) {
        sendJsonObject(jsonObject {
            put("event", "halo_self_night_mode_click")
            put("button_type", type)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSelfNightModeOsDialog(buttonText: String) {
        sendJsonObject(jsonObject {
            put("event", "halo_self_night_mode_os_dialog")
            put("button_text", buttonText)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSimulatorManagerPageShow() {
        sendJsonObject(jsonObject(SimulatorManagerPageShowEvent))
    }

    @JvmStatic
    fun trackSelfPublishContent(
        tabName: String,
        location: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_self_publish_content")
            put("tab_name", tabName)
            put("location", location)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackGameContentCardClick(
        title: String,
        gameName: String,
        gameId: String,
        linkType: String,
        linkId: String,
        linkText: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_detail_game_content_card_click")
            put("title", title)
            put("game_name", gameName)
            put("game_id", gameId)
            put("link_type", linkType)
            put("link_id", linkId)
            put("link_text", linkText)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSelfPublishTab(tabName: String) {
        sendJsonObject(jsonObject {
            put("event", "halo_self_publish_tab")
            put("tab_name", tabName)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackHomeGameContentCardClick(
        linkType: String,
        linkId: String,
        linkText: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "home_game_content_card_click")
            put("link_type", linkType)
            put("link_id", linkId)
            put("link_text", linkText)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSimulatorUpdatePopClick(buttonText: String) {
        sendJsonObject(jsonObject {
            put("event", "simulator_update_pop_click")
            put("button_type", buttonText)
            emptyJsonBuilder()
        })
    }

    /**
     * Link fields default to empty, so the payload always carries link_id, link_type and
     * link_title even when no link applies.
     */
    @JvmStatic
    fun trackMajorEventDetailClick(
        gameId: String,
        gameName: String,
        linkId: String = "",
        linkType: String = "",
        linkTitle: String = ""
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_detail_major_event_detail_click")
            put("game_name", gameName)
            put("game_id", gameId)
            put("link_id", linkId)
            put("link_type", linkType)
            put("link_title", linkTitle)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSimulatorUpdatePopShow() {
        sendJsonObject(jsonObject(SimulatorUpdatePopShowEvent))
    }

    /**
     * The payload is built into a local first and then sent; the result is identical to building
     * it inline.
     */
    @JvmStatic
    fun trackHomePushClose(
        pushId: String,
        action: String,
        count: Int,
        gameId: String,
        gameName: String,
        interval: Int
    ) {
        val jsonObject = jsonObject {
            put("event", "home_push_close")
            put("home_push_id", pushId)
            put("action", action)
            put("count_num", count)
            put("game_id", gameId)
            put("game_name", gameName)
            put("interval", interval)
            emptyJsonBuilder()
        }
        sendJsonObject(jsonObject)
    }

    @JvmStatic
    fun trackClickSearchRankDetail(
        rankName: String,
        linkId: String = "",
        linkType: String = "",
        linkTitle: String = ""
    ) {
        // Unlike most trackers, this one passes "bbs_community" as the log tag instead of the
        // default keyEvent value, so it is routed under a different tag.
        sendJsonObject(jsonObject {
            put("event", "click_search_rank_detail")
            put("rank_name", rankName)
            put("link_id", linkId)
            put("link_type", linkType)
            put("link_title", linkTitle)
            emptyJsonBuilder()
        }, "bbs_community")
    }

    @JvmStatic
    fun trackGameNoticeClick(
        gameId: String,
        gameName: String,
        linkId: String,
        linkType: String,
        linkText: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_detail_notice_click")
            put("game_id", gameId)
            put("game_name", gameName)
            put("link_id", linkId)
            put("link_type", linkType)
            put("link_text", linkText)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackHomePushShow(
        pushId: String,
        action: String,
        count: Int,
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "home_push_show")
            put("home_push_id", pushId)
            put("action", action)
            put("count_num", count)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackVideoAdsClick(
        linkId: String = "",
        linkType: String = "",
        linkTitle: String = ""
    ) {
        // Logged under the "video_streaming" tag rather than the default; keep the tag if this
        // event is moved or merged.
        sendJsonObject(jsonObject {
            put("event", "video_ads_click")
            put("link_id", linkId)
            put("link_type", linkType)
            put("link_title", linkTitle)
            emptyJsonBuilder()
        }, "video_streaming")
    }

    @JvmStatic
    fun trackHomePushTrigger(
        pushId: String,
        count: Int,
        gameId: String,
        gameName: String
    ) {
        val jsonObject = jsonObject {
            put("event", "home_push_trigger")
            put("home_push_id", pushId)
            put("count_num", count)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        }
        sendJsonObject(jsonObject)
    }

    @JvmStatic
    fun trackShotcutIconDialogBClick(
        gameId: String,
        buttonType: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_shotcup_icon_dialog_b_click")
            put("game_id", gameId)
            put("button_type", buttonType)
            emptyJsonBuilder()
        })
    }

    /**
     * stay_time is a Long here, while other duration-like fields in this object use Int; keep the
     * type consistent with the receiving schema.
     */
    @JvmStatic
    fun trackViewBbsSearchList(
        stayTime: Long,
        searchKey: String,
        bbsId: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "view_bbs_search_list")
            put("stay_time", stayTime)
            put("search_key", searchKey)
            put("bbs_id", bbsId)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackShotcutIconDialogBShow(gameId: String) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_shotcup_icon_dialog_b_show")
            put("game_id", gameId)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackViewSearchList(
        stayTime: Long,
        searchKey: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "view_search_list")
            put("stay_time", stayTime)
            put("search_key", searchKey)
            emptyJsonBuilder()
        })
    }

    /**
     * The link fields here are nullable and are passed to put as they are; whether a null drops
     * the key depends on the builder, so callers cannot rely on a null link field appearing in the
     * payload.
     */
    @JvmStatic
    fun trackFirstGameBannerClick(
        gameId: String,
        gameName: String,
        sequence: Int,
        linkType: String?,
        linkId: String?,
        linkText: String?
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_search_first_game_banner_click")
            put("game_id", gameId)
            put("game_name", gameName)
            put("sequence", sequence)
            put("link_type", linkType)
            put("link_id", linkId)
            put("link_text", linkText)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackAccessToBbsSearch(
        location: String,
        bbsId: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "access_to_bbs_search")
            put("location", location)
            put("bbs_id", bbsId)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackPluginVersionClick(
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "message_inform_click_plugin_version")
            put("game_name", gameName)
            put("game_id", gameId)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackFollowCancelDialogClick(
        content: String,
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_self_follow_cancel_dialog_click")
            put("text", content)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackAppointmentCancelDialogClick(
        content: String,
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_self_appointment_cancel_dialog_click")
            put("text", content)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackFollowHotRecommendClick(
        content: String,
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_self_follow_hot_recommend_click")
            put("text", content)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackBlockGameContentCardClick(
        blockId: String,
        blockName: String,
        linkType: String,
        linkId: String,
        linkText: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "block_game_content_card_click")
            put("block_id", blockId)
            put("block_name", blockName)
            put("link_type", linkType)
            put("link_id", linkId)
            put("link_text", linkText)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackPlayedHistoryClearClick(
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_self_played_history_clear_click")
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackMobileDataDialogClick(
        gameId: String,
        gameName: String,
        button: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "download_mobile_data_dialog_click")
            put("game_id", gameId)
            put("game_name", gameName)
            put("button", button)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackPlayedHistoryClearDialogClick(
        text: String,
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_self_played_history_clear_dialog_click")
            put("text", text)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackMobileDataDialogShow(
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "download_mobile_data_dialog_show")
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackPlayedTimeStatisticsDialogClick(content: String) {
        sendJsonObject(jsonObject {
            put("event", "game_self_played_time_statistics_dialog_click")
            put("text", content)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackPlayedGameCardClick(
        content: String,
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_self_played_game_card_click")
            put("text", content)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackClickAuthenticationText(
        linkType: String,
        linkId: String,
        linkText: String,
        userId: String,
        text: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "click_authentication_text")
            put("link_type", linkType)
            put("link_id", linkId)
            put("link_text", linkText)
            put("link_user_id", userId)
            put("text", text)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackGidChanged(
        oldGid: String,
        newGid: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "gid_changed")
            put("old_gid", oldGid)
            put("new_gid", newGid)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackAppointmentGameCardClick(
        content: String,
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_self_appointment_game_card_click")
            put("text", content)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    /**
     * The event name comes from the caller, so one method serves several events that share game id
     * and name fields.
     */
    @JvmStatic
    fun trackGenericEventClick(
        event: String,
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", event)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSelfTabClick(tab: String) {
        sendJsonObject(jsonObject {
            put("event", "game_self_tab_click")
            put("tab_name", tab)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackClearDataDialogClick(
        gameId: String,
        gameName: String,
        buttonType: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_func_clean_data_dialog_click")
            put("game_id", gameId)
            put("game_name", gameName)
            put("button_type", buttonType)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSimulatorLaunchStub() {
        sendJsonObject(jsonObject(SelfPlayedTimeStatsClick))
    }

    @JvmStatic
    fun trackBbsSearchReturnClick(
        searchKey: String,
        bbsId: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "click_bbs_search_return")
            put("search_key", searchKey)
            put("bbs_id", bbsId)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackClearDataDialogShow(
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_func_clean_data_dialog_show")
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackOpenScreenAdSkip(
        adId: String,
        linkText: String,
        linkType: String,
        linkId: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "open_screen_ad_skip")
            put("ad_id", adId)
            put("link_text", linkText)
            put("link_type", linkType)
            put("link_id", linkId)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackDownloadCompleteTipClick(
        buttonType: String,
        gameId: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_download_complete_tip_click")
            put("button_type", buttonType)
            put("game_id", gameId)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackGameAdClick(
        adSpaceId: String,
        name: String,
        position: String,
        type: String,
        gameAdSourceId: String,
        gameAdSourceName: String,
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "click_game_ad")
            put("ad_space_id", adSpaceId)
            put("name", name)
            put("position", position)
            put("type", type)
            put("game_ad_source_id", gameAdSourceId)
            put("game_ad_source_name", gameAdSourceName)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackDownloadDialogDownloadClick(architecture: String) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_download_dialog_download_click")
            put("architecture", architecture)
            emptyJsonBuilder()
        })
    }

    /**
     * Same shape as trackGenericEventClick except that the game name may be null.
     */
    @JvmStatic
    fun trackGenericEventWithName(
        event: String,
        gameId: String,
        gameName: String?
    ) {
        sendJsonObject(jsonObject {
            put("event", event)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackDownloadDialogShow(
        gameId: String,
        gameName: String,
        gameArchitecture: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_download_dialog_show")
            put("game_id", gameId)
            put("game_name", gameName)
            put("game_architecture", gameArchitecture)
            emptyJsonBuilder()
        })
    }

    /**
     * Sends only the caller-supplied event name with no other fields.
     */
    @JvmStatic
    fun trackGenericEvent(event: String) {
        sendJsonObject(jsonObject {
            put("event", event)
            emptyJsonBuilder()
        })
    }

    /**
     * The event name is supplied by the caller; play_process is a Float and play_time an Int, so
     * the two keep their numeric types in the payload.
     */
    @JvmStatic
    fun trackVideoPlayEvent(
        event: String,
        contentId: String,
        contentTitle: String,
        type: String,
        sequence: Int,
        videoId: String,
        playAction: String,
        playProcess: Float,
        playTime: Int
    ) {
        sendJsonObject(jsonObject {
            put("event", event)
            put("content_id", contentId)
            put("content_title", contentTitle)
            put("type", type)
            put("sequence", sequence)
            put("video_id", videoId)
            put("play_action", playAction)
            put("play_process", playProcess)
            put("play_time", playTime)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSearchReturnClick(searchKey: String) {
        sendJsonObject(jsonObject {
            put("event", "click_search_return")
            put("search_key", searchKey)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackGameDetailJumpClick(downloadStatus: String, gameId: String) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_game_detail_jump_click")
            put("download_state", downloadStatus)
            put("game_id", gameId)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSearchTabClick(searchKey: String, tab: String) {
        sendJsonObject(jsonObject {
            put("event", "click_search_tab")
            put("search_key", searchKey)
            put("tab_type", tab)
            emptyJsonBuilder()
        })
    }

    /**
     * typeTags is inserted as a nested JSON array, not as a string.
     */
    @JvmStatic
    fun trackGameExitDialogSubmitClick(
        gameId: String,
        detail: String,
        typeTags: JSONArray
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_game_exit_dialog_submit_click")
            put("game_id", gameId)
            put("detail", detail)
            put("type_tags", typeTags)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSearchBbsClick(searchType: String, searchKey: String, location: String) {
        sendJsonObject(jsonObject {
            put("event", "search_bbs")
            put("search_type", searchType)
            put("key", searchKey)
            put("location", location)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackGameListHotRankClick(
        tabName: String,
        collectionId: String,
        collectionName: String,
        text: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_list_hot_rank_click")
            put("tab_name", tabName)
            put("game_list_collection_id", collectionId)
            put("game_list_collection_name", collectionName)
            put("text", text)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackMoreDialogShow(gameId: String, gameName: String) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_more_dialog_show")
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSearchBbsClickDetail(
        searchType: String,
        searchKey: String,
        bbsId: String,
        sequence: Int,
        name: String,
        button: String,
        location: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "search_bbs_click")
            put("search_type", searchType)
            put("key", searchKey)
            put("bbs_id", bbsId)
            put("sequence", sequence)
            put("name", name)
            put("button", button)
            put("location", location)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackGameListHotRankEnter(entrance: String) {
        sendJsonObject(jsonObject {
            put("event", "game_list_hot_rank_enter")
            put("entrance", entrance)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackInstallTipDialogShow(architecture: String) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_install_tip_dialog_show")
            put("architecture", architecture)
            emptyJsonBuilder()
        })
    }

    /**
     * rank_sequence is sent as a string, whereas sequence fields elsewhere are integers.
     */
    @JvmStatic
    fun trackSearchClickRank(rankName: String, rankSequence: String) {
        sendJsonObject(jsonObject {
            put("event", "search_click_rank")
            put("rank_name", rankName)
            put("rank_sequence", rankSequence)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackGameAdClose(
        adSpaceId: String,
        name: String,
        position: String,
        type: String,
        gameAdSourceId: String,
        gameAdSourceName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "close_game_ad")
            put("ad_space_id", adSpaceId)
            put("name", name)
            put("position", position)
            put("type", type)
            put("game_ad_source_id", gameAdSourceId)
            put("game_ad_source_name", gameAdSourceName)
            emptyJsonBuilder()
        })
    }

    /**
     * interval is a Long here but an Int in trackGameHotRankTabView; both go under the same
     * "interval" key.
     */
    @JvmStatic
    fun trackGameListHotRankExit(interval: Long, tabName: String) {
        sendJsonObject(jsonObject {
            put("event", "game_list_hot_rank_exit")
            put("interval", interval)
            put("tab_name", tabName)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSearchClickRankDetailKey(
        key: String,
        rankType: String,
        rankName: String,
        rankSequence: String,
        linkId: String,
        linkType: String,
        linkTitle: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "search_click_rank_detail")
            put("key", key)
            put("rank_type", rankType)
            put("rank_name", rankName)
            put("rank_sequence", rankSequence)
            put("link_id", linkId)
            put("link_type", linkType)
            put("link_title", linkTitle)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackGameHotRankTabClick(
        tabName: String,
        collectionId: String,
        collectionName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_hot_rank_tab_click")
            put("tab_name", tabName)
            put("game_list_collection_id", collectionId)
            put("game_list_collection_name", collectionName)
            emptyJsonBuilder()
        })
    }

    @JvmStatic
    fun trackSearchContentClick(
        location: String,
        bbsId: String,
        searchType: String,
        key: String,
        contentId: String,
        type: String,
        title: String,
        sequence: Int,
        button: String
    ) {
        sendJsonObject(
            jsonObject {
                put("event", "search_content_click")
                put("location", location)
                put("bbs_id", bbsId)
                put("search_type", searchType)
                put("key", key)
                put("content_id", contentId)
                put("type", type)
                put("title", title)
                put("sequence", sequence)
                put("button", button)
                emptyJsonBuilder()
            }
        )
    }

    // ==================== 核心事件发送方法 ====================

    private fun sendJsonObject(json: JSONObject, jsonObjectTag: String = keyEvent, bbs: Boolean = false) {
        // Every event goes through this one call; the trailing true is passed unchanged for all
        // events, and only the tag and the bbs flag can vary per call. Callers here never set bbs,
        // so it is always false from this object.
        LoghubLogger.enqueueJsonObject(json, jsonObjectTag, bbs, true)
    }

    // ==================== 事件追踪方法 ====================

    fun trackSearchClickButton(buttonType: String) {
        // Public helpers below are not marked JvmStatic, so Java callers must reach them through
        // the INSTANCE field.
        sendJsonObject(jsonObject(CloudSaveDeleteDialogClickEvent(buttonType)))
    }

    fun trackSelfClick() {
        sendJsonObject(jsonObject(CloudSaveDeleteDialogShowEvent))
    }

    fun trackCommentEvent(entrance: String, commentId: String, type: String) {
        sendJsonObject(jsonObject(GameCommentPublishSuccessEvent(entrance, commentId, type)))
    }

    fun trackArchiveEvent(archiveName: String, entrance: String, gameId: String, gameName: String, cloudSaveId: String, exceed: Boolean) {
        // Arguments are passed to the event type in a different order than this method's
        // parameters; keep the mapping aligned with the event's constructor when editing.
        sendJsonObject(jsonObject(CloudSaveDownloadEvent(archiveName, cloudSaveId, exceed, entrance, gameId, gameName)))
    }

    fun trackGameButtonEvent(gameId: String, gameName: String, button: String) {
        // Game name precedes game id in the event constructor, the reverse of this method's
        // parameters.
        sendJsonObject(jsonObject(GameDetailCancelCyraNoEvent(gameName, gameId, button)))
    }

    fun trackGameEvent(event: String, gameId: String, gameName: String) {
        sendJsonObject(jsonObject(GenericGameEvent(event, gameId, gameName)))
    }

    fun trackGameNameEvent(gameId: String, gameName: String) {
        sendJsonObject(jsonObject(GameDetailAccelerateClickEvent(gameName, gameId)))
    }

    fun trackButtonEvent(buttonType: String) {
        sendJsonObject(jsonObject(CloudSaveDownloadDialogClickEvent(buttonType)))
    }

    fun trackGameButtonNameEvent(gameId: String, gameName: String, button: String) {
        sendJsonObject(jsonObject(GameDetailCyraNoEvent(gameName, gameId, button)))
    }

    fun trackSimpleEvent() {
        sendJsonObject(jsonObject(CloudSaveDownloadDialogShow))
    }

    fun trackGameEntranceEvent(gameId: String, gameName: String, entrance: String) {
        sendJsonObject(jsonObject(CloudSaveManagePageShow(gameId, gameName, entrance)))
    }

    fun trackGameDetailColumnRecommend(gameName: String, gameId: String, buttonType: String, columnName: String, columnId: String, linkText: String, linkType: String, linkId: String) {
        sendJsonObject(jsonObject(GameDetailColumnRecommendClick(gameName, gameId, buttonType, columnName, columnId, linkText, linkType, linkId)))
    }

    fun trackGameInfoEvent(gameId: String, gameName: String) {
        sendJsonObject(jsonObject(CloudSaveRecommendPageDownload(gameId, gameName)))
    }

    fun trackGameCommentTabDetailClick(location: String, tag: String, filter: String, button: String, gameName: String, gameId: String, commentId: String) {
        sendJsonObject(jsonObject(GameCommentTabDetailClick(location, tag, filter, button, gameName, gameId, commentId)))
    }

    fun trackGameKeyEvent(gameId: String, gameName: String, key: String) {
        sendJsonObject(jsonObject(CloudSaveSearchKeyUpload(gameId, gameName, key)))
    }

    fun trackGameCommentTabDetailView(interval: Long, gameName: String, gameId: String, commentId: String) {
        sendJsonObject(jsonObject(GameCommentTabDetailView(interval, gameName, gameId, commentId)))
    }

    fun trackCloudSaveEvent(buttonType: String, gameId: String, gameName: String, cloudSaveId: String, cloudSaveName: String, content: String) {
        // Cloud-save id and name come first in the event constructor, ahead of the button type and
        // game fields.
        sendJsonObject(jsonObject(CloudSaveShareClickEvent(cloudSaveId, cloudSaveName, content, buttonType, gameId, gameName)))
    }

    fun trackGameCommentTabGameCommentClick(location: String, tag: String, filter: String, button: String, gameName: String, gameId: String, commentId: String) {
        sendJsonObject(jsonObject(GameCommentTabGameCommentClick(location, tag, filter, button, gameName, gameId, commentId)))
    }

    fun trackShareResultEvent(shareResult: String) {
        sendJsonObject(jsonObject(CloudSaveShareResultEvent(shareResult)))
    }

    fun trackGameCommentTabView(interval: Long, gameName: String, gameId: String) {
        sendJsonObject(jsonObject(GameCommentTabView(interval, gameName, gameId)))
    }

    fun trackSimulatorListClick(buttonText: String, simulatorType: String) {
        sendJsonObject(jsonObject(SimulatorListClickEvent(buttonText, simulatorType)))
    }

    fun trackGameCloudSaveEvent(gameId: String, gameName: String, cloudSaveId: String) {
        sendJsonObject(jsonObject(CloudSaveShareShowEvent(cloudSaveId, gameId, gameName)))
    }

    fun trackGameDetailEnter(gameName: String, gameId: String, enabled: Boolean) {
        // The region info is read at send time, so the detail-enter event carries whatever
        // RegionFilter holds at that moment.
        val ipInfo = RegionFilter.getIpInfo()
        sendJsonObject(jsonObject(GameDetailEnterEvent(gameName, gameId, enabled, ipInfo)))
    }

    fun trackGameTabEvent(gameId: String, gameName: String, tabName: String) {
        sendJsonObject(jsonObject(CloudSaveTabPageShowEvent(gameId, gameName, tabName)))
    }

    fun trackGameDetailExit(gameName: String, gameId: String) {
        sendJsonObject(jsonObject(GameDetailExitEvent(gameName, gameId)))
    }

    fun trackSimulatorUninstallPopClick(buttonText: String) {
        sendJsonObject(jsonObject(SimulatorUninstallPopClickEvent(buttonText)))
    }

    fun trackCloudSaveDialogEvent(gameId: String, gameName: String, cloudSaveId: String, cloudSaveName: String, enabled: Boolean) {
        sendJsonObject(jsonObject(CloudSaveUploadDialogClickEvent(gameId, gameName, cloudSaveId, cloudSaveName, enabled)))
    }

    fun trackSimulatorUninstallPopShow(simulatorType: String) {
        sendJsonObject(jsonObject(SimulatorUninstallPopShow(simulatorType)))
    }

    fun trackGameSimpleEvent(gameId: String, gameName: String) {
        sendJsonObject(jsonObject(GameCardEvent(gameId, gameName)))
    }

    fun trackGameListRecommendSquareJump(gameName: String, gameId: String) {
        sendJsonObject(jsonObject(GameListRecommendSquareJumpEvent(gameName, gameId)))
    }

    fun trackButtonTypeEvent(buttonType: String) {
        sendJsonObject(jsonObject(ButtonTypeEvent(buttonType)))
    }

    fun trackPushCountEvent(countNum: Int) {
        sendJsonObject(jsonObject(HomePagePullRefresh(countNum)))
    }

    fun trackOnlyEvent() {
        sendJsonObject(jsonObject(OnlyEventBroadcast))
    }

    fun trackSimpleBroadcast() {
        sendJsonObject(jsonObject(SlideSectionEvent))
    }

    fun trackButtonGameEvent(button: String, gameName: String, gameId: String) {
        sendJsonObject(jsonObject(ButtonGameEvent(button, gameName, gameId)))
    }

    fun trackDownloadStatusEvent(gameId: String, gameName: String, gameCategory: String, downloadStatus: String) {
        sendJsonObject(jsonObject(DownloadStatusEvent(gameId, gameName, gameCategory, downloadStatus)))
    }

    /**
     * Block name defaults to an empty string when the caller has no block context.
     */
    fun trackEntranceBlockEvent(entrance: String, blockName: String = "") {
        sendJsonObject(jsonObject(DiscoverPreferenceSettingsClickEvent(entrance, blockName)))
    }

    fun trackLocationDownloadEvent(gameId: String, gameName: String, location: String, gameCategory: String, downloadStatus: String) {
        sendJsonObject(jsonObject(LocationDownloadEvent(gameId, gameName, location, gameCategory, downloadStatus)))
    }

    fun trackButtonOnlyEvent(button: String) {
        sendJsonObject(jsonObject(ButtonOnlyEvent(button)))
    }

    fun trackBlockCollectionEvent(source: String, blockName: String, blockId: String, collectionName: String, collectionId: String, text: String, linkType: String = "", linkId: String = "", linkText: String = "") {
        // Collection id is passed before collection name, swapped relative to this method's
        // parameter order.
        sendJsonObject(jsonObject(BlockCollectionEvent(source, blockName, blockId, collectionId, collectionName, text, linkType, linkId, linkText)))
    }

    /**
     * number is a Long and typeTags a nested JSON array.
     */
    fun trackTypeTagsEvent(frequency: String, prefer: String, tendency: String, typeTags: JSONArray, number: Long) {
        sendJsonObject(jsonObject(DiscoverPreferenceGameViewEvent(frequency, prefer, tendency, typeTags, number)))
    }

    fun trackGameDialogEvent(button: String, enabled: Boolean, gameId: String, gameName: String) {
        sendJsonObject(jsonObject(XapkInstallPermissionClickEvent(button, enabled, gameId, gameName)))
    }

    fun trackEntranceBlockNameEvent(entrance: String, blockName: String = "") {
        sendJsonObject(jsonObject(DiscoverDetailEnterEvent(entrance, blockName)))
    }

    fun trackTypeTagsPreferEvent(frequency: String, prefer: String, tendency: String, typeTags: JSONArray) {
        sendJsonObject(jsonObject(DiscoverPreferenceGamePageEnterEvent(frequency, prefer, tendency, typeTags)))
    }

    fun trackGameIdEvent(gameId: String, gameName: String) {
        sendJsonObject(jsonObject(XapkInstallPermissionShowEvent(gameId, gameName)))
    }

    fun trackTypeTagsTendencyEvent(frequency: String, prefer: String, tendency: String, typeTags: JSONArray) {
        sendJsonObject(jsonObject(PreferenceTendencyEvent(frequency, prefer, tendency, typeTags)))
    }

    fun trackGameTriggerEvent(button: String, enabled: Boolean, gameId: String, gameName: String) {
        sendJsonObject(jsonObject(XapkDecompressionFailedClickEvent(button, enabled, gameId, gameName)))
    }

    fun trackIntEvent(entrance: Int) {
        sendJsonObject(jsonObject(DiscoverPageBottomStayEvent(entrance)))
    }

    fun trackGameSearchBannerClick(gameId: String, gameName: String, title: String, sequence: Int, linkType: String?, linkId: String?, linkText: String?) {
        sendJsonObject(jsonObject(GameSearchBannerEvent(gameId, gameName, title, sequence, linkType, linkId, linkText)))
    }

    fun trackTypeTagsTimeEvent(typeTags: JSONArray, number: Long) {
        sendJsonObject(jsonObject(TypeTagsTimeEvent(typeTags, number)))
    }

    fun trackTriggerEvent(trigger: String, gameId: String, gameName: String) {
        sendJsonObject(jsonObject(TriggerEvent(trigger, gameId, gameName)))
    }

    fun trackIntBroadcast(entrance: Int) {
        sendJsonObject(jsonObject(DiscoverPageRefreshEvent(entrance)))
    }

    /**
     * The boolean is sent with its own type, not as a string.
     */
    fun trackTabGameTestEvent(tabName: String, gameCategory: String, gameTestStartType: String, enabled: Boolean) {
        sendJsonObject(jsonObject(GameCategoryClickEvent(tabName, gameCategory, gameTestStartType, enabled)))
    }

    fun trackTypeTagsOnlyEvent(typeTags: JSONArray) {
        sendJsonObject(jsonObject(TypeTagsOnlyEvent(typeTags)))
    }

    fun trackEmptyEvent() {
        sendJsonObject(jsonObject(DiscoverPageEnterEvent))
    }

    fun trackTabNameEvent(tabName: String) {
        sendJsonObject(jsonObject(GameTestTabClickEvent(tabName)))
    }

    fun trackTypeTagsSimpleEvent(typeTags: JSONArray) {
        sendJsonObject(jsonObject(TypeTagsSimpleEvent(typeTags)))
    }

    fun trackIntSimpleEvent(entrance: Int) {
        sendJsonObject(jsonObject(DiscoverPageInvisibleEvent(entrance)))
    }

    fun trackNullEvent(tabName: String, action: String, gameTestStartType: String) {
        sendJsonObject(jsonObject(GameTestTimelineClickEvent(tabName, action, gameTestStartType)))
    }

    fun trackGameActionEvent(gameId: String, gameName: String, buttonType: String) {
        sendJsonObject(jsonObject(GameActionEvent(gameId, gameName, buttonType)))
    }

    fun trackBareEvent() {
        sendJsonObject(jsonObject(DiscoverPageJumpGamesLibrariesEvent))
    }

    /**
     * Both time and duration are Longs supplied by the caller.
     */
    fun trackTabGameTestTimeEvent(tabName: String, time: Long, duration: Long, gameTestStartType: String) {
        sendJsonObject(jsonObject(GameTestDetailViewEvent(tabName, time, duration, gameTestStartType)))
    }

    fun trackGameCommentEvent(gameId: String, gameName: String) {
        sendJsonObject(jsonObject(GameCommentEvent(gameId, gameName)))
    }

    fun trackGameCollectEvent(entrance: String, gameId: String, gameName: String, gameCollectId: String, gameCollectTitle: String, activityId: String, activityName: String) {
        sendJsonObject(jsonObject(ActivityGameListCreateSuccess(entrance, gameId, gameName, gameCollectId, gameCollectTitle, activityId, activityName)))
    }

    fun trackGameNamePairEvent(gameId: String, gameName: String) {
        sendJsonObject(jsonObject(DiscoverPageNotInterestEvent(gameId, gameName)))
    }

    /**
     * Every field except location has a zero or empty default, so a call with only a location
     * still sends a full payload.
     */
    fun trackBlockPositionEvent(location: String, blockId: String = "", blockName: String = "", time: Long = 0L, type: String = "", duration: Long = 0L, socialStr: Int = 0) {
        sendJsonObject(jsonObject(BlockPositionEvent(location, blockId, blockName, time, type, duration, socialStr)))
    }

    fun trackActivityEvent(entrance: String, activityId: String) {
        sendJsonObject(jsonObject(ActivityPageEnter(entrance, activityId)))
    }

    fun trackIntCodeEvent(entrance: Int) {
        sendJsonObject(jsonObject(DiscoverPageQuitEvent(entrance)))
    }

    fun trackActivityIntEvent(socialStr: Int, activityId: String) {
        sendJsonObject(jsonObject(ActivityPageView(socialStr, activityId)))
    }

    /**
     * Block name defaults to empty when the card is not inside a named block.
     */
    fun trackLinkEvent(sequence: Int, linkText: String, linkType: String, linkId: String, entrance: String, blockName: String = "") {
        sendJsonObject(jsonObject(DiscoverRecommendedCardClick(sequence, linkText, linkType, linkId, entrance, blockName)))
    }

    /**
     * Optional block and link fields default to empty strings.
     */
    fun trackGameTypeEvent(text: String, location: String, blockId: String = "", blockName: String = "", linkType: String = "", linkId: String = "", linkText: String = "") {
        sendJsonObject(jsonObject(GameTestHomeMoreClickEvent(text, location, blockId, blockName, linkType, linkId, linkText)))
    }

    fun trackEntranceEvent(entrance: String) {
        sendJsonObject(jsonObject(RecommendWallCommentPublish(entrance)))
    }

    fun trackContentGameEvent(content: String, gameId: String, gameName: String) {
        sendJsonObject(jsonObject(GameSelfFollowCardClickEvent(content, gameId, gameName)))
    }

    fun trackRecommendWallPaste() {
        sendJsonObject(jsonObject(RecommendWallPasteClick))
    }

    fun trackIntCountEvent(entrance: Int) {
        sendJsonObject(jsonObject(DiscoverPageTopVisible(entrance)))
    }

    /**
     * Defaults are empty strings and zero, so unset fields are still sent with those values.
     */
    fun trackGameLevelEvent(location: String, blockId: String = "", blockName: String = "", tagId: String = "", text: String = "", integer: Int = 0, linkType: String = "", linkId: String = "", linkText: String = "") {
        sendJsonObject(jsonObject(GameTestHomeRecommendTagClickEvent(location, blockId, blockName, tagId, text, integer, linkType, linkId, linkText)))
    }

    fun trackNullBroadcast() {
        sendJsonObject(jsonObject(DiscoverPageVisible))
    }

    /**
     * Interval, count and desc are integers; the remaining fields are strings passed straight
     * through.
     */
    fun trackBypassEvent(source: String, bypassName: String, bypassId: String, branchId: String, branchName: String, interval: Int, count: Int, linkType: String, linkId: String, linkText: String, desc: Int) {
        sendJsonObject(jsonObject(BypassBrowsingEvent(source, bypassName, bypassId, branchId, branchName, interval, count, linkType, linkId, linkText, desc)))
    }

    /**
     * sequence is a Long here, unlike the Int sequences in search events.
     */
    fun trackGameCountEvent(action: String, type: String, sequence: Long, socialStr: Int) {
        sendJsonObject(jsonObject(GameTestTimelineClickEvent2(action, type, sequence, socialStr)))
    }

    fun trackButtonClickEvent(button: String) {
        sendJsonObject(jsonObject(ProfilePictureChangeClickEvent(button)))
    }

    fun trackButtonTypeOnly(source: String, bypassName: String, bypassId: String, defeatedReason: String) {
        sendJsonObject(jsonObject(BypassFailedEvent(source, bypassName, bypassId, defeatedReason)))
    }

    fun trackBbsDetailGameDetailClick() {
        sendJsonObject(jsonObject(BbsDetailGameDetailClickEvent))
    }

    fun trackGameButtonBroadcast(gameId: String, gameName: String, buttonType: String) {
        sendJsonObject(jsonObject(GoogleServicesHintClickEvent(gameId, gameName, buttonType)))
    }

    fun trackBbsEntryUrl(bbsId: String, entrance: String, url: String) {
        sendJsonObject(jsonObject(BbsEntryEvent(bbsId, entrance, url)))
    }

    fun trackGameNameBroadcast(gameId: String, gameName: String) {
        sendJsonObject(jsonObject(GoogleServicesHintShowEvent(gameId, gameName)))
    }

    /**
     * gameLevel is sent as an integer.
     */
    fun trackGameLevelBroadcast(gameId: String, gameName: String, gameLevel: Int) {
        sendJsonObject(jsonObject(GoogleServicesInstallFailEvent(gameId, gameName, gameLevel)))
    }

    fun trackContentBroadcast(contentType: String, contentId: String, sequence: Int, bbsId: String) {
        sendJsonObject(jsonObject(ContentEventWithSequence(contentType, contentId, sequence, bbsId)))
    }

    /**
     * The count is sent as an integer field.
     */
    fun trackGameCountBroadcast(gameId: String, gameName: String, viewHistoryCount: Int) {
        sendJsonObject(jsonObject(GoogleServicesInstallSuccessEvent(gameId, gameName, viewHistoryCount)))
    }

    fun trackEntranceTextEvent(entrance: String, text: String) {
        sendJsonObject(jsonObject(PublishPhoneVerifyDialogClick(entrance, text)))
    }

    fun trackGameNameCountEvent(gameId: String, gameName: String) {
        sendJsonObject(jsonObject(GoogleServicesInstallGameLaunchEvent(gameId, gameName)))
    }

    fun trackEntranceOnlyEvent(entrance: String) {
        sendJsonObject(jsonObject(PublishPhoneVerifyDialogShow(entrance)))
    }

    fun trackContentEvent(contentType: String, contentId: String, refUserId: String) {
        sendJsonObject(jsonObject(ContentUserEvent(contentType, contentId, refUserId)))
    }

    fun trackEmptyBroadcast() {
        sendJsonObject(jsonObject(PublishPhoneVerifySuccess))
    }

    fun trackGenericBroadcast() {
        sendJsonObject(jsonObject(GenericBroadcastEvent))
    }

    fun trackTabOnlyEvent(tabName: String) {
        sendJsonObject(jsonObject(TabNameEvent(tabName)))
    }

    fun trackIntTimeEvent(sequence: Long, source: String) {
        sendJsonObject(jsonObject(TimeSourceEvent(sequence, source)))
    }

    /**
     * The whole slide entity is handed to the event type, which decides which of its fields are
     * logged.
     */
    fun trackHomeSubSlideEvent(homeSubSlide: HomeSubSlide, dateString: Int, location: String) {
        sendJsonObject(jsonObject(RightSideCardClickEvent(homeSubSlide, dateString, location)))
    }

    fun trackIdTitleEvent(sequence: Long, id: String, title: String) {
        sendJsonObject(jsonObject(IdTitleEvent(sequence, id, title)))
    }

    fun trackSectionBbsEvent(sectionId: String, bbsId: String, sequence: Int) {
        sendJsonObject(jsonObject(SectionClickEvent(sectionId, bbsId, sequence)))
    }

    fun trackContentUserTabEvent(contentType: String, contentId: String, refUserId: String, tabName: String) {
        sendJsonObject(jsonObject(SelfPublishClickEvent(contentType, contentId, refUserId, tabName)))
    }

    fun trackGameDialogButtonEvent(gameId: String, gameName: String, buttonType: String) {
        sendJsonObject(jsonObject(GameDialogButtonEvent(gameId, gameName, buttonType)))
    }

    /**
     * The event name is caller-supplied and the button type defaults to empty.
     */
    fun trackEventButtonEvent(event: String, buttonType: String = "") {
        sendJsonObject(jsonObject(ButtonClickEvent(event, buttonType)))
    }

    fun trackNightModeBroadcast() {
        sendJsonObject(jsonObject(NightModeBroadcastEvent))
    }
}
