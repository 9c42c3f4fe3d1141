package app.analytics3

import app.json2.JsonBuilder
import app.tracking.DefaultAppTracker
import com.gh.gamecenter.entity.QuoteCountEntity

/**
 * Each nested type fills one JsonBuilder with the keys for one event; they are passed around as
 * plain (JsonBuilder) -> Unit functions.
 */
object EventTracker2 {

    // 发布面板点击关闭按钮
    object ClosePanelClickLog : Function1<JsonBuilder, Unit> {

        /**
         * Every event fills the same trailing set of keys: meta, launch_id, session_id and a
         * timestamp taken when invoke runs, not when the log object was made.
         */
        override fun invoke(p1: JsonBuilder) {
            p1.put2("location", "发布面板")
            p1.put2("event", "click_close")
            // buildMeta is called afresh on every invoke, so meta reflects the state at send time.
            p1.put2("meta", EventReporter.buildMeta())
            p1.put2("launch_id", DefaultAppTracker.launchId)
            p1.put2("session_id", DefaultAppTracker.sessionId)
            p1.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    // 发视频帖页点击视频草稿
    object PrivoRioClickLog : Function1<JsonBuilder, Unit> {

        override fun invoke(p1: JsonBuilder) {
            p1.put2("location", "发视频帖页")
            p1.put2("event", "click_video_draft")
            p1.put2("meta", EventReporter.buildMeta())
            p1.put2("launch_id", DefaultAppTracker.launchId)
            p1.put2("session_id", DefaultAppTracker.sessionId)
            p1.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    // 发提问页点击提问草稿
    object CalbeTorClickLog : Function1<JsonBuilder, Unit> {

        override fun invoke(p1: JsonBuilder) {
            p1.put2("location", "发提问页")
            p1.put2("event", "click_question_draft")
            p1.put2("meta", EventReporter.buildMeta())
            p1.put2("launch_id", DefaultAppTracker.launchId)
            p1.put2("session_id", DefaultAppTracker.sessionId)
            p1.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    // 验证码pop曝光，其余参数走通用部分
    object VerificationPopShowLog : Function1<JsonBuilder, Unit> {
        override fun invoke(p1: JsonBuilder) {
            p1.put2("event", "verification_pop_a_show")
            // Seconds, not milliseconds: currentTimeMillis divided by 1000 with integer division,
            // so 1700000000999 becomes 1700000000.
            p1.put2("timestamp", System.currentTimeMillis() / 1000)
            // Runs the shared builder after setting event and timestamp, so any of those two keys
            // that the shared builder also writes will end up with its value rather than the one
            // set here.
            EventTracker2.jsonBuilder.invoke(p1)
        }
    }

    /**
     * The constructor only stores values; nothing is written until invoke is called, and the same
     * instance may be invoked more than once, each time with a new timestamp.
     */
    class VideoDetailGameLog(
        private val event: String,
        private val gameId: String,
        private val bbsId: String,
        private val contentId: String,
        private val gameCategory: String,
        private val downloadState: String
    ) : Function1<JsonBuilder, Unit> {

        override fun invoke(p1: JsonBuilder) {
            p1.put2("location", "视频帖详情页")
            p1.put2("event", event)
            p1.put2("meta", EventReporter.buildMeta())
            p1.put2("game_id", gameId)
            p1.put2("bbs_id", bbsId)
            p1.put2("content_id", contentId)
            p1.put2("game_category", gameCategory)
            p1.put2("launch_id", DefaultAppTracker.launchId)
            p1.put2("session_id", DefaultAppTracker.sessionId)
            p1.put2("timestamp", System.currentTimeMillis() / 1000)
            // An empty downloadState drops "download_state" from the event entirely.
            if (downloadState.isNotEmpty()) p1.put2("download_state", downloadState)
        }
    }

    class PostPanelViewLog(
        private val entrance: String,
        private val bbsId: String,
        private val bbsType: String
    ) : Function1<JsonBuilder, Unit> {

        override fun invoke(p1: JsonBuilder) {
            p1.put2("location", "发布面板")
            p1.put2("event", "view_post_panel")
            p1.put2("meta", EventReporter.buildMeta())
            p1.put2("entrance", entrance)
            p1.put2("bbs_id", bbsId)
            p1.put2("bbs_type", bbsType)
            p1.put2("launch_id", DefaultAppTracker.launchId)
            p1.put2("session_id", DefaultAppTracker.sessionId)
            p1.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    /**
     * Unlike the other page logs, location comes from the caller rather than being fixed here.
     */
    class BbsLocationEventLog(
            private val event: String,
            private val location: String,
            private val bbsId: String,
            private val bbsType: String
    ) : Function1<JsonBuilder, Unit> {
        override fun invoke(p1: JsonBuilder) {
            p1.put2("event", event)
            p1.put2("location", location)
            p1.put2("bbs_id", bbsId)
            p1.put2("bbs_type", bbsType)
            p1.put2("meta", EventReporter.buildMeta())
            p1.put2("launch_id", DefaultAppTracker.launchId)
            p1.put2("session_id", DefaultAppTracker.sessionId)
            p1.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    // 把meta json里的每个key以字符串值平铺到最终的json对象当中
    object ExtraParamsLog : Function1<JsonBuilder, Unit> {
        /**
         * Flattens meta into the top level instead of nesting it under "meta"; each value is read
         * with getString, so the keys land as strings even when meta held numbers.
         */
        override fun invoke(p1: JsonBuilder) {
            val metaJson = EventReporter.buildMeta()
            val keysIterator = metaJson.keys()
            while (keysIterator.hasNext()) {
                // A meta key with the same name as a key already in p1 overwrites it, since put2
                // is called with the same key.
                val key = keysIterator.next().toString()
                p1.put2(key, metaJson.getString(key))
            }
        }
    }

    class TopContentViewLog(
        private val bbsId: String,
        private val bbsType: String
    ) : Function1<JsonBuilder, Unit> {
        override fun invoke(p1: JsonBuilder) {
            p1.put2("location", "置顶内容页")
            p1.put2("event", "view_top_content")
            p1.put2("meta", EventReporter.buildMeta())
            p1.put2("bbs_id", bbsId)
            p1.put2("bbs_type", bbsType)
            p1.put2("launch_id", DefaultAppTracker.launchId)
            p1.put2("session_id", DefaultAppTracker.sessionId)
            p1.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    // location 传 论坛详情页
    class ForumDetailViewLog(
        private val event: String,
        private val userId: String,
        private val contentType: String,
        private val tabInfo: String,
        private val bbsId: String,
        private val bbsType: String
    ) : Function1<JsonBuilder, Unit> {

        /**
         * Location is fixed to the forum detail page while the event name comes from the caller.
         */
        override fun invoke(p1: JsonBuilder) {
            p1.put2("event", event)
            p1.put2("location", "论坛详情页")
            p1.put2("ref_user_id", userId)
            p1.put2("content_type", contentType)
            p1.put2("tab_info", tabInfo)
            p1.put2("bbs_id", bbsId)
            p1.put2("bbs_type", bbsType)
            p1.put2("meta", EventReporter.buildMeta())
            p1.put2("launch_id", DefaultAppTracker.launchId)
            p1.put2("session_id", DefaultAppTracker.sessionId)
            p1.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class ForumDetailPostClickLog(private val entrance: String) : Function1<JsonBuilder, Unit> {
        override fun invoke(p1: JsonBuilder) {
            p1.put2("event", "click_forum_detail_post")
            p1.put2("location", "论坛详情页")
            p1.put2("entrance", entrance)
            p1.put2("meta", EventReporter.buildMeta())
            p1.put2("launch_id", DefaultAppTracker.launchId)
            p1.put2("session_id", DefaultAppTracker.sessionId)
            p1.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class QuestionPostEditLog(
        private val event: String,
        private val bbsId: String,
        private val bbsType: String,
        private val activityTag: String,
        private val quote: QuoteCountEntity
        ) : Function1<JsonBuilder, Unit> {

        override fun invoke(p1: JsonBuilder) {
            p1.put2("location", "发提问页")
            p1.put2("event", event)
            p1.put2("meta", EventReporter.buildMeta())
            p1.put2("bbs_id", bbsId)
            p1.put2("bbs_type", bbsType)
            p1.put2("activity_tag", activityTag)
            // The three counts are copied from the quote entity as they are when invoke runs.
            p1.put2("edit_text_num", quote.textCount)
            p1.put2("edit_img_num", quote.imageCount)
            p1.put2("edit_video_ref_num", quote.videoCount)
            p1.put2("launch_id", DefaultAppTracker.launchId)
            p1.put2("session_id", DefaultAppTracker.sessionId)
            p1.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class QuestionDetailPageLog(private val event: String) : Function1<JsonBuilder, Unit> {

        override fun invoke(p1: JsonBuilder) {
            p1.put2("location", "提问帖详情")
            p1.put2("event", event)
            p1.put2("meta", EventReporter.buildMeta())
            p1.put2("launch_id", DefaultAppTracker.launchId)
            p1.put2("session_id", DefaultAppTracker.sessionId)
            p1.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class QuestionDetailEventLog(
        private val event: String,
        private val userId: String,
        private val contentType: String,
        private val bbsId: String,
        private val bbsType: String
    ) : Function1<JsonBuilder, Unit> {

        override fun invoke(p1: JsonBuilder) {
            p1.put2("location", "提问帖详情")
            p1.put2("event", event)
            p1.put2("meta", EventReporter.buildMeta())
            p1.put2("ref_user_id", userId)
            p1.put2("content_type", contentType)
            p1.put2("bbs_id", bbsId)
            p1.put2("bbs_type", bbsType)
            p1.put2("launch_id", DefaultAppTracker.launchId)
            p1.put2("session_id", DefaultAppTracker.sessionId)
            p1.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class SlideGameCommentLog(private val slideContentNum: Int) : Function1<JsonBuilder, Unit> {

        override fun invoke(p1: JsonBuilder) {
            p1.put2("event", "slide_game_detail_feed_comment")
            // The count is sent as given; zero and negative values are not filtered.
            p1.put2("slide_content_num", slideContentNum)
            p1.put2("meta", EventReporter.buildMeta())
            p1.put2("launch_id", DefaultAppTracker.launchId)
            p1.put2("session_id", DefaultAppTracker.sessionId)
            p1.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class GameEventLog(
        private val event: String,
        private val gameId: String,
        private val gameType: String,
        private val userId: String
    ) : Function1<JsonBuilder, Unit> {

        override fun invoke(p1: JsonBuilder) {
            p1.put2("event", event)
            p1.put2("game_id", gameId)
            p1.put2("game_type", gameType)
            // An empty userId omits "ref_user_id"; every other field here is written even when
            // empty.
            if (userId.isNotEmpty()) p1.put2("ref_user_id", userId)
            p1.put2("meta", EventReporter.buildMeta())
            p1.put2("launch_id", DefaultAppTracker.launchId)
            p1.put2("session_id", DefaultAppTracker.sessionId)
            p1.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class GameCommentDetailViewLog(
        private val gameId: String,
        private val gameType: String,
        private val bbsId: String
    ) : Function1<JsonBuilder, Unit> {

        override fun invoke(p1: JsonBuilder) {
            p1.put2("event", "view_game_comment_detail")
            p1.put2("game_id", gameId)
            p1.put2("game_type", gameType)
            p1.put2("bbs_id", bbsId)
            // bbs_type is fixed to the game forum value here, whatever forum the caller came from.
            p1.put2("bbs_type", "游戏论坛")
            p1.put2("meta", EventReporter.buildMeta())
            p1.put2("launch_id", DefaultAppTracker.launchId)
            p1.put2("session_id", DefaultAppTracker.sessionId)
            p1.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }
    class GameStayTimeLog(
        private val event: String,
        private val stayTime: Long,
        private val gameId: String,
        private val gameType: String
    ) : Function1<JsonBuilder, Unit> {

        override fun invoke(p1: JsonBuilder) {
            p1.put2("event", event)
            // stay_time is sent exactly as passed; no unit conversion happens here.
            p1.put2("stay_time", stayTime)
            p1.put2("game_id", gameId)
            p1.put2("game_type", gameType)
            p1.put2("meta", EventReporter.buildMeta())
            p1.put2("launch_id", DefaultAppTracker.launchId)
            p1.put2("session_id", DefaultAppTracker.sessionId)
            p1.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class VideoPostDetailLog(
        private val event: String,
        private val userId: String,
        private val contentType: String,
        private val bbsId: String,
        private val bbsType: String,
        private val contentId: String,
        private val videoId: String,
        private val sequence: Int
    ) : Function1<JsonBuilder, Unit> {

        override fun invoke(p1: JsonBuilder) {
            p1.put2("location", "视频帖详情页")
            p1.put2("event", event)
            p1.put2("meta", EventReporter.buildMeta())
            p1.put2("ref_user_id", userId)
            p1.put2("content_type", contentType)
            p1.put2("bbs_id", bbsId)
            p1.put2("bbs_type", bbsType)
            p1.put2("launch_id", DefaultAppTracker.launchId)
            p1.put2("session_id", DefaultAppTracker.sessionId)
            p1.put2("timestamp", System.currentTimeMillis() / 1000)
            // An empty contentId or videoId leaves the key out of the event rather than sending an
            // empty string.
            if (contentId.isNotEmpty()) p1.put2("content_id", contentId)
            if (videoId.isNotEmpty()) p1.put2("video_id", videoId)
            // A negative sequence means there is none; zero is a real position and is still sent.
            if (sequence >= 0) p1.put2("sequence", sequence)
        }
    }

    class GameForumEventLog(
        private val event: String,
        private val entrance: String,
        private val gameId: String,
        private val gameType: String,
        private val bbsId: String
    ) : Function1<JsonBuilder, Unit> {

        override fun invoke(p1: JsonBuilder) {
            p1.put2("event", event)
            p1.put2("entrance", entrance)
            p1.put2("game_id", gameId)
            p1.put2("game_type", gameType)
            p1.put2("bbs_id", bbsId)
            // Same fixed bbs_type as the comment detail view; callers cannot override it.
            p1.put2("bbs_type", "游戏论坛")
            p1.put2("meta", EventReporter.buildMeta())
            p1.put2("launch_id", DefaultAppTracker.launchId)
            p1.put2("session_id", DefaultAppTracker.sessionId)
            p1.put2("timestamp", System.currentTimeMillis() / 1000)
        }
    }

}
