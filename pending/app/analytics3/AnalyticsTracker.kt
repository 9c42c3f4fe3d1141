package app.analytics3

import app.json2.JsonBuilder
import app.tracking.DefaultAppTracker
import com.gh.gamecenter.entity.QuoteCountEntity

class AnalyticsTracker {

    /**
     * This is the shared tail of common fields for events built elsewhere. It is a lambda, so
     * meta, the tracker ids and the clock are all read each time it runs, not when the tracker is
     * created. Reusing one instance therefore never freezes a launch or session id.
     */
    val jsonBuilder: (JsonBuilder) -> Unit = {
        it.put2("meta", EventReporter.buildMeta())

        with(DefaultAppTracker) {
            it.put2("launch_id", launchId)
            it.put2("session_id", sessionId)
        }

        it.put2("timestamp", System.currentTimeMillis() / 1000)
    }

    companion object {
        /**
         * `by lazy` with no mode argument is synchronized. Concurrent first calls therefore share
         * one AnalyticsTracker, and it is not built until something reads instance.
         */
        val instance: AnalyticsTracker by lazy { AnalyticsTracker() }
    }

    class BbsLocationEventJson(private val location: String,
                               private val event: String,
                               private val bbsId: String,
                               private val bbsType: String) : (JsonBuilder) -> Unit {

        /**
         * Each event is built as a function object so that a JsonBuilder can be filled in one
         * call. The same instance can be invoked again, and each call takes a new timestamp and
         * reads the current tracker ids.
         */
        override fun invoke(json: JsonBuilder) {
            json.put2("location", location)
            json.put2("event", event)
            json.put2("meta", EventReporter.buildMeta())
            json.put2("bbs_id", bbsId)
            json.put2("bbs_type", bbsType)
            // The tracker is looked up again on every invoke rather than kept in a field. The ids
            // therefore reflect the launch and session that are current when the event is written,
            // not when the object was constructed.
            val tracker = DefaultAppTracker
            json.put2("launch_id", tracker.launchId)
            json.put2("session_id", tracker.sessionId)
            json.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    /**
     * This is an object rather than a class because it takes no arguments. A single shared
     * instance is enough, since every field is computed inside invoke.
     */
    object DraftArticleClickJson: (JsonBuilder) -> Unit {

        override fun invoke(json: JsonBuilder) {
            // The location and event values are fixed literals here. Two different builders that
            // share a location string, such as 发布帖子页, are told apart only by their event value.
            json.put2("location", "发布帖子页")
            json.put2("event", "click_article_draft")
            json.put2("meta", EventReporter.buildMeta())
            val tracker = DefaultAppTracker
            json.put2("launch_id", tracker.launchId)
            json.put2("session_id", tracker.sessionId)
            json.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class ForumDetailEventJson(private val event: String,
                               private val bbsId: String,
                               private val bbsType: String,
                               private val userId: String,
                               private val filterTag: String,
                               private val entrance: String) : (JsonBuilder) -> Unit {

        override fun invoke(json: JsonBuilder) {
            json.put2("event", event)
            json.put2("location", "论坛详情页")
            // Empty strings are treated as absent, and their keys are left out of the payload
            // rather than sent as "". Callers can pass "" for any of these five values, but not
            // null, because the parameters are non-null Strings.
            if (bbsId.isNotEmpty()) {
                json.put2("bbs_id", bbsId)
            }
            if (bbsType.isNotEmpty()) {
                json.put2("bbs_type", bbsType)
            }
            if (userId.isNotEmpty()) {
                // The constructor parameter userId is written under the key ref_user_id. Renaming
                // the parameter does not change the key a consumer sees.
                json.put2("ref_user_id", userId)
            }
            if (filterTag.isNotEmpty()) {
                json.put2("filter_tag", filterTag)
            }
            if (entrance.isNotEmpty()) {
                json.put2("entrance", entrance)
            }
            json.put2("meta", EventReporter.buildMeta())
            val tracker = DefaultAppTracker
            json.put2("launch_id", tracker.launchId)
            json.put2("session_id", tracker.sessionId)
            json.put2("timestamp", System.currentTimeMillis() / 1000)
        }

    }

    class ViewPostArticleJson(
            private val entrance: String,
            private val bbsId: String,
            private val bbsType: String
    ) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json.put2("location", "发布帖子页")
            json.put2("event", "view_post_article")
            json.put2("meta", EventReporter.buildMeta())
            json.put2("entrance", entrance)
            json.put2("bbs_id", bbsId)
            json.put2("bbs_type", bbsType)
            val tracker = DefaultAppTracker
            json.put2("launch_id", tracker.launchId)
            json.put2("session_id", tracker.sessionId)
            json.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class PageEventJson(private val location: String,
                        private val event: String,
                        private val slideToBottom: Boolean) : (JsonBuilder) -> Unit {

        override fun invoke(json: JsonBuilder) {
            json.put2("location", location)
            json.put2("event", event)
            json.put2("meta", EventReporter.buildMeta())
            // The Boolean is passed through as is, so the payload carries true or false rather
            // than a string or a number.
            json.put2("slide_to_bottom", slideToBottom)
            val tracker = DefaultAppTracker
            json.put2("launch_id", tracker.launchId)
            json.put2("session_id", tracker.sessionId)
            json.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class ForumCommentEventJson(private val event: String,
                                private val userId: String,
                                private val contentId: String,
                                private val contentType: String,
                                private val sequence: Int,
                                private val bbsId: String,
                                private val bbsType: String,
                                private val tabInfo: String,
                                private val commentType: String) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json.put2("event", event)
            json.put2("location", "论坛详情页")
            json.put2("ref_user_id", userId)
            json.put2("content_id", contentId)
            json.put2("content_type", contentType)
            // sequence is sent as an Int taken from the caller. No range is enforced here, so zero
            // or negative values go out unchanged.
            json.put2("sequence", sequence)
            json.put2("bbs_id", bbsId)
            json.put2("bbs_type", bbsType)
            json.put2("tab_info", tabInfo)
            // Only comment_type is optional in this event. userId, contentId, tabInfo and the
            // other strings are always written, even when they are empty.
            if (commentType.isNotEmpty()) {
                json.put2("comment_type", commentType)
            }

            json.put2("meta", EventReporter.buildMeta())
            val tracker = DefaultAppTracker
            json.put2("launch_id", tracker.launchId)
            json.put2("session_id", tracker.sessionId)
            json.put2("timestamp", System.currentTimeMillis() / 1000)
        }

    }

    class CommentAreaEventJson(private val event: String,
                               private val userId: String,
                               private val contentType: String,
                               private val contentId: String,
                               private val bbsId: String,
                               private val bbsType: String) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json.put2("location", "评论区")
            json.put2("event", event)
            json.put2("meta", EventReporter.buildMeta())
            json.put2("ref_user_id", userId)
            json.put2("content_type", contentType)
            json.put2("content_id", contentId)
            json.put2("bbs_id", bbsId)
            json.put2("bbs_type", bbsType)
            val tracker = DefaultAppTracker
            json.put2("launch_id", tracker.launchId)
            json.put2("session_id", tracker.sessionId)
            json.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class CommentAreaSimpleJson(private val event: String) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json.put2("location", "评论区")
            json.put2("event", event)
            json.put2("meta", EventReporter.buildMeta())
            val tracker = DefaultAppTracker
            json.put2("launch_id", tracker.launchId)
            json.put2("session_id", tracker.sessionId)
            json.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class CommentAreaViewJson(private val contentType: String) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json.put2("location", "评论区")
            json.put2("event", "view_comment_area")
            json.put2("meta", EventReporter.buildMeta())
            json.put2("content_type", contentType)
            val tracker = DefaultAppTracker
            json.put2("launch_id", tracker.launchId)
            json.put2("session_id", tracker.sessionId)
            json.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class VideoDetailEventJson(private val event: String) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json.put2("location", "视频帖详情页")
            json.put2("event", event)
            json.put2("meta", EventReporter.buildMeta())
            val tracker = DefaultAppTracker
            json.put2("launch_id", tracker.launchId)
            json.put2("session_id", tracker.sessionId)
            json.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class SlideDetailTabJson(private val slideVideoNum: Int) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json.put2("location", "视频帖详情页")
            json.put2("event", "slide_detail_tab_page")
            json.put2("meta", EventReporter.buildMeta())
            // This is the count supplied by the caller. Nothing here clamps it or checks that it
            // is non-negative.
            json.put2("slide_video_num", slideVideoNum)
            val tracker = DefaultAppTracker
            json.put2("launch_id", tracker.launchId)
            json.put2("session_id", tracker.sessionId)
            json.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class ForumBadgeClickJson(private val badgeId: String,
                              private val bbsId: String,
                              private val bbsType: String) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json.put2("event", "click_forum_detail_badge")
            json.put2("location", "论坛详情页")
            json.put2("badge_id", badgeId)
            json.put2("bbs_id", bbsId)
            json.put2("bbs_type", bbsType)
            json.put2("meta", EventReporter.buildMeta())
            val tracker = DefaultAppTracker
            json.put2("launch_id", tracker.launchId)
            json.put2("session_id", tracker.sessionId)
            json.put2("timestamp", System.currentTimeMillis() / 1000)
        }

    }

    class SlideContentCollectionJson(
        private val collectionId: String,
        private val collectionName: String,
        private val entrance: String,
        private val location: String,
        private val blockId: String,
        private val blockName: String,
        private val titleText: String,
        private val firstLineText: String,
        private val secondLineText: String,
        private val slideNum: Int
    ) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json.put2("event", "slide_content_collection")
            json.put2("content_collection_id", collectionId)
            json.put2("content_collection_name", collectionName)
            json.put2("entrance", entrance)
            json.put2("location", location)
            // The five text fields are dropped when empty. collectionId, collectionName, entrance,
            // location and slideNum are always sent, and a slideNum of 0 still produces a key.
            if (blockId.isNotEmpty()) {
                json.put2("block_id", blockId)
            }
            if (blockName.isNotEmpty()) {
                json.put2("block_name", blockName)
            }
            if (titleText.isNotEmpty()) {
                json.put2("title_text", titleText)
            }
            if (firstLineText.isNotEmpty()) {
                json.put2("first_line_text", firstLineText)
            }
            if (secondLineText.isNotEmpty()) {
                json.put2("second_line_text", secondLineText)
            }
            json.put2("slide_num", slideNum)
            json.put2("timestamp", System.currentTimeMillis() / 1000)
            // This call writes meta, launch_id and session_id through the shared builder and then
            // puts "timestamp" a second time, after the one on line 281. Which of the two values
            // is kept depends on how put2 handles a repeated key. Moving or removing either line
            // changes that outcome.
            instance.jsonBuilder(json)
        }
    }

    class PostVideoEditJson(private val event: String,
                            private val bbsId: String,
                            private val bbsType: String,
                            private val activityTag: String,
                            private val textCount: Int,
                            private val originalType: String) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json.put2("location", "发视频帖页")
            json.put2("event", event)
            json.put2("meta", EventReporter.buildMeta())
            json.put2("bbs_id", bbsId)
            json.put2("bbs_type", bbsType)
            json.put2("activity_tag", activityTag)
            // textCount becomes edit_text_num. The same key is used by PostEditQuoteJson, which
            // fills it from quote.textCount.
            json.put2("edit_text_num", textCount)
            json.put2("original_type", originalType)
            val tracker = DefaultAppTracker
            json.put2("launch_id", tracker.launchId)
            json.put2("session_id", tracker.sessionId)
            json.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class ViewPostVideoJson(
        private val entrance: String,
        private val bbsId: String,
        private val bbsType: String
    ) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json.put2("location", "发视频帖页")
            json.put2("event", "view_post_video")
            json.put2("meta", EventReporter.buildMeta())
            json.put2("entrance", entrance)
            json.put2("bbs_id", bbsId)
            json.put2("bbs_type", bbsType)
            val tracker = DefaultAppTracker
            json.put2("launch_id", tracker.launchId)
            json.put2("session_id", tracker.sessionId)
            json.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class PostEditQuoteJson(
            private val event: String,
            private val bbsId: String,
            private val bbsType: String,
            private val activityTag: String,
            private val isOriginal: Boolean,
            private val quote: QuoteCountEntity) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json.put2("location", "发布帖子页")
            json.put2("event", event)
            json.put2("meta", EventReporter.buildMeta())
            json.put2("bbs_id", bbsId)
            json.put2("bbs_type", bbsType)
            json.put2("activity_tag", activityTag)
            // isOriginal is sent under posts_is_original as a Boolean. The video form,
            // PostVideoEditJson, sends original_type as a String instead.
            json.put2("posts_is_original", isOriginal)
            // Each QuoteCountEntity count maps to its own key. articleCount goes to
            // edit_content_ref_num, not an "article" key, so keep this pairing if fields are
            // added.
            json.put2("edit_text_num", quote.textCount)
            json.put2("edit_img_num", quote.imageCount)
            json.put2("edit_video_ref_num", quote.videoCount)
            json.put2("edit_answer_ref_num", quote.answerCount)
            json.put2("edit_content_ref_num", quote.articleCount)
            json.put2("edit_game_ref_num", quote.gameCount)
            val tracker = DefaultAppTracker
            json.put2("launch_id", tracker.launchId)
            json.put2("session_id", tracker.sessionId)
            json.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class SlideForumFeedJson(private val slideContentNum: Int) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json.put2("event", "slide_forum_detail_feed_content")
            json.put2("location", "论坛详情页")
            // The number of feed items slid past is reported as given by the caller. A value of 0
            // is still written.
            json.put2("slide_content_num", slideContentNum)
            json.put2("meta", EventReporter.buildMeta())
            val tracker = DefaultAppTracker
            json.put2("launch_id", tracker.launchId)
            json.put2("session_id", tracker.sessionId)
            json.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

}
