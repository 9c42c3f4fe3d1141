package app.analytics3

import app.tracking.DefaultAppTracker
import app.json2.JsonBuilder

/**
 * 产品相关的简单上报
 */
object EventTracker2 {

    /**
     * 分区详情入口点击上报
     */
    class GameCollectSquareEnterEvent(private val entrance: String, private val forumName: String, private val gameCollectionTitle: String, private val gameCollectionId: String, private val collectionName: String, private val collectionId: String):(JsonBuilder)->Unit{
        /**
         * Every field is written before the builder is handed to jsonBuilder, so the shared
         * handler sees the complete event.
         */
        override fun invoke(builder: JsonBuilder) {
            builder.put("event",  "enter_game_collect_square")
            builder.put("entrance",  entrance)
            builder.put("forum_name", forumName)
            builder.put("game_collect_title", gameCollectionTitle)
            builder.put("game_collect_id", gameCollectionId)
            builder.put("game_list_collection_name", collectionName)
            builder.put("game_list_collection_id", collectionId)
            // The timestamp is in whole seconds, not milliseconds: 1700000000123 ms becomes
            // 1700000000.
            builder.put("timestamp", System.currentTimeMillis() / 1000)
            // This class passes the filled builder on to EventTracker2.jsonBuilder;
            // SearchTagClickEvent below makes no such call.
            EventTracker2.jsonBuilder.invoke(builder)
        }
    }



    /**
     * 搜索页点击标签上报
     */
    class SearchTagClickEvent(private val searchType: String, private val key: String, private val gameId: String, private val gameName: String, private val tagId: String, private val tagName: String, private val linkId: String, private val linkType: String, private val linkTitle: String) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder.put("event",  "search_click_tag")
            builder.put("search_type",  searchType)
            builder.put("key",  key)
            builder.put("game_id",  gameId)
            builder.put("game_name",  gameName)
            builder.put("tag_id",  tagId)
            builder.put("tag",  tagName)
            builder.put("link_id",  linkId)
            builder.put("link_type",  linkType)
            builder.put("link_title",  linkTitle)
            // SearchTagClickEvent adds meta, launch_id and session_id itself instead of relying on
            // a shared handler.
            builder.put("meta",  EventReporter.buildMeta())
            builder.put("launch_id",  DefaultAppTracker.launchId)
            builder.put("session_id",  DefaultAppTracker.sessionId)
            builder.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }
}
