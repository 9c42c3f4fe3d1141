package app.analytics3

import com.gh.gamecenter.entity.HomeSubSlide
import com.gh.gamecenter.feature.entity.IpInfo
import app.json2.JsonBuilder
import org.json.JSONArray

object AnalyticsEvents {
    /**
     * Empty hook, so calling it adds no keys. Every event calls it after putting its own keys, so
     * a field added here reaches all events in one place, and a key reused here could clash with a
     * key an event has just written.
     */
    private val commonFields: (JsonBuilder) -> Unit = { }

    /**
     * Each event is a function over a JsonBuilder. Invoking it writes "event" first, then its own
     * fields, then the common fields. It holds only the values given at construction, so invoking
     * it again writes the same keys again.
     */
    class GoogleServicesInstallSuccessEvent(
        private val gameId: String,
        private val gameName: String,
        private val interval: Int,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "google_services_install_success")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
                .putKey("interval", interval)
            // Runs last, so a key written by the common hook comes after the event's own keys.
            commonFields(builder)
        }
    }

    class GoogleServicesInstallFailEvent(
        private val gameId: String,
        private val gameName: String,
        private val interval: Int,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "google_services_install_fail")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
                .putKey("interval", interval)
            commonFields(builder)
        }
    }

    class CloudSaveTabPageShowEvent(
        private val gameId: String,
        private val gameName: String,
        private val tabName: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "cloud_save_tab_page_show")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
                .putKey("tab_name", tabName)
            commonFields(builder)
        }
    }

    /**
     * isSuccess is written as a boolean, not a string. The Xapk click events do the same with
     * is_on.
     */
    class CloudSaveUploadDialogClickEvent(
        private val gameId: String,
        private val gameName: String,
        private val cloudSaveId: String,
        private val cloudSaveName: String,
        private val isSuccess: Boolean,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "cloud_save_upload_dialog_click")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
                .putKey("cloud_save_id", cloudSaveId)
                .putKey("cloud_save_name", cloudSaveName)
                .putKey("is_success", isSuccess)
            commonFields(builder)
        }
    }

    class CloudSaveShareClickEvent(
        private val cloudSaveId: String,
        private val cloudSaveName: String,
        private val content: String,
        private val buttonType: String,
        private val gameId: String,
        private val gameName: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "cloud_save_share_dialog_click")
                .putKey("cloud_save_id", cloudSaveId)
                .putKey("cloud_save_name", cloudSaveName)
                .putKey("content", content)
                .putKey("button_type", buttonType)
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
            commonFields(builder)
        }
    }

    class CloudSaveShareResultEvent(
        private val shareResult: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "cloud_save_share_dialog_result")
                .putKey("share_result", shareResult)
            commonFields(builder)
        }
    }

    class CloudSaveShareShowEvent(
        private val cloudSaveId: String,
        private val gameId: String,
        private val gameName: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            // Unlike the other events, "cloud_save_id" is put before "event". Nothing shown here
            // depends on key order, so the result only differs where the builder keeps insertion
            // order.
            builder
                .putKey("cloud_save_id", cloudSaveId)
                .putKey("event", "cloud_save_share_dialog_show")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
            commonFields(builder)
        }
    }

    class GoogleServicesHintShowEvent(
        private val gameId: String,
        private val gameName: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "google_services_hint_pop_show")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
            commonFields(builder)
        }
    }

    class GoogleServicesHintClickEvent(
        private val gameId: String,
        private val gameName: String,
        private val buttonType: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "google_services_hint_pop_click")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
                .putKey("button_type", buttonType)
            commonFields(builder)
        }
    }

    class GoogleServicesInstallGameLaunchEvent(
        private val gameId: String,
        private val gameName: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "google_services_install_game_launch")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
            commonFields(builder)
        }
    }

    class ProfilePictureChangeClickEvent(
        private val button: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "profile_picture_change_dialog_click")
                .putKey("button", button)
            commonFields(builder)
        }
    }

    /**
     * countNum and location are supplied by the caller; everything else is read from the slide.
     */
    class RightSideCardClickEvent(
        private val homeSubSlide: HomeSubSlide,
        private val countNum: Int,
        private val location: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            // Every field except count_num and location comes from the HomeSubSlide as it is at
            // invoke time, not when the event was built. Changes made to the slide between
            // building and invoking the event will show up in the output.
            builder
                .putKey("event", "right_side_card_click")
                .putKey("title", homeSubSlide.title)
                .putKey("card_id", homeSubSlide.cardId)
                .putKey("type", homeSubSlide.cardType)
                .putKey("text", homeSubSlide.cardText)
                .putKey("count_num", countNum)
                .putKey("location", location)
                .putKey("link_type", homeSubSlide.linkType)
                .putKey("link_id", homeSubSlide.linkId)
                .putKey("link_text", homeSubSlide.linkText)
            commonFields(builder)
        }
    }

    class DiscoverPreferenceGamePageEnterEvent(
        private val frequency: String,
        private val prefer: String,
        private val tendency: String,
        private val typeTags: JSONArray,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            // The type_tags array is passed by reference, so its contents are whatever the array
            // holds when the builder reads it. Changing the array after this event is built can
            // change what gets reported.
            builder
                .putKey("event", "discover_preference_game_page_enter")
                .putKey("frequency", frequency)
                .putKey("prefer", prefer)
                .putKey("tendency", tendency)
                .putKey("type_tags", typeTags)
                .also { commonFields(builder) }
        }
    }

    class DiscoverPreferenceGameViewEvent(
        private val frequency: String,
        private val prefer: String,
        private val tendency: String,
        private val typeTags: JSONArray,
        private val interval: Long,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            // interval is a Long here, whereas the Google services install events use Int.
            // Changing the type changes the value type written to "interval".
            builder
                .putKey("event", "discover_preference_game_view")
                .putKey("frequency", frequency)
                .putKey("prefer", prefer)
                .putKey("tendency", tendency)
                .putKey("type_tags", typeTags)
                .putKey("interval", interval)
                .also { commonFields(builder) }
        }

    }

    class DiscoverPreferenceSettingsClickEvent(
        private val entrance: String,
        private val blockName: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "discover_preference_settings_click")
                .putKey("entrance", entrance)
                .also {
                    // A blank blockName, meaning empty or whitespace only, leaves "block_name" out
                    // instead of sending an empty value. The payload then carries only "event" and
                    // "entrance".
                    if (!blockName.isBlank()) {
                        builder.putKey("block_name", blockName)
                    }
                }
            commonFields(builder)
        }

    }

    class GameDetailEnterEvent(
        private val gameName: String,
        private val gameId: String,
        private val isMirrorData: Boolean,
        private val ipInfo: IpInfo?,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "game_detail_enter")
                .putKey("game_name", gameName)
                .putKey("game_id", gameId)
                .putKey("is_mirror_data", isMirrorData)
                .also {
                    // With no IpInfo the location keys are left out completely. When it is
                    // present, country, province and city are written even if some of them are
                    // null, so the builder's null handling decides what is sent.
                    ipInfo?.apply {
                        builder.putKey("country", country)
                        builder.putKey("province", province)
                        builder.putKey("city", city)
                    }
                }
            commonFields(builder)
        }
    }

    class GameListRecommendSquareJumpEvent(
        private val gameName: String,
        private val gameId: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "game_detail_game_list_recommend_square_jump")
                .putKey("game_name", gameName)
                .putKey("game_id", gameId)
            commonFields(builder)
        }
    }

    class GameDetailExitEvent(
        private val gameName: String,
        private val gameId: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "game_detail_exit")
                .putKey("game_name", gameName)
                .putKey("game_id", gameId)
            commonFields(builder)
        }
    }

    class XapkInstallPermissionShowEvent(
        private val gameId: String,
        private val gameName: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "xapk_install_permission_dialog_show")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
            commonFields(builder)
        }
    }

    class XapkInstallPermissionClickEvent(
        private val button: String,
        private val isOn: Boolean,
        private val gameId: String,
        private val gameName: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "xapk_install_permission_dialog_click")
                .putKey("button", button)
                .putKey("is_on", isOn)
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
            commonFields(builder)
        }
    }

    class XapkDecompressionFailedClickEvent(
        private val button: String,
        private val isOn: Boolean,
        private val gameId: String,
        private val gameName: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "xapk_decompression_failed_dialog_click")
                .putKey("button", button)
                .putKey("is_on", isOn)
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
            commonFields(builder)
        }
    }

    /**
     * All three counters, inProcessTime, bypassVisitTime and bypassStatus, are written as Int
     * values, not strings.
     */
    class BypassBrowsingEvent(
        private val source: String,
        private val bypassName: String,
        private val bypassId: String,
        private val branchId: String,
        private val branchName: String,
        private val inProcessTime: Int,
        private val bypassVisitTime: Int,
        private val linkType: String,
        private val linkId: String,
        private val linkText: String,
        private val bypassStatus: Int,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "BypassBrowsing")
                .putKey("source", source)
                .putKey("bypass_name", bypassName)
                .putKey("bypass_id", bypassId)
                .putKey("branch_id", branchId)
                .putKey("branch_name", branchName)
                .putKey("inprocess_time", inProcessTime)
                .putKey("bypass_visit_time", bypassVisitTime)
                .putKey("link_type", linkType)
                .putKey("link_id", linkId)
                .putKey("link_text", linkText)
                .putKey("bypass_status", bypassStatus)
            commonFields(builder)
        }
    }

    /**
     * The "FailBypass" event carries the failure reason under the key "defeated_reason".
     */
    class BypassFailedEvent(
        private val source: String,
        private val bypassName: String,
        private val bypassId: String,
        private val defeatedReason: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "FailBypass")
                .putKey("source", source)
                .putKey("bypass_name", bypassName)
                .putKey("bypass_id", bypassId)
                .putKey("defeated_reason", defeatedReason)
            commonFields(builder)
        }
    }

    /**
     * A single stateless object, because this event carries no parameters. Every call produces the
     * same payload with only "event" plus the common fields.
     */
    object BbsDetailGameDetailClickEvent : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "click_bbs_detail_game_detail")
            commonFields(builder)
        }
    }
}
