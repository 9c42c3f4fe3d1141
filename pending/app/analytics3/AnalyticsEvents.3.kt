package app.analytics3

import app.json2.JsonBuilder

/**
 * Centralized event tracking object.
 * Each event fills the given JSON builder with its event name and fields,
 * then appends the common parameters.
 */
object AnalyticsEvents {

	/* ---------------------- Discover Page ---------------------- */

	object DiscoverPageEnterEvent : (JsonBuilder) -> Unit {
		/**
		 * A stateless singleton: it carries only the event name plus the common parameters, so a
		 * single instance serves every call.
		 */
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "discover_page_enter")
			// withCommonParams() returns a function that is applied to this same builder, so the
			// common fields are added after the event fields; every event here follows this order,
			// keeping "event" first in the output.
			withCommonParams()(this)
		}
	}

	/**
	 * Takes a new sequence value per instance, while events with no fields are singleton objects
	 * that can be reused for every call.
	 */
	class DiscoverPageInvisibleEvent(private val sequence: Int) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "discover_page_invisible")
			put("sequence", sequence)
			withCommonParams()(this)
		}
	}

	class DiscoverPageBottomStayEvent(private val countNum: Int) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "discover_page_bottom_stay")
			put("count_num", countNum)
			withCommonParams()(this)
		}
	}

	class DiscoverPageRefreshEvent(private val refreshCount: Int) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "discover_page_drop_down_refresh")
			// The refresh count is reported under "count_num", the same key the bottom-stay event
			// uses, so both events share one field name for their counters.
			put("count_num", refreshCount)
			withCommonParams()(this)
		}
	}

	object DiscoverPageJumpGamesLibrariesEvent : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "discover_page_jump_games_libraries")
			withCommonParams()(this)
		}
	}


	/**
	 * The event name is supplied by the caller, not fixed, so one class serves many button events.
	 */
	class ButtonClickEvent(private val event: String, private val buttonType: String) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", event)
			// A blank or whitespace-only buttonType omits the "button_type" key entirely rather
			// than sending an empty value; the event name itself comes from the caller, so this
			// class covers any button click.
			if (!buttonType.isBlank()) put("button_type", buttonType)
			withCommonParams()(this)
		}
	}


	/* ---------------------- Comment / Publish ---------------------- */

	class GameCommentPublishSuccessEvent(private val entrance: String, private val commentId: String, private val type: String) : (JsonBuilder) -> Unit {
		/**
		 * Every field is put unconditionally, so empty strings are sent as they are.
		 */
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_comment_publish_success")
			put("entrance", entrance)
			put("comment_id", commentId)
			put("type", type)
			withCommonParams()(this)
		}
	}

	/* ---------------------- Section ---------------------- */

	class SectionClickEvent(private val sectionId: String, private val bbsId: String, private val sequence: Int) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "click_section")
			put("section_id", sectionId)
			put("bbs_id", bbsId)
			put("sequence", sequence)
			withCommonParams()(this)
		}
	}

	/* ---------------------- Discover Detail ---------------------- */
	class DiscoverDetailEnterEvent(private val entrance: String, private val blockName: String) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "discover_detail_page_enter")
			put("entrance", entrance)
			// "block_name" is sent only when blockName has non-whitespace content; "entrance" is
			// always sent, even if empty.
			if (!blockName.isBlank()) put("block_name", blockName)
			withCommonParams()(this)
		}
	}


	/* ---------------------- Self ---------------------- */

	class SelfPublishClickEvent(private val contentType: String, private val contentId: String, private val refUserId: String, private val tabName: String) :
		(JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "click_self_publish")
			put("content_type", contentType)
			put("content_id", contentId)
			put("ref_user_id", refUserId)
			put("tab_name", tabName)
			withCommonParams()(this)
		}
	}

	class GameSelfFollowCardClickEvent(private val content: String, private val gameId: String, private val gameName: String) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_self_follow_game_card_click")
			// The constructor property content is reported under the key "text".
			put("text", content)
			put("game_id", gameId)
			put("game_name", gameName)
			withCommonParams()(this)
		}
	}

	/* ---------------------- Game Test Home ---------------------- */

	class GameTestHomeViewEvent(
		private val location: String,
		private val blockId: String,
		private val blockName: String,
		private val interval: Long,
		private val type: String,
		private val startTime: Long,
		private val sequence: Int,
	) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_test_home_view")
			put("location", location)
			put("block_id", blockId)
			put("block_name", blockName)
			// interval is a Long and is put unchanged; this code applies no unit conversion to it.
			put("interval", interval)
			put("type", type)
			// startTime is written under "game_test_start", the same key GameTestDetailViewEvent
			// uses for gameTestStart.
			put("game_test_start", startTime)
			put("sequence", sequence)
			withCommonParams()(this)
		}
	}

	class GameTestHomeRecommendTagClickEvent(
		private val location: String,
		private val blockId: String,
		private val blockName: String,
		private val tagId: String,
		private val text: String,
		private val sequence: Int,
		private val linkType: String,
		private val linkId: String,
		private val linkText: String,
	) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_test_home_recommend_tag_click")
			put("location", location)
			put("block_id", blockId)
			put("block_name", blockName)
			put("tag_id", tagId)
			put("text", text)
			put("sequence", sequence)
			put("link_type", linkType)
			put("link_id", linkId)
			put("link_text", linkText)
			withCommonParams()(this)
		}
	}

	class GameTestHomeMoreClickEvent(
		private val text: String,
		private val location: String,
		private val blockId: String,
		private val blockName: String,
		private val linkType: String,
		private val linkId: String,
		private val linkText: String,
	) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_test_home_more_click")
			put("text", text)
			put("location", location)
			put("block_id", blockId)
			put("block_name", blockName)
			put("link_type", linkType)
			put("link_id", linkId)
			put("link_text", linkText)
			withCommonParams()(this)
		}
	}

	/* ---------------------- Game Test Detail ---------------------- */

	class GameTestDetailViewEvent(
		private val tabName: String,
		private val interval: Long,
		private val gameTestStart: Long,
		private val gameTestStartType: String,
	) : (JsonBuilder) -> Unit {
		/**
		 * The tab name, the interval, and both start fields are all always present in this event.
		 */
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_test_detail_view")
			put("tab_name", tabName)
			put("interval", interval)
			put("game_test_start", gameTestStart)
			put("game_test_start_type", gameTestStartType)
			withCommonParams()(this)
		}
	}

	class GameTestTabClickEvent(private val tabName: String) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_test_detail_tab_click")
			put("tab_name", tabName)
			withCommonParams()(this)
		}
	}

	class GameCategoryClickEvent(
		private val tabName: String,
		private val gameCategory: String,
		private val gameTestStartType: String,
		private val isOn: Boolean,
	) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_test_detail_game_category_click")
			put("tab_name", tabName)
			put("game_category", gameCategory)
			put("game_test_start_type", gameTestStartType)
			// isOn is put as a Boolean, so this field carries true or false rather than a string
			// like the other fields.
			put("is_on", isOn)
			withCommonParams()(this)
		}
	}

	class GameTestTimelineClickEvent(
		private val tabName: String,
		private val action: String,
		private val gameTestStartType: String,
	) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_test_detail_timeline_click")
			put("tab_name", tabName)
			put("action", action)
			put("game_test_start_type", gameTestStartType)
			withCommonParams()(this)
		}
	}

	/* ---------------------- Cloud Save ---------------------- */

	object CloudSaveDeleteDialogShowEvent : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "cloud_save_delete_dialog_show")
			withCommonParams()(this)
		}
	}

	class CloudSaveDeleteDialogClickEvent(private val buttonType: String) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "cloud_save_delete_dialog_click")
			// buttonType is always put here, unlike ButtonClickEvent, which skips blank values.
			put("button_type", buttonType)
			withCommonParams()(this)
		}
	}

	/* ---------------------- Halo ---------------------- */

	object HaloSelfLoginTriggerEvent : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "halo_self_login_trigger")
			withCommonParams()(this)
		}
	}



	/* ---------------------- Game Detail ---------------------- */

	class GameDetailCancelCyraNoEvent(
		private val gameName: String,
		private val gameId: String,
		private val button: String,
	) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_detail_cancel_for_version_vote")
			put("game_name", gameName)
			put("game_id", gameId)
			put("button", button)
			withCommonParams()(this)
		}
	}

	class GameDetailAccelerateClickEvent(
		private val gameName: String,
		private val gameId: String,
	) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_detail_click_for_accelerate")
			put("game_name", gameName)
			put("game_id", gameId)
			withCommonParams()(this)
		}
	}

	/* ---------------------- Simulator ---------------------- */

	object SimulatorGamePageShowEvent : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "simulator_game_page_show")
			withCommonParams()(this)
		}
	}

	class SimulatorListClickEvent(private val buttonText: String, private val simulatorType: String) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "simulator_list_click")
			// buttonText is written under "button_type", and simulatorType under "simulator_name";
			// the property names and the keys differ, so rename the keys only with care.
			put("button_type", buttonText)
			put("simulator_name", simulatorType)
			withCommonParams()(this)
		}
	}

	object SimulatorCollectionClickEvent : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "simulator_game_collection_click")
			withCommonParams()(this)
		}
	}

	object SimulatorDeleteGamePopShowEvent : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "simulator_delete_game_pop_show")
			withCommonParams()(this)
		}
	}

}
