package app.analytics3

import app.json2.JsonBuilder
import app.tracking.DefaultAppTracker

internal object AnalyticsTracker {
    class ModeratorLocationEvent constructor(private val event: String, private val userId: String): (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = event
            json["location"] = "版主成员"
            // An empty userId leaves ref_user_id out of the event entirely instead of sending an
            // empty value.
            if(userId.isNotEmpty()){
                json["ref_user_id"] = userId
            }
            json["meta"] = EventReporter.buildMeta()
            // Launch and session ids are read from DefaultAppTracker when the event is built, so
            // they belong to the session current at send time.
            val tracker = DefaultAppTracker
            json["launch_id"] = tracker.launchId
            json["session_id"] = tracker.sessionId
            // The timestamp is read when the builder is invoked, not when the event object is
            // built, so an event created early and sent later carries the send time. Integer
            // division truncates milliseconds to whole seconds, e.g. 12_999 ms becomes 12.
            json["timestamp"] = System.currentTimeMillis() / 1000
        }
    }

    class ViewForumMember(private val bbsId: String, private val bbsType: String) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = "view_forum_member"
            json["location"] = "版主成员"
            json["bbs_id"] = bbsId
            json["bbs_type"] = bbsType
            json["meta"] = EventReporter.buildMeta()
            val tracker = DefaultAppTracker
            json["launch_id"] = tracker.launchId
            json["session_id"] = tracker.sessionId
            json["timestamp"] = System.currentTimeMillis() / 1000
        }
    }

    /**
     * The caller supplies both event and location, so this builder does no check on either value.
     */
    class GenericLocationEvent constructor(private val event: String, private val location: String) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = event
            json["location"] = location
            json["meta"] = EventReporter.buildMeta()
            val tracker = DefaultAppTracker
            json["launch_id"] = tracker.launchId
            json["session_id"] = tracker.sessionId
            json["timestamp"] = System.currentTimeMillis() / 1000
        }
    }

    class GuidePopLinkClick constructor(private val guideId: String, private val linkType: String, private val linkTitle: String) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = "guide_pop_link_click"
            // The link details go into a nested payload object instead of top-level keys. This
            // event has no location, launch_id or session_id.
            json["payload"] = json(Payload(guideId, linkType, linkTitle))
            json["meta"] = EventReporter.buildMeta()
            json["timestamp"] = System.currentTimeMillis() / 1000
        }

        /**
         * This builds the nested payload object only. It adds no meta or timestamp of its own.
         */
        class Payload constructor(private val guideId: String, private val linkType: String, private val linkTitle: String) : (JsonBuilder) -> Unit {
            override fun invoke(json: JsonBuilder) {
                json["guide_pop_id"] = guideId
                json["link_type"] = linkType
                json["link_title"] = linkTitle
            }
        }
    }

    class VerificationTrigger constructor(private val gameId: String, private val gameName: String) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = "verification_trigger"
            json["game_id"] = gameId
            json["game_name"] = gameName
            json["timestamp"] = System.currentTimeMillis() / 1000
            // appends the shared tracking fields
            AnalyticsTracker.commonParams().invoke(json)
        }
    }

    class VerificationPage constructor(private val isForced: Boolean): (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = "verification_page"
            // The trigger key is always written. A non-forced flow sends an empty string rather
            // than leaving the key out.
            json["trigger"] = if(isForced)"实名认证流程" else ""
            json["timestamp"] = System.currentTimeMillis() / 1000
            AnalyticsTracker.commonParams().invoke(json)
        }
    }

    class VerificationPopAClick constructor(private val text: String): (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = "verification_pop_a_click"
            json["timestamp"] = System.currentTimeMillis() / 1000
            json["button"] = text
            AnalyticsTracker.commonParams().invoke(json)
        }
    }

    class VerificationPopBShow constructor(private val isForced: Boolean): (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = "verification_pop_b_show"
            json["timestamp"] = System.currentTimeMillis() / 1000
            // As in VerificationPage, a non-forced flow still sends trigger, with an empty value.
            json["trigger"] = if(isForced)"实名认证流程" else ""
            AnalyticsTracker.commonParams().invoke(json)
        }
    }

    class VerificationFinished constructor(private val isForced: Boolean, private val result: Int): (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = "verification_finished"
            json["trigger"] = if(isForced)"实名认证流程" else ""
            // The result code is passed through unchanged. Its meaning is set by the caller.
            json["result"] = result
            json["timestamp"] = System.currentTimeMillis() / 1000
            AnalyticsTracker.commonParams().invoke(json)
        }
    }

    /**
     * sequence is written as given, and this builder does not check its range.
     */
    class RecommendFlowEvent constructor(private val event: String, private val contentType: String, private val contentId: String, private val sequence: Int, private val bbsId: String, private val bbsType: String, private val userId: String, private val commentType: String) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["location"] = "推荐信息流"
            json["event"] = event
            json["content_type"] = contentType
            json["content_id"] = contentId
            json["sequence"] = sequence
            json["bbs_id"] = bbsId
            json["bbs_type"] = bbsType
            // Unlike ModeratorLocationEvent, ref_user_id is written even when userId is empty.
            json["ref_user_id"] = userId
            // comment_type is sent only when it is non-empty. An empty string means the content is
            // not a comment.
            if(commentType.isNotEmpty()) {
                json["comment_type"] = commentType
            }
            json["meta"] = EventReporter.buildMeta()
            val tracker = DefaultAppTracker
            json["launch_id"] = tracker.launchId
            json["session_id"] = tracker.sessionId
            json["timestamp"] = System.currentTimeMillis() / 1000
        }
    }

    /**
     * This is a singleton with no state. Meta and timestamp are built fresh on every invoke, so
     * one shared instance is enough.
     */
    object ClickCommunitySearchBox: (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = "click_community_search_box"
            json["location"] = "社区"
            json["entrance"] = "社区搜索栏"
            json["meta"] = EventReporter.buildMeta()
            val tracker = DefaultAppTracker
            json["launch_id"] = tracker.launchId
            json["session_id"] = tracker.sessionId
            json["timestamp"] = System.currentTimeMillis() / 1000
        }
    }

    class ClickForYouBadge(private val badgeId: String): (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["location"] = "推荐信息流"
            json["event"] = "click_for_you_badge"
            json["badge_id"] = badgeId
            json["meta"] = EventReporter.buildMeta()
            val tracker = DefaultAppTracker
            json["launch_id"] = tracker.launchId
            json["session_id"] = tracker.sessionId
            json["timestamp"] = System.currentTimeMillis() / 1000
        }
    }

    class LayoutDescriptionView(private val bbsId: String, private val bbsType: String) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = "view_layout_description"
            json["location"] = "版规说明"
            json["bbs_id"] = bbsId
            json["bbs_type"] = bbsType
            json["meta"] = EventReporter.buildMeta()
            val tracker = DefaultAppTracker
            json["launch_id"] = tracker.launchId
            json["session_id"] = tracker.sessionId
            json["timestamp"] = System.currentTimeMillis() / 1000
        }
    }

    class GuidePopClose constructor(private val guideId: String) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = "guide_pop_close"
            // Like GuidePopLinkClick, the id sits in a nested payload, and launch and session ids
            // are not attached.
            json["payload"] = json(Payload(guideId))
            json["meta"] = EventReporter.buildMeta()
            json["timestamp"] = System.currentTimeMillis() / 1000
        }

        class Payload constructor(private val guideId: String) : (JsonBuilder) -> Unit {
            override fun invoke(json: JsonBuilder) {
                json["guide_pop_id"] = guideId
            }
        }
    }

    class GameCommentEvent constructor(private val event: String, private val gameId: String, private val gameType: String, private val isDisplayPhone: Boolean, private val score: Float, private val commentTag: String, private val textNum: Int) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = event
            json["game_id"] = gameId
            json["game_type"] = gameType
            // The Boolean and Float values are written as JSON types, not as strings.
            json["is_display_phone_model"] = isDisplayPhone
            json["game_score"] = score
            json["game_comment_tag"] = commentTag
            json["game_comment_edit_text_num"] = textNum
            json["meta"] = EventReporter.buildMeta()
            val tracker = DefaultAppTracker
            json["launch_id"] = tracker.launchId
            json["session_id"] = tracker.sessionId
            json["timestamp"] = System.currentTimeMillis() / 1000
        }
    }

    /**
     * This event has no location, launch_id or session_id. It carries only meta, the tag fields
     * and the timestamp.
     */
    class GameTypeTagClickJump constructor(private val gameId: String, private val gameName: String, private val tagId: String, private val tagName: String, private val isTop: Boolean) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = "game_type_tag_click_jump"
            json["meta"] = EventReporter.buildMeta()
            json["game_id"] = gameId
            json["game_name"] = gameName
            json["type_tag_id"] = tagId
            json["type_tag_name"] = tagName
            json["is_top_type_tag"] = isTop
            json["timestamp"] = System.currentTimeMillis() / 1000
        }
    }

    class ViewPostQuestion constructor(private val entrance: String, private val bbsId: String, private val bbsType: String) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["location"] = "发提问页"
            json["event"] = "view_post_question"
            json["meta"] = EventReporter.buildMeta()
            json["entrance"] = entrance
            json["bbs_id"] = bbsId
            json["bbs_type"] = bbsType
            val tracker = DefaultAppTracker
            json["launch_id"] = tracker.launchId
            json["session_id"] = tracker.sessionId
            json["timestamp"] = System.currentTimeMillis() / 1000
        }
    }

    class ForumPageEvent(private val event: String) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = event
            json["location"] = "论坛页"
            json["meta"] = EventReporter.buildMeta()
            val tracker = DefaultAppTracker
            json["launch_id"] = tracker.launchId
            json["session_id"] = tracker.sessionId
            json["timestamp"] = System.currentTimeMillis() / 1000
        }
    }

    class CommunityLocationEvent(private val event: String) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = event
            json["location"] = "社区"
            json["meta"] = EventReporter.buildMeta()
            val tracker = DefaultAppTracker
            json["launch_id"] = tracker.launchId
            json["session_id"] = tracker.sessionId
            json["timestamp"] = System.currentTimeMillis() / 1000
        }
    }

    class ContentCollectionClickJump constructor(
        private val collectionId: String,
        private val collectionName: String,
        private val entrance: String,
        private val location: String,
        private val blockId: String,
        private val blockName: String,
        private val titleText: String,
        private val firstLineText: String,
        private val secondLineText: String,
        private val linkType: String,
        private val linkTitle: String,
        private val sequence: Int
    ) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = "content_collection_click_jump"
            json["content_collection_id"] = collectionId
            json["content_collection_name"] = collectionName
            json["entrance"] = entrance
            json["location"] = location
            // Each optional display field below is left out when empty, so only the fields the
            // block actually shows are reported.
            if(blockId.isNotEmpty()) {
                json["block_id"] = blockId
            }
            if(blockName.isNotEmpty()) {
                json["block_name"] = blockName
            }
            if(titleText.isNotEmpty()) {
                json["title_text"] = titleText
            }
            if(firstLineText.isNotEmpty()) {
                json["first_line_text"] = firstLineText
            }
            if(secondLineText.isNotEmpty()) {
                json["second_line_text"] = secondLineText
            }

            // The link fields and sequence are always written, even when empty or zero.
            json["link_type"] = linkType
            json["link_title"] = linkTitle
            json["sequence"] = sequence
            json["timestamp"] = System.currentTimeMillis() / 1000
            AnalyticsTracker.commonParams().invoke(json)
        }
    }
}
