/*
 * Sends analytics events, mostly through one-line wrappers that pass a fixed event name and
 * alternating key, value arguments to Analytics.trackEvent. A main-looper Handler adds a delayed
 * path. sendDelayedEvent queues a Message that carries the event name in its data bundle, and
 * handleMessage tracks it once the delay elapses, unless cancelMessages removed it first by its
 * what code. The Handler is the only state and every caller shares it, so each pending event needs
 * its own what code.
 */
package app.analytics3

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.analytics.Analytics
import org.json.JSONObject

object EventTracker {

    /**
     * Bundle key that ties the write in sendDelayedEvent to the read in handleMessage; both must
     * use the same key.
     */
    private const val EVENT_NAME_KEY = "event_name"

    /**
     * One handler serves every delayed event; it is created when EventTracker is first accessed.
     */
    private val handler = EventHandler()

    /**
     * Bound to the main looper, so delayed events are tracked on the main thread whichever thread
     * queued them.
     */
    private class EventHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // A message without the key yields null, which orEmpty turns into an empty event name
            // rather than skipping the call.
            val eventName = msg.data.getString(EVENT_NAME_KEY)
            Analytics.trackEvent(eventName.orEmpty())
        }
    }

    /**
     * Removes every pending delayed event with this what code. For example, sendDelayedEvent(1,
     * "x", 3000) followed by cancelMessages(1) after 2000 ms means "x" is never tracked; events
     * already delivered are unaffected.
     */
    fun cancelMessages(what: Int) {
        handler.removeMessages(what)
    }

    /**
     * The delay is in milliseconds, as Handler.sendMessageDelayed expects; each call builds a new
     * Message, so several with the same what can be pending at once.
     */
    fun sendDelayedEvent(what: Int, eventName: String, delay: Long) {
        handler.sendMessageDelayed(Message().apply {
            this.what = what
            data.putString(EVENT_NAME_KEY, eventName)
        }, delay)
    }

    /**
     * Passes the caller's JSON object as the properties instead of key, value arguments.
     */
    @JvmStatic
    fun logEvent(eventName: String, properties: JSONObject) = Analytics.trackEventWithJson(eventName, properties)

    /**
     * These overloads differ only in how many identifier pairs they add: this one adds game_id and
     * game_name, and the next also adds user_id.
     */
    @JvmStatic
    fun logEvent(eventName: String, gameId: String, gameName: String) =
        Analytics.trackEvent(eventName, "game_id", gameId, "game_name", gameName)

    @JvmStatic
    fun logEvent(eventName: String, gameId: String, gameName: String, userId: String) =
        Analytics.trackEvent(eventName, "game_id", gameId, "game_name", gameName, "user_id", userId)

    /** Time spent on a game's tab, in seconds. */
    @JvmStatic
    fun trackTimedGameEvent(eventName: String, seconds: Long, gameId: String, gameName: String) =
        Analytics.trackEvent(eventName, "stay_time", seconds, "game_id", gameId, "game_name", gameName)

    @JvmStatic
    fun trackCommentScrollPosition(position: Int) = Analytics.trackEvent("GameCommentScroll", "position", position)

    @JvmStatic
    fun trackRefresh(refreshCount: Int) = Analytics.trackEvent("CustomPageRefresh", "refresh_count", refreshCount)

    /**
     * A null pageName is forwarded unchanged; trackSearchClick below sends the same two pairs
     * under a different event name.
     */
    @JvmStatic
    fun trackCommentListClick(pageName: String?, pageId: String) =
        Analytics.trackEvent("CustomPageCommentClick", "page_name", pageName, "page_id", pageId)

    @JvmStatic
    fun trackSearchClick(pageName: String?, pageId: String) =
        Analytics.trackEvent("CustomPageSearchClick", "page_name", pageName, "page_id", pageId)

    /**
     * Sends four pairs in this order: entrance_name, entrance_id, item_type, item_name; the two
     * entrance values may be null.
     */
    @JvmStatic
    fun trackCustomItemClick(entranceName: String?, entranceId: String?, itemType: String, itemName: String) =
        Analytics.trackEvent("CustomItemClick", "entrance_name", entranceName, "entrance_id", entranceId, "item_type", itemType, "item_name", itemName)

    /**
     * The caller supplies the event name, so one method serves several forum entrance events that
     * share identical parameters.
     */
    @JvmStatic
    fun trackEntranceBbsEvent(eventName: String, tabTitle: String?, bbsId: String?, bbsType: String) =
        Analytics.trackEvent(eventName, "tab_title", tabTitle, "bbs_id", bbsId, "bbs_type", bbsType)

    @JvmStatic
    fun trackKeyEntrance(keyword: String?, entrance: String) =
        Analytics.trackEvent("ForumSearchKey", "key", keyword, "entrance", entrance)

    @JvmStatic
    fun trackSourceEvent(source: String) = Analytics.trackEvent("GameCollectionSquareSource", "source", source)

    /**
     * trackTitleEvent and trackTitleIdEvent send identical pairs and differ only in event name, so
     * picking the wrong one misfiles the click without any error.
     */
    @JvmStatic
    fun trackTitleEvent(title: String?, collectionId: String?) =
        Analytics.trackEvent("GameCollectionSquareTitleClick", "game_collection_title", title, "game_collection_id", collectionId)

    @JvmStatic
    fun trackTitleIdEvent(title: String?, collectionId: String?) =
        Analytics.trackEvent("GameCollectionSquareCoverClick", "game_collection_title", title, "game_collection_id", collectionId)

    /**
     * Extends the title and id pairs with the clicked game's name and id.
     */
    @JvmStatic
    fun trackGameTitleEvent(title: String?, collectionId: String?, gameName: String, gameId: String) =
        Analytics.trackEvent(
            "GameCollectionSquareGameClick", "game_collection_title", title, "game_collection_id", collectionId,
            "game_name", gameName, "game_id", gameId
        )

    @JvmStatic
    fun logTagSelectEnter(location: String) = Analytics.trackEvent("GameCollectionTagSelectEnter", "location", location)

    /**
     * category is required, while tagName and label may be null.
     */
    @JvmStatic
    fun logTagSelected(category: String, tagName: String?, label: String?) =
        Analytics.trackEvent("GameCollectionTagSelected", "category", category, "tag", tagName, "label", label)

    @JvmStatic
    fun logSquareView(
        entrance: String?, forumName: String?, gameCollectionTitle: String?, gameCollectionId: String?,
        collectionName: String?, collectionId: String?
    ) = Analytics.trackEvent(
        "GameCollectionSquareView", "entrance", entrance, "forum_name", forumName, "game_collection_title", gameCollectionTitle,
        "game_collection_id", gameCollectionId, "collection_name", collectionName, "collection_id", collectionId
    )

    @JvmStatic
    fun logContentClick(
        content: String?, linkType: String, link: String, linkText: String, blockName: String?, blockId: String?,
        location: String, blockTitle: String
    ) = Analytics.trackEvent(
        "BlockContentClick", "content", content, "link_type", linkType, "link", link, "link_text", linkText,
        "block_name", blockName, "block_id", blockId, "location", location, "block_title", blockTitle
    )

    /**
     * position is the only Int among twelve values, and the key order follows the parameter order.
     */
    @JvmStatic
    fun logCollectionContentClick(
        blockId: String?, blockName: String?, blockLink: String, blockTitle: String, location: String, pageName: String,
        linkName: String, contentId: String, contentTitle: String, linkType: String, linkText: String, position: Int
    ) = Analytics.trackEvent(
        "CollectionContentClick", "block_id", blockId, "block_name", blockName, "block_link", blockLink,
        "block_title", blockTitle, "location", location, "page_name", pageName, "link_name", linkName,
        "content_id", contentId, "content_title", contentTitle, "link_type", linkType, "link_text", linkText,
        "position", position
    )

    /**
     * Same shape as logCollectionContentClick: twelve pairs ending with the Int position, with
     * blockId, blockName and entrance allowed to be null.
     */
    @JvmStatic
    fun trackCollectionBlockClick(
        collectionId: String, collectionName: String, blockId: String?, blockName: String?, entrance: String?,
        location: String, linkTitle: String, addedContent1: String, addedContent2: String, linkType: String,
        linkText: String, position: Int
    ) = Analytics.trackEvent(
        "CollectionBlockClick", "collection_id", collectionId, "collection_name", collectionName, "block_id", blockId,
        "block_name", blockName, "entrance", entrance, "location", location, "link_title", linkTitle,
        "added_content1", addedContent1, "added_content2", addedContent2, "link_type", linkType, "link_text", linkText,
        "position", position
    )

    @JvmStatic
    fun trackCommonCategoryDetailClick(
        contentTitle: String, linkType: String, link: String, linkText: String, collectionName: String, collectionId: String
    ) = Analytics.trackEvent(
        "CommonCategoryDetailClick", "content_title", contentTitle, "link_type", linkType, "link", link,
        "link_text", linkText, "collection_name", collectionName, "collection_id", collectionId
    )
}
