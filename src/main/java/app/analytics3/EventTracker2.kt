/*
 * Turns app actions into analytics payloads and queues them through LoghubLogger; one method
 * instead posts recommended content straight to the HTTP API. Every track method in EventTracker2
 * builds a JSONObject with jsonObject and ends in send, which routes it to either the "event" or
 * the "bbs_community" channel. Payloads come in two shapes. Inline builders finish with
 * getJsonBuilder(), which copies each meta key flat onto the top level. Most nested payload
 * classes instead write meta as one nested object plus launch_id, session_id and a seconds
 * timestamp. Tracker ids and meta are read when a payload is built.
 */
package app.analytics3

import android.annotation.SuppressLint
import app.analytics.toJsonRequestBodyObject
import app.json2.JsonBuilder
import app.json2.jsonObject
import app.loghub.LoghubLogger
import app.tracking.DefaultAppTracker
import com.gh.gamecenter.common.retrofit.EmptyResponse
import com.gh.gamecenter.entity.QuoteCountEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/** Seconds since the epoch, the unit every event's timestamp is sent in. */
fun getTimestamp(): Long = System.currentTimeMillis() / 1000

/** The event name and the page it happened on. */
fun partLocation(json: JsonBuilder, event: String, location: String) {
    // Both keys are written unconditionally, so an empty event or location still reaches the
    // payload as an empty string.
    json["event"] = event
    json["location"] = location
}

/**
 * Writes the whole meta object under the single key "meta". ExtraParamsLog differs: it copies each
 * meta key to the top level as a string.
 */
fun partMeta(json: JsonBuilder) {
    json["meta"] = EventReporter.buildMeta()
}

/** The keys every event carries: this launch, this session and the time of sending. */
fun partCommonRequiredOw(json: JsonBuilder) {
    // DefaultAppTracker is read on every call, so an event built after a new launch or session
    // carries the new ids.
    json["launch_id"] = DefaultAppTracker.launchId
    json["session_id"] = DefaultAppTracker.sessionId
    // Whole seconds by integer division, e.g. 1_700_000_000_999 ms becomes 1_700_000_000; the
    // fraction is dropped, not rounded.
    json["timestamp"] = getTimestamp()
}

/**
 * Event tracking utility class using object syntax
 */
object EventTracker2 {
    // Event entrance constants
    const val KEY_ENTRANCE = "entrance"

    // Game related constants
    const val KEY_GAME_ID = "game_id"
    /**
     * Key the game-detail and share-wall builders use for the game title, next to game_id.
     */
    const val KEY_GAME_NAME = "game_name"

    // BBS related constants
    const val KEY_BBS_ID = "bbs_id"
    /**
     * Key for the forum type; GameCommentDetailViewLog and GameForumEventLog fill it with a fixed
     * label rather than a caller value.
     */
    const val KEY_BBS_TYPE = "bbs_type"
    /**
     * Key under which forum, comment and feed payloads send the caller's userId parameter.
     */
    const val KEY_REF_USER_ID = "ref_user_id"
    /**
     * Holds the same string as KEY_EVENT. The track methods pass it as the second argument of
     * send, where it picks the channel rather than naming a JSON key. Methods that pass the
     * literal "event" pick that same channel.
     */
    const val KEY_EVENT_ALIAS = "event"
    // Content related constants
    const val KEY_CONTENT_TYPE = "content_type"
    /**
     * Key the nested-meta builders use for DefaultAppTracker.launchId.
     */
    const val KEY_LAUNCH_ID = "launch_id"
    /**
     * Second argument of send for forum and community events; methods that pass the literal
     * "bbs_community" reach the same channel.
     */
    const val VALUE_BBS_COMMUNITY = "bbs_community"
    /**
     * Key the nested-meta builders use for DefaultAppTracker.sessionId.
     */
    const val KEY_SESSION_ID = "session_id"
    /**
     * Key for a content id; VideoPostDetailLog omits it when the id is empty.
     */
    const val KEY_CONTENT_ID = "content_id"
    /**
     * Key for the send time in whole seconds, computed as System.currentTimeMillis() / 1000.
     */
    const val KEY_TIMESTAMP = "timestamp"
    /**
     * Key of the nested meta object written by jsonBuilder and by most payload classes; the inline
     * builders spread meta keys over the top level instead.
     */
    const val KEY_META = "meta"
    /**
     * Key every payload writes its event name under, whether the name is fixed or comes from the
     * caller.
     */
    const val KEY_EVENT = "event"
    /**
     * Key for the page label. Many payload classes fix it to a constant, while
     * BbsLocationEventLog, BbsLocationEventJson, PageEventJson and GenericLocationEvent take it
     * from the caller.
     */
    const val KEY_LOCATION = "location"

    /**
     * Track bottom navigation click
     */
    @JvmStatic
    fun trackBottomNavigationClick(
        navigationName: String,
        linkType: String,
        linkText: String,
        linkId: String = "",
        sequence: Int
    ) {
        // Fields are put in the order written, and the meta spreader runs last, so meta keys are
        // added after all event fields.
        val json = jsonObject {
            put("event", "bottom_navigation_click")
            put("navigation_name", navigationName)
            // link_type and link_text are left out when empty. link_id is always written, so its
            // default of "" is sent as an empty string.
            if (linkType.isNotEmpty()) {
                put("link_type", linkType)
            }
            if (linkText.isNotEmpty()) {
                put("link_text", linkText)
            }
            put("link_id", linkId)
            // sequence is written unchanged with no range check.
            put("sequence", sequence)
            // Same arithmetic as getTimestamp: whole seconds, truncated.
            put("timestamp", System.currentTimeMillis() / 1000)
            // getJsonBuilder() returns ExtraParamsLog, which copies each meta entry to the top
            // level as a string. No nested meta, launch_id or session_id is added here.
            getJsonBuilder().invoke(this)
        }
        // Channel "event". appendTimestamp keeps its default of false, as in every send call in
        // this object.
        send(json, "event")
    }

    /**
     * flag decides the trigger value: true gives a fixed label, false an empty string. The trigger
     * key is present either way.
     */
    fun trackFlagEventOnly(flag: Boolean) {
        // The payload comes entirely from the VerificationPage object. Its fields decide the keys,
        // not this method.
        send(jsonObject(VerificationPage(flag)), "event")
    }

    /**
     * Same trigger rule as trackFlagEventOnly, with event verification_pop_b_show. timestamp is
     * put before trigger, and jsonBuilder then writes meta, the ids and timestamp again.
     */
    fun trackToggleEvent(flag: Boolean) {
        send(jsonObject(VerificationPopBShow(flag)), "event")
    }

    /**
     * The event name comes from the caller; CommentAreaSimpleJson fixes location to the
     * comment-area label and adds nested meta, ids and time.
     */
    fun trackEventSimple(event: String) {
        send(jsonObject(CommentAreaSimpleJson(event)), "bbs_community")
    }

    /**
     * value is handed to SlideForYouFeedEvent; the keys it becomes are set by that class, not
     * here.
     */
    fun trackIntEvent(value: Int) {
        send(jsonObject(SlideForYouFeedEvent(value)), "bbs_community")
    }

    /**
     * ClosePanelClickLog is a stateless object. Each call sends the same event and location with
     * meta, ids and time read afresh.
     */
    fun trackBbsRefresh() {
        send(jsonObject(ClosePanelClickLog), "bbs_community")
    }

    /**
     * event is the only caller value; RecommendFeedEvent decides the other keys.
     */
    fun trackBbsEventSimple(event: String) {
        send(jsonObject(RecommendFeedEvent(event)), "bbs_community")
    }

    /**
     * event is handed to PostDetailEvent on the community channel.
     */
    fun trackEventBbsPlain(event: String) {
        send(jsonObject(PostDetailEvent(event)), "bbs_community")
    }

    /**
     * Track tab click event
     */
    fun trackTabClick(tabName: String) {
        // Goes to the "event" channel, not the community one, even though the payload class is
        // chosen by tab.
        send(jsonObject(ClickGameCollectRecommendEvent(tabName)), "event")
    }

    /**
     * contentType is the only caller value; CommentAreaViewJson fixes both the event name and the
     * location.
     */
    fun trackContentTypeEvent(contentType: String) {
        send(jsonObject(CommentAreaViewJson(contentType)), "bbs_community")
    }

    /**
     * Track forum collection event
     */
    fun trackForumCollectionEvent(
        entrance: String,
        forumName: String = "",
        gameCollectionTitle: String = "",
        gameCollectionId: String = "",
        collectionName: String = "",
        collectionId: String = ""
    ) {
        // Arguments go positionally to GameCollectSquareEnterEvent. All six keys are written even
        // when a defaulted string is empty. The payload ends with jsonBuilder, so meta is nested
        // rather than spread.
        send(
            jsonObject(
                GameCollectSquareEnterEvent(
                    entrance,
                    forumName,
                    gameCollectionTitle,
                    gameCollectionId,
                    collectionName,
                    collectionId
                )
            ),
            "event"
        )
    }

    /**
     * This timestamp parameter is not the send time. GameStayTimeLog writes it as stay_time, and
     * the send time still goes into timestamp.
     */
    fun trackTimedGameEvent(event: String, timestamp: Long, gameId: String, gameType: String) {
        send(jsonObject(GameStayTimeLog(event, timestamp, gameId, gameType)), "event")
    }

    /**
     * Track text event
     */
    fun trackTextEvent(text: String) {
        // text is written as button after event and timestamp, then jsonBuilder appends meta and
        // the ids.
        send(jsonObject(VerificationPopAClick(text)), "event")
    }

    /**
     * value becomes slide_video_num, under a fixed video-detail location and event.
     */
    fun trackIntBbs(value: Int) {
        send(jsonObject(SlideDetailTabJson(value)), "bbs_community")
    }

    /**
     * ForumDetailViewLog takes six strings in the order event, userId, contentType, tabInfo,
     * bbsId, bbsType, and maps each slot to a key by position alone.
     */
    fun trackTabContentEvent(
        event: String,
        userId: String,
        contentType: String,
        contentId: String,
        bbsId: String,
        bbsType: String
    ) {
        send(
            jsonObject(
                ForumDetailViewLog(
                    event,
                    userId,
                    contentType,
                    contentId,
                    bbsId,
                    bbsType
                )
            ), VALUE_BBS_COMMUNITY
        )
    }

    /**
     * Track title event
     */
    fun trackTitleIdEvent(title: String, id: String) {
        // Sent through EnterGameCollectDetailEvent on KEY_EVENT_ALIAS, which equals "event".
        send(jsonObject(EnterGameCollectDetailEvent(title, id)), KEY_EVENT_ALIAS)
    }

    /**
     * RecommendEntryEvent receives event, userId and contentType in the method's own order.
     */
    fun trackUserContentEvent(event: String, userId: String, contentType: String) {
        send(jsonObject(RecommendEntryEvent(event, userId, contentType)), VALUE_BBS_COMMUNITY)
    }

    /**
     * location fills the second constructor slot of ForumPanelSelectEvent; trackInteraction fills
     * that slot with entrance.
     */
    fun trackEntranceBbsEvent(event: String, location: String, bbsId: String, bbsType: String) {
        send(
            jsonObject(ForumPanelSelectEvent(event, location, bbsId, bbsType)),
            VALUE_BBS_COMMUNITY
        )
    }

    /**
     * Track index event
     */
    fun trackIndexEvent(value: Int) {
        // value is written as slide_content_num under the fixed event
        // slide_game_detail_feed_comment, with no location key.
        send(jsonObject(SlideGameCommentLog(value)), VALUE_BBS_COMMUNITY)
    }

    /**
     * Track flag and index event
     */
    fun trackFlagIndexEvent(flag: Boolean, index: Int) {
        // flag sets trigger as in VerificationPage; index is sent unchanged as result.
        send(jsonObject(VerificationFinished(flag, index)), "event")
    }

    /**
     * Both strings go to ApplyTaskFinishClickEvent in the method's order on the community channel.
     */
    fun trackTaskState(taskId: String, taskState: String) {
        send(jsonObject(ApplyTaskFinishClickEvent(taskId, taskState)), VALUE_BBS_COMMUNITY)
    }

    /**
     * flag is sent as the boolean slide_to_bottom; location and event come from the caller.
     */
    fun trackLocationToggle(location: String, event: String, flag: Boolean) {
        send(
            jsonObject(
                PageEventJson(
                    location,
                    event,
                    flag
                )
            ), VALUE_BBS_COMMUNITY
        )
    }

    /**
     * sequence fills PostVideoEditJson's textCount slot and so goes out as edit_text_num;
     * originalType becomes original_type.
     */
    fun trackActivityEvent(
        event: String,
        bbsId: String,
        bbsType: String,
        activityTag: String,
        sequence: Int,
        originalType: String
    ) {
        send(
            jsonObject(
                PostVideoEditJson(
                    event,
                    bbsId,
                    bbsType,
                    activityTag,
                    sequence,
                    originalType
                )
            ), VALUE_BBS_COMMUNITY
        )
    }

    /**
     * There is no bbsType parameter: GameCommentDetailViewLog writes a fixed forum-type label and
     * the fixed event view_game_comment_detail.
     */
    fun trackBbsCommunityEvent(gameId: String, gameType: String, bbsId: String) {
        send(
            jsonObject(
                GameCommentDetailViewLog(
                    gameId,
                    gameType,
                    bbsId,
                )
            ), "event"
        )
    }

    /**
     * userId defaults to ""; GameEventLog then leaves ref_user_id out entirely.
     */
    fun trackGameTypeEvent(event: String, gameId: String, gameType: String, userId: String = "") {
        send(jsonObject(GameEventLog(event, gameId, gameType, userId)), KEY_EVENT_ALIAS)
    }

    /**
     * event is the only caller value; ForumPageEvent fixes location to the forum page label.
     */
    fun trackBbsEventTop(event: String) {
        send(jsonObject(ForumPageEvent(event)), VALUE_BBS_COMMUNITY)
    }

    /**
     * Track guide event
     */
    fun trackGuideEvent(guideId: String) {
        // guideId ends up nested as payload.guide_pop_id. GuidePopClose writes no launch_id or
        // session_id.
        send(jsonObject(GuidePopClose(guideId)), KEY_EVENT_ALIAS)
    }

    /**
     * VerificationTrigger writes game_id and game_name, then jsonBuilder nests meta and adds the
     * ids.
     */
    fun trackGameEvent(gameId: String, gameName: String) {
        send(jsonObject(VerificationTrigger(gameId, gameName)), "event")
    }

    /**
     * Track game download status event
     */
    fun trackDownloadStatus(gameId: String, gameType: String, downloadStatus: String) {
        // gameId, gameType and downloadStatus go to ClickGameCommentStatusEvent in the method's
        // order.
        val json = jsonObject(ClickGameCommentStatusEvent(gameId, gameType, downloadStatus))
        send(json, "event")
    }

    /**
     * Track game tag event
     */
    fun trackGameTagEvent(
        gameId: String,
        gameName: String,
        tagId: String,
        tagName: String,
        flag: Boolean
    ) {
        // flag becomes is_top_type_tag. GameTypeTagClickJump writes meta and timestamp but no
        // launch_id or session_id.
        send(
            jsonObject(
                GameTypeTagClickJump(
                    gameId,
                    gameName,
                    tagId,
                    tagName,
                    flag
                )
            ), KEY_EVENT_ALIAS
        )
    }

    /**
     * blockId and blockName default to "" and are handed on as given to
     * ContentCollectionAccessEvent.
     */
    fun trackCollectionEntrance(
        collectionId: String,
        collectionName: String,
        entrance: String,
        blockId: String = "",
        blockName: String = ""
    ) {
        send(
            jsonObject(
                ContentCollectionAccessEvent(
                    collectionId,
                    collectionName,
                    entrance,
                    blockId,
                    blockName
                )
            ), "event"
        )
    }

    /** Sent when the share-wall card of the game-collection square is tapped. */
    @JvmStatic
    fun trackBravimexClick() {
        // Only the event name and time are set here; every other key comes from the meta spreader.
        val json = jsonObject {
            put("event", "share_wall_click")
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, "event")
    }

    @JvmStatic
    fun trackShareWallSquareCardClick(gameName: String, gameId: String, entrance: String) {
        val json = jsonObject {
            put("event", "share_wall_square_card_click")
            put("game_name", gameName)
            put("game_id", gameId)
            put("entrance", entrance)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, "event")
    }

    /**
     * The four strings go to ColumnCategoryDetailClickEvent in the method's order.
     */
    fun trackColumnCategory(columnName: String, columnId: String, categoryName: String, categoryId: String) {
        send(jsonObject(ColumnCategoryDetailClickEvent(columnName, columnId, categoryName, categoryId)), "event")
    }

    /**
     * download_state is in effect optional: VideoDetailGameLog omits it when downloadState is
     * empty.
     */
    fun trackGameDownloadEvent(
        event: String,
        gameId: String,
        gameCategory: String,
        bbsId: String,
        contentId: String,
        downloadState: String
    ) {
        // The method takes gameCategory second, but VideoDetailGameLog expects it fifth, after
        // bbsId and contentId. The call reorders the arguments to match, so keep both in step when
        // editing either.
        val json = jsonObject(
            VideoDetailGameLog(
                event,
                gameId,
                bbsId,
                contentId,
                gameCategory,
                downloadState
            )
        )
        send(json, VALUE_BBS_COMMUNITY)
    }

    /**
     * Track collection block click event
     */
    fun trackCollectionBlockClick(
        collectionId: String,
        collectionName: String,
        blockId: String = "",
        blockName: String = "",
        entrance: String,
        location: String,
        titleText: String,
        firstLineText: String,
        secondLineText: String,
        linkType: String,
        linkTitle: String,
        sequence: Int
    ) {
        // ContentCollectionClickJump takes entrance and location before blockId and blockName,
        // unlike this method's parameter order. Empty block and text fields are dropped, while
        // link_type, link_title and sequence are always sent.
        send(
            jsonObject(
                ContentCollectionClickJump(
                    collectionId,
                    collectionName,
                    entrance,
                    location,
                    blockId,
                    blockName,
                    titleText,
                    firstLineText,
                    secondLineText,
                    linkType,
                    linkTitle,
                    sequence
                )
            ), KEY_EVENT_ALIAS
        )
    }

    /**
     * Track common category detail content click
     */
    @JvmStatic
    fun trackCommonCategoryDetailClick(
        title: String,
        linkType: String,
        linkId: String,
        linkText: String,
        categoryName: String,
        categoryId: String
    ) {
        // All six caller fields are written even when empty; this builder has no isNotEmpty
        // checks.
        val json = jsonObject {
            put("event", "common_category_detail_content_click")
            put("title", title)
            put("link_type", linkType)
            put("link_text", linkText)
            put("link_id", linkId)
            put("category_name", categoryName)
            put("category_id", categoryId)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, "event")
    }

    /**
     * Track game major event show
     */
    @JvmStatic
    fun trackGameMajorEventShow(gameName: String, gameId: String) {
        // Fixed event name plus game_name and game_id, then meta spread flat.
        val json = jsonObject {
            put("event", "game_detail_major_event_view")
            put("game_name", gameName)
            put("game_id", gameId)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, "event")
    }

    /**
     * Track common category home button click
     */
    @JvmStatic
    fun trackCommonCategoryHomeButtonClick(
        buttonType: String,
        categoryName: String,
        categoryId: String,
        location: String,
        blockName: String = ""
    ) {
        // block_name is the only optional key. With the default blockName of "" it is left out,
        // while location is always present.
        val json = jsonObject {
            put("event", "common_category_home_button_click")
            put("button_type", buttonType)
            put("category_name", categoryName)
            put("category_id", categoryId)
            put("location", location)
            if (blockName.isNotEmpty()) {
                put("block_name", blockName)
            }
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, "event")
    }

    /**
     * Track the expand button click on the game detail page
     */
    @JvmStatic
    fun trackExpandClick(gameName: String, gameId: String) {
        val json = jsonObject {
            put("event", "game_detail_expand_click")
            put("game_name", gameName)
            put("game_id", gameId)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, "event")
    }

    /**
     * Track game major event click
     */
    @JvmStatic
    fun trackGameMajorEventClick(gameName: String, gameId: String) {
        val json = jsonObject {
            put("event", "game_detail_major_event_click")
            put("game_name", gameName)
            put("game_id", gameId)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, "event")
    }

    /**
     * Track column category home button click
     */
    @JvmStatic
    fun trackColumnCategoryHomeButtonClick(
        buttonType: String,
        categoryName: String,
        categoryId: String,
        location: String,
        blockName: String
    ) {
        // Same shape as trackCommonCategoryHomeButtonClick apart from the event name. blockName
        // has no default here, so every caller must pass it.
        val json = jsonObject {
            put("event", "column_category_home_button_click")
            put("button_type", buttonType)
            put("category_name", categoryName)
            put("category_id", categoryId)
            put("location", location)
            if (blockName.isNotEmpty()) {
                put("block_name", blockName)
            }
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(
            json,
            KEY_EVENT_ALIAS
        )
    }

    /**
     * Track common category home content click
     */
    @JvmStatic
    fun trackCommonCategoryHomeContentClick(
        title: String,
        linkType: String,
        linkId: String,
        linkText: String,
        categoryName: String,
        categoryId: String,
        location: String,
        blockName: String = ""
    ) {
        // link_* fields and location are always written; only block_name depends on being
        // non-empty.
        val json = jsonObject {
            put("event", "common_category_home_content_click")
            put("title", title)
            put("link_type", linkType)
            put("link_text", linkText)
            put("link_id", linkId)
            put("category_name", categoryName)
            put("category_id", categoryId)
            put("location", location)
            if (blockName.isNotEmpty()) {
                put("block_name", blockName)
            }
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(
            json,
            KEY_EVENT_ALIAS
        )
    }

    /**
     * Track column list button click
     */
    @JvmStatic
    fun trackColumnListButtonClick(
        buttonType: String,
        columnName: String,
        columnId: String,
        linkType: String,
        linkTitle: String,
        location: String,
        blockName: String
    ) {
        // link_type, link_title and block_name are each omitted when empty. For example, linkType
        // "" with linkTitle "x" sends link_title only.
        val json = jsonObject {
            put("event", "column_list_click_button")
            put("button_type", buttonType)
            put("column_name", columnName)
            put("column_id", columnId)
            if (linkType.isNotEmpty()) {
                put("link_type", linkType)
            }
            if (linkTitle.isNotEmpty()) {
                put("link_title", linkTitle)
            }
            put("location", location)
            if (blockName.isNotEmpty()) {
                put("block_name", blockName)
            }
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(
            json,
            KEY_EVENT_ALIAS
        )
    }

    fun trackQuotedPostWithFlag(
        event: String,
        bbsId: String,
        bbsType: String,
        activityTag: String,
        flag: Boolean,
        quote: QuoteCountEntity
    ) {
        // flag is sent as posts_is_original, and PostEditQuoteJson copies six counts from quote.
        send(
            jsonObject(
                PostEditQuoteJson(
                    event,
                    bbsId,
                    bbsType,
                    activityTag,
                    flag,
                    quote
                )
            ), VALUE_BBS_COMMUNITY
        )
    }

    /**
     * Only event, action and time are set here; getJsonBuilder() spreads the meta keys.
     */
    @JvmStatic
    fun trackCollectPictureChoice(action: String) {
        val json = jsonObject {
            put("event", "click_dialog_game_collect_chose_picture")
            put("action", action)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    /**
     * Track column picture click
     */
    @JvmStatic
    fun trackColumnPictureClick(
        displayType: String,
        columnName: String,
        columnId: String,
        linkId: String,
        linkType: String,
        linkText: String,
        location: String,
        blockName: String
    ) {
        // link_id is always written, while link_type, link_text and block_name are dropped when
        // empty.
        val json = jsonObject {
            put("event", "column_picture_click")
            put("display_type", displayType)
            put("column_name", columnName)
            put("column_id", columnId)
            put("link_id", linkId)
            if (linkType.isNotEmpty()) {
                put("link_type", linkType)
            }
            if (linkText.isNotEmpty()) {
                put("link_text", linkText)
            }
            put("location", location)
            if (blockName.isNotEmpty()) {
                put("block_name", blockName)
            }
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }

        send(
            json,
            KEY_EVENT_ALIAS
        )
    }

    /**
     * Track game collect play event
     */
    @JvmStatic
    fun trackGameCollectPlay(
        event: String,
        title: String,
        id: String,
        progress: Double,
        playTime: Int,
        playAction: String = "",
        stopAction: String = ""
    ) {
        // The event name comes from the caller. progress (Double) and play_time (Int) are written
        // unchanged, and play_action and stop_action are omitted at their default of "".
        val json = jsonObject {
            put("event", event)
            put("game_collect_title", title)
            put("game_collect_id", id)
            put("progress", progress)
            put("play_time", playTime)
            if (playAction.isNotEmpty()) {
                put("play_action", playAction)
            }
            if (stopAction.isNotEmpty()) {
                put("stop_action", stopAction)
            }
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(
            json,
            KEY_EVENT_ALIAS
        )
    }

    /**
     * Track activity game list created success event
     */
    @JvmStatic
    fun trackActivityGameListCreated(
        gameIdList: List<String>,
        gameCollectionTitle: String,
        gameCollectionId: String,
        activityName: String
    ) {
        // gameIdList is handed to put as a List, and JsonBuilder decides how it is serialized.
        // This builder puts no timestamp.
        val json = jsonObject {
            put("event", "activity_game_list_create_success")
            put("game_id_array", gameIdList)
            put("game_collect_title", gameCollectionTitle)
            put("game_collect_id", gameCollectionId)
            put("activity_name", activityName)
            getJsonBuilder().invoke(this)
        }
        send(
            json,
            KEY_EVENT_ALIAS
        )
    }

    /**
     * Track empty event
     */
    @JvmStatic
    fun trackEmptyEvent() {
        // GameCollectPictureChoseEvent is referenced without a constructor call, so no caller data
        // enters this payload.
        val json = jsonObject(GameCollectPictureChoseEvent)
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackCollectDefaultPictureChoice(action: String) {
        // Twin of trackCollectPictureChoice with a different event name.
        val json = jsonObject {
            put("event", "click_dialog_game_collect_chose_default_picture")
            put("action", action)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    /**
     * Track search list tab event
     */
    fun trackSearchTabEvent(
        tabType: String,
        bbsId: String,
        bbsType: String,
        contentId: String,
        contentType: String,
        userId: String,
        searchKey: String,
        sequence: Int
    ) {
        // ClickSearchListEvent receives tabType, contentType, contentId and sequence before the
        // forum fields, in a different order from this method's parameters. The mapping is
        // positional, so edits must keep it aligned.
        val json = jsonObject(
            ClickSearchListEvent(
                tabType,
                contentType,
                contentId,
                sequence,
                bbsId,
                bbsType,
                userId,
                searchKey
            )
        )
        send(json, VALUE_BBS_COMMUNITY)
    }

    /**
     * Track question post edit event
     */
    fun trackQuestionPostEdit(
        event: String,
        bbsId: String,
        bbsType: String,
        activityTag: String,
        quote: QuoteCountEntity
    ) {
        // Copies only the text, image and video counts from quote; PostEditQuoteJson reads three
        // more.
        send(
            jsonObject(
                QuestionPostEditLog(
                    event,
                    bbsId,
                    bbsType,
                    activityTag,
                    quote
                )
            ), VALUE_BBS_COMMUNITY
        )
    }

    fun trackBbsLocationEvent(
        contentType: String,
        contentId: String,
        bbsId: String,
        bbsType: String
    ) {
        send(
            jsonObject(
                BbsLocationEventLog(
                    contentType,
                    contentId,
                    bbsId,
                    bbsType
                )
            ), VALUE_BBS_COMMUNITY
        )
    }

    /**
     * Arguments go to CommunityActivityClickEvent in the method's own order.
     */
    fun trackLabelClick(
        categoryId: String,
        activityId: String,
        sequence: Int,
        contentType: String,
        contentId: String
    ) {
        val json = jsonObject(
            CommunityActivityClickEvent(
                categoryId,
                activityId,
                sequence,
                contentType,
                contentId
            )
        )
        send(json, VALUE_BBS_COMMUNITY)
    }

    /**
     * Track entrance event
     */
    fun trackEntranceEvent(entrance: String) {
        // entrance is handed to ViewSearchEvent on the community channel.
        send(jsonObject(ViewSearchEvent(entrance)), VALUE_BBS_COMMUNITY)
    }

    fun trackContentEvent(
        contentType: String,
        contentId: String,
        bbsId: String,
        bbsType: String
    ) {
        send(
            jsonObject(
                ClickForYouForumEvent(
                    contentType,
                    contentId,
                    bbsId,
                    bbsType
                )
            ), VALUE_BBS_COMMUNITY
        )
    }

    /**
     * ClickForYouPostEvent is referenced without a constructor call, so the caller passes nothing.
     */
    fun trackBbsTabStartShow() {
        send(jsonObject(ClickForYouPostEvent), VALUE_BBS_COMMUNITY)
    }

    fun trackContentOutcome(
        event: String,
        userId: String,
        contentType: String,
        contentId: String,
        bbsId: String,
        bbsType: String
    ) {
        send(
            jsonObject(
                CommentAreaEventJson(
                    event,
                    userId,
                    contentType,
                    contentId,
                    bbsId,
                    bbsType
                )
            ), VALUE_BBS_COMMUNITY
        )
    }

    /**
     * publishContentType is the only caller value.
     */
    fun trackPublishContentTypeReady(publishContentType: String) {
        send(
            jsonObject(ViewSelectForumEvent(publishContentType)),
            VALUE_BBS_COMMUNITY
        )
    }

    /**
     * The four strings go to ClickFollowEvent in the method's order.
     */
    fun trackUserFollowRelation(followType: String, bbsId: String, bbsType: String, userId: String) {
        send(
            jsonObject(
                ClickFollowEvent(
                    followType,
                    bbsId,
                    bbsType,
                    userId
                )
            ), VALUE_BBS_COMMUNITY
        )
    }

    /**
     * tabInfo is written as tab_info, and location is fixed to the forum-detail label by
     * ForumDetailViewLog.
     */
    fun trackForumDetailUserClick(
        event: String,
        userId: String,
        contentType: String,
        tabInfo: String,
        bbsId: String,
        bbsType: String
    ) {
        val json = jsonObject(
            ForumDetailViewLog(
                event,
                userId,
                contentType,
                tabInfo,
                bbsId,
                bbsType
            )
        )
        send(json, VALUE_BBS_COMMUNITY)
    }

    /**
     * A new ShareDetailPanelCancelEvent with no arguments is built per call, so nothing from the
     * caller enters the payload.
     */
    fun trackBbsStartupEmpty() {
        send(jsonObject(ShareDetailPanelCancelEvent()), VALUE_BBS_COMMUNITY)
    }

    fun trackContentClickAnalysis(
        event: String,
        userId: String,
        contentType: String,
        bbsId: String,
        bbsType: String
    ) {
        // QuestionDetailEventLog fixes location to the question-detail label and writes userId as
        // ref_user_id.
        send(
            jsonObject(
                QuestionDetailEventLog(
                    event,
                    userId,
                    contentType,
                    bbsId,
                    bbsType
                )
            ),
            VALUE_BBS_COMMUNITY
        )
    }

    /**
     * CalbeTorClickLog is stateless, so the payload carries its fixed location and event plus
     * meta, ids and time read afresh.
     */
    fun trackBbsPlain() {
        send(jsonObject(CalbeTorClickLog), VALUE_BBS_COMMUNITY)
    }

    /**
     * duration is a Long passed unchanged to PageStayEvent, in whatever unit the caller measured.
     */
    fun trackCommentAreaEvent(
        location: String,
        event: String,
        duration: Long,
        bbsId: String,
        bbsType: String,
        contentType: String,
        contentId: String
    ) {
        send(
            jsonObject(
                PageStayEvent(
                    location,
                    event,
                    duration,
                    bbsId,
                    bbsType,
                    contentType,
                    contentId
                )
            ), VALUE_BBS_COMMUNITY
        )
    }

    /**
     * desc and classify are nullable and default to ""; a null is sent as "".
     */
    fun trackGuideDetailEvent(guideId: String, desc: String? = "", classify: String? = "") {
        // desc fills GuidePopLinkClick's linkType slot and classify its linkTitle slot, so they go
        // out as payload.link_type and payload.link_title.
        send(
            jsonObject(
                GuidePopLinkClick(
                    guideId,
                    desc ?: "",
                    classify ?: ""
                )
            ),
            KEY_EVENT_ALIAS
        )
    }

    fun trackCommentInteraction(
        event: String,
        userId: String,
        contentId: String,
        contentType: String,
        sequence: Int,
        bbsId: String,
        bbsType: String,
        tabInfo: String,
        commentType: String = ""
    ) {
        // comment_type is omitted when commentType is empty, which is its default; every other
        // field, sequence included, is always written.
        val json = jsonObject(
            ForumCommentEventJson(
                event,
                userId,
                contentId,
                contentType,
                sequence,
                bbsId,
                bbsType,
                tabInfo,
                commentType
            )
        )
        send(json, VALUE_BBS_COMMUNITY)
    }

    /**
     * Arguments match BbsLocationEventLog's order: event, location, bbsId, bbsType.
     */
    fun trackEventTop(event: String, location: String, bbsId: String, bbsType: String) {
        send(
            jsonObject(
                BbsLocationEventLog(
                    event,
                    location,
                    bbsId,
                    bbsType
                )
            ), VALUE_BBS_COMMUNITY
        )
    }

    /**
     * The four strings go to GameCollectRecommendIconClickEvent in the method's order.
     */
    fun trackAlbumReceive(title: String, id: String, gameName: String, gameId: String) {
        send(
            jsonObject(
                GameCollectRecommendIconClickEvent(
                    title,
                    id,
                    gameName,
                    gameId
                )
            ), "event"
        )
    }

    /**
     * PrivoRioClickLog fixes location and event; the caller supplies nothing.
     */
    fun trackPrivoRioClick() {
        send(jsonObject(PrivoRioClickLog), VALUE_BBS_COMMUNITY)
    }

    /**
     * Track open calendar click
     */
    @JvmStatic
    fun trackGameOpenCalendarClick(gameName: String, gameId: String) {
        // Fixed event name plus game fields and time, then meta spread flat.
        val json = jsonObject {
            put("event", "game_detail_open_calendar_click")
            put("game_name", gameName)
            put("game_id", gameId)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    /**
     * Track open calendar view
     */
    @JvmStatic
    fun trackGameOpenCalendarView(gameName: String, gameId: String) {
        val json = jsonObject {
            put("event", "game_detail_open_calendar_view")
            put("game_name", gameName)
            put("game_id", gameId)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    /**
     * Track open list click
     */
    @JvmStatic
    fun trackGameOpenListClick(gameName: String, gameId: String, entrance: String) {
        val json = jsonObject {
            put("event", "game_detail_open_list_click")
            put("game_name", gameName)
            put("game_id", gameId)
            put("entrance", entrance)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    /**
     * Track open list view
     */
    @JvmStatic
    fun trackGameOpenListView(gameName: String, gameId: String) {
        val json = jsonObject {
            put("event", "game_detail_open_list_view")
            put("game_name", gameName)
            put("game_id", gameId)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    /**
     * Track halo self click
     */
    @JvmStatic
    fun trackHaloSelfClick(
        profile: String,
        entrance: String,
        linkType: String,
        linkId: String,
        linkText: String
    ) {
        // Unlike the builders that check isNotEmpty, link_type, link_id and link_text are written
        // here even when empty.
        val json = jsonObject {
            put("event", "halo_self_click")
            put("profile", profile)
            put("entrance", entrance)
            put("link_type", linkType)
            put("link_id", linkId)
            put("link_text", linkText)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    /**
     * Track game popular view
     */
    @JvmStatic
    fun trackGamePopularView(gameName: String, gameId: String) {
        val json = jsonObject {
            put("event", "game_detail_popular_view")
            put("game_name", gameName)
            put("game_id", gameId)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    /**
     * A new EnterGameCollectSelfLocationEvent with no arguments is built on each call.
     */
    fun trackEmptyBbsEvent() {
        send(jsonObject(EnterGameCollectSelfLocationEvent()), KEY_EVENT_ALIAS)
    }

    /**
     * Track game popular click
     */
    @JvmStatic
    fun trackGamePopularClick(
        gameName: String,
        gameId: String,
        linkType: String,
        linkText: String
    ) {
        val json = jsonObject {
            put("event", "game_detail_popular_click")
            put("game_name", gameName)
            put("game_id", gameId)
            // link_id carries gameId, so in every payload from this method it equals game_id.
            put("link_id", gameId)
            put("link_type", linkType)
            put("link_text", linkText)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackShareWallButtonClick(entrance: String) {
        // entrance is the only caller field; meta keys are spread after it.
        val json = jsonObject {
            put("event", "home_share_wall_button_click")
            put("entrance", entrance)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackShareWallCardClick(gameName: String, gameId: String, entrance: String) {
        val json = jsonObject {
            put("event", "home_share_wall_card_click")
            put("game_name", gameName)
            put("game_id", gameId)
            put("entrance", entrance)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackLaunchSubscribeAdd(gameId: String, gameName: String) {
        // This builder puts no timestamp. The payload has only event, the two game fields and the
        // spread meta keys.
        val json = jsonObject {
            put("event", "launch_server_subscribe_add")
            put("game_id", gameId)
            put("game_name", gameName)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    /**
     * entrance fills the second slot of ForumPanelSelectEvent, the slot trackEntranceBbsEvent
     * fills with location.
     */
    fun trackInteraction(event: String, entrance: String, bbsId: String, bbsType: String) {
        send(jsonObject(ForumPanelSelectEvent(event, entrance, bbsId, bbsType)), VALUE_BBS_COMMUNITY)
    }

    /**
     * shareType is handed to ShareTypeEvent on the community channel.
     */
    fun trackShare(shareType: String) {
        send(jsonObject(ShareTypeEvent(shareType)), VALUE_BBS_COMMUNITY)
    }

    /**
     * entrance is handed to ShareDetailPanelViewEvent.
     */
    fun trackMorePanelView(entrance: String) {
        send(jsonObject(ShareDetailPanelViewEvent(entrance)), VALUE_BBS_COMMUNITY)
    }

    /**
     * The six strings go to ShareContentEvent in the method's order.
     */
    fun trackMorePanelClick(event: String, userId: String, contentType: String, contentId: String, bbsId: String, bbsType: String) {
        send(jsonObject(ShareContentEvent(event, userId, contentType, contentId, bbsId, bbsType)), VALUE_BBS_COMMUNITY)
    }

    /**
     * ForumBadgeClickJson sends click_forum_detail_badge with a fixed forum-detail location.
     */
    fun trackForumDetailBadgeClick(badgeId: String, bbsId: String, bbsType: String) {
        send(jsonObject(ForumBadgeClickJson(badgeId, bbsId, bbsType)), VALUE_BBS_COMMUNITY)
    }

    /**
     * Both ids are always written; TopContentViewLog fixes location and event.
     */
    fun trackTopContentView(bbsId: String, bbsType: String) {
        send(jsonObject(TopContentViewLog(bbsId, bbsType)), VALUE_BBS_COMMUNITY)
    }

    fun trackCustomColumnClick(gameId: String, gameName: String, title: String, entrance: String, linkType: String?, linkTitle: String?) {
        // Null linkType and linkTitle become "". CustomColumnJumpEvent takes title first, ahead of
        // gameId and gameName, unlike this method's order.
        send(jsonObject(CustomColumnJumpEvent(title, gameId, gameName, linkType ?: "", linkTitle ?: "", entrance)), KEY_EVENT_ALIAS)
    }

    fun trackBbsExit() {
        // CommunityActivityViewEvent is referenced without a constructor call.
        send(jsonObject(CommunityActivityViewEvent), VALUE_BBS_COMMUNITY)
    }

    fun trackSearchPageReturnEmpty(searchType: String, key: String) {
        // searchType and key go to SearchReturnEmptyEvent on the event channel.
        send(jsonObject(SearchReturnEmptyEvent(searchType, key)), KEY_EVENT_ALIAS)
    }

    /**
     * Track comment rating
     */
    fun trackCommentRating(
        event: String,
        gameId: String,
        gameType: String,
        checked: Boolean,
        score: Float,
        commentTag: String,
        sequence: Int
    ) {
        // checked fills isDisplayPhone and goes out as is_display_phone_model; sequence fills
        // textNum and goes out as game_comment_edit_text_num. score stays a Float.
        send(
            jsonObject(
                GameCommentEvent(
                    event,
                    gameId,
                    gameType,
                    checked,
                    score,
                    commentTag,
                    sequence
                )
            ),
            KEY_EVENT_ALIAS
        )
    }

    fun trackVideoEvent(event: String, userId: String, contentType: String, bbsId: String, bbsType: String, contentId: String = "", videoId: String = "", sequence: Int = -1) {
        // With the defaults (contentId and videoId "", sequence -1), VideoPostDetailLog omits
        // content_id, video_id and sequence. A sequence of 0 is sent, because only negative values
        // are dropped.
        send(jsonObject(VideoPostDetailLog(event, userId, contentType, bbsId, bbsType, contentId, videoId, sequence)), VALUE_BBS_COMMUNITY)
    }

    fun trackUserEvent(event: String, userId: String = "") {
        // userId defaults to ""; ModeratorLocationEvent then leaves ref_user_id out.
        send(jsonObject(ModeratorLocationEvent(event, userId)), VALUE_BBS_COMMUNITY)
    }

    fun trackGuideClick(guideId: String) {
        // guideId is handed to GuidePopShowEvent on the event channel.
        send(jsonObject(GuidePopShowEvent(guideId)), KEY_EVENT_ALIAS)
    }

    fun trackBadgeEvent(badgeId: String) {
        // badgeId is handed to ClickForYouBadge, which fixes location to the recommendation-feed
        // label.
        send(jsonObject(ClickForYouBadge(badgeId)), VALUE_BBS_COMMUNITY)
    }

    @JvmStatic
    fun trackGameUpdatedView(gameName: String, gameId: String) {
        val json = jsonObject {
            put("event", "game_detail_updated_view")
            put("game_name", gameName)
            put("game_id", gameId)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackGameUpdatedClick(gameName: String, gameId: String, entrance: String) {
        // entrance joins the game fields; meta keys are spread last.
        val json = jsonObject {
            put("event", "game_detail_updated_click")
            put("game_name", gameName)
            put("game_id", gameId)
            put("entrance", entrance)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    fun trackTitleEvent(title: String, id: String) {
        // title and id go to ClickGameCollectAuthorEvent in the method's order.
        send(jsonObject(ClickGameCollectAuthorEvent(title, id)), KEY_EVENT_ALIAS)
    }

    fun trackLocationEvent(event: String, location: String) {
        // Both fields come from the caller; GenericLocationEvent adds nested meta, ids and time.
        send(jsonObject(GenericLocationEvent(event, location)), VALUE_BBS_COMMUNITY)
    }

    @JvmStatic
    fun trackLaunchReminderAdd(gameId: String, gameName: String, reminderTime: Int, reminderType: String, launchServerTime: Int, serverName: String, isWechat: Boolean, isApp: Boolean) {
        // Booleans and Ints are put as they are. This builder puts no timestamp, so only the
        // spread meta keys follow the event fields.
        val json = jsonObject {
            put("event", "launch_server_reminder_add")
            put("game_id", gameId)
            put("game_name", gameName)
            put("reminder_time", reminderTime)
            put("reminder_type", reminderType)
            put("launch_server_time", launchServerTime)
            put("server_name", serverName)
            put("is_wechat", isWechat)
            put("is_app", isApp)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackLaunchReminderClick(gameId: String, gameName: String, reminderTime: Int, status: String) {
        // Like trackLaunchReminderAdd but with status and no server or channel flags.
        val json = jsonObject {
            put("event", "launch_server_reminder_click")
            put("game_id", gameId)
            put("game_name", gameName)
            put("reminder_time", reminderTime)
            put("status", status)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    /**
     * Track search result click
     */
    fun trackSearchResultClick(
        searchType: String,
        key: String,
        gameId: String,
        gameName: String,
        tagId: String,
        tagName: String,
        linkId: String = "",
        linkType: String = "",
        linkTitle: String = ""
    ) {
        // SearchTagClickEvent writes all nine strings, link fields included even at their ""
        // defaults; tagName goes out under the key tag.
        val json = jsonObject(
            SearchTagClickEvent(
                searchType,
                key,
                gameId,
                gameName,
                tagId,
                tagName,
                linkId,
                linkType,
                linkTitle
            )
        )
        send(json, KEY_EVENT_ALIAS)
    }

    fun trackGameCollectRecommendClick(
        event: String,
        entrance: String,
        gameId: String,
        gameType: String,
        bbsId: String
    ) {
        // GameForumEventLog writes a fixed forum-type label as bbs_type, and there is no bbsType
        // parameter.
        send(
            jsonObject(
                GameForumEventLog(
                    event,
                    entrance,
                    gameId,
                    gameType,
                    bbsId
                )
            ), KEY_EVENT_ALIAS
        )
    }

    fun trackCommentEvent(event: String, contentType: String, contentId: String, sequence: Int, bbsId: String, bbsType: String, userId: String, commentType: String = "") {
        // RecommendFlowEvent fixes location to the recommendation-feed label and omits
        // comment_type when commentType is empty.
        send(jsonObject(RecommendFlowEvent(event, contentType, contentId, sequence, bbsId, bbsType, userId, commentType)), VALUE_BBS_COMMUNITY)
    }

    /**
     * Track game detail tab click
     */
    @JvmStatic
    fun trackGameDetailUserInteraction(
        gameName: String,
        gameId: String,
        tabName: String
    ) {
        // tab_name is the only field beyond the game pair.
        val json = jsonObject {
            put("event", "game_detail_tab_click")
            put("game_name", gameName)
            put("game_id", gameId)
            put("tab_name", tabName)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, "event")
    }

    fun trackLocationBbsEvent(location: String, event: String, bbsId: String, bbsType: String) {
        // location comes first here and in BbsLocationEventJson, whereas BbsLocationEventLog takes
        // event first; both write the same keys.
        send(jsonObject(BbsLocationEventJson(location, event, bbsId, bbsType)), VALUE_BBS_COMMUNITY)
    }

    @JvmStatic
    fun trackGameCommentClick(gameName: String, gameId: String, entrance: String) {
        val json = jsonObject {
            put("event", "game_detail_comment_click")
            put("game_name", gameName)
            put("game_id", gameId)
            put("entrance", entrance)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackLaunchSubscribeClick(gameId: String, gameName: String, launchServerTime: Int) {
        // launchServerTime is an Int written unchanged as launch_server_time. No timestamp is put
        // here.
        val json = jsonObject {
            put("event", "launch_server_subscribe_click")
            put("game_id", gameId)
            put("game_name", gameName)
            put("launch_server_time", launchServerTime)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    fun trackIntEventBbs(value: Int) {
        // value becomes slide_content_num under a fixed forum-detail location.
        send(jsonObject(SlideForumFeedJson(value)), VALUE_BBS_COMMUNITY)
    }

    fun trackFilterEvent(event: String, bbsId: String = "", bbsType: String = "", userId: String = "", filterTag: String = "", entrance: String = "") {
        // Every string defaults to "", and ForumDetailEventJson drops each empty one. So
        // trackFilterEvent("x") sends only event, the fixed location, meta, ids and time.
        send(jsonObject(ForumDetailEventJson(event, bbsId, bbsType, userId, filterTag, entrance)), VALUE_BBS_COMMUNITY)
    }

    @JvmStatic
    fun trackLaunchReminderCancel(gameId: String, gameName: String, reminderTime: Int, reminderType: String, launchServerTime: Int, serverName: String, isWechat: Boolean, isApp: Boolean) {
        val json = jsonObject {
            put("event", "launch_server_reminder_cancel")
            put("game_id", gameId)
            put("game_name", gameName)
            put("reminder_time", reminderTime)
            put("reminder_type", reminderType)
            put("launch_server_time", launchServerTime)
            put("server_name", serverName)
            put("is_wechat", isWechat)
            put("is_app", isApp)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    fun trackBbsStartup() {
        // DraftArticleClickJson is an object; each send reads meta, ids and time inside invoke.
        send(jsonObject(DraftArticleClickJson), VALUE_BBS_COMMUNITY)
    }

    fun trackEntranceBbs(badgeId: String, bbsId: String, bbsType: String) {
        // badgeId fills ViewPostArticleJson's entrance slot and so goes out as entrance.
        send(jsonObject(ViewPostArticleJson(badgeId, bbsId, bbsType)), VALUE_BBS_COMMUNITY)
    }

    fun trackBbsOpenEvent(bbsId: String, bbsType: String) {
        // bbsId and bbsType are handed to ViewApplyMemberEvent.
        send(jsonObject(ViewApplyMemberEvent(bbsId, bbsType)), VALUE_BBS_COMMUNITY)
    }

    @JvmStatic
    fun trackGameGiftClick(gameName: String, gameId: String, entrance: String) {
        // entrance joins the game fields; meta keys are spread last.
        val json = jsonObject {
            put("event", "game_detail_gift_click")
            put("game_name", gameName)
            put("game_id", gameId)
            put("entrance", entrance)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackGameGiftView(gameName: String, gameId: String) {
        val json = jsonObject {
            put("event", "game_detail_gift_view")
            put("game_name", gameName)
            put("game_id", gameId)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackGameHistoryVersionView(gameName: String, gameId: String) {
        val json = jsonObject {
            put("event", "game_detail_history_version_view")
            put("game_name", gameName)
            put("game_id", gameId)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    fun trackEventBbsOnly(event: String) {
        // event is the only caller value; VideoDetailEventJson fixes location to the video-detail
        // label.
        send(jsonObject(VideoDetailEventJson(event)), VALUE_BBS_COMMUNITY)
    }

    fun trackPublishClick(event: String) {
        // event is handed to QuestionDetailPageLog, which fixes the question-detail location.
        send(jsonObject(QuestionDetailPageLog(event)), VALUE_BBS_COMMUNITY)
    }

    fun trackCategoryEvent(categoryId: String) {
        // categoryId is handed to CommunityActivitySortClickEvent.
        send(jsonObject(CommunityActivitySortClickEvent(categoryId)), VALUE_BBS_COMMUNITY)
    }

    @JvmStatic
    fun trackMessageInformClick(
        contentId: String,
        newsId: String,
        gameId: String,
        gameCollectionId: String,
        messageType: String
    ) {
        // All five ids are written even when empty, and no timestamp is put by this builder.
        val json = jsonObject {
            put("event", "message_inform_click")
            put("content_id", contentId)
            put("news_id", newsId)
            put("game_id", gameId)
            put("game_collect_id", gameCollectionId)
            put("message_type", messageType)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackMessageInformPush(
        gameId: String,
        gameName: String,
        sessionMessageType: String,
        messageType: String
    ) {
        // Both message-type strings are written unchanged; no timestamp is put here.
        val json = jsonObject {
            put("event", "message_inform_push")
            put("game_id", gameId)
            put("game_name", gameName)
            put("session_message_type", sessionMessageType)
            put("message_type", messageType)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackMessageInformBellClick(isInform: Boolean, entrance: String) {
        // isInform is sent as a JSON boolean next to entrance.
        val json = jsonObject {
            put("event", "message_inform_bell_click")
            put("is_inform", isInform)
            put("entrance", entrance)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    fun trackColumnCategoryClick(
        columnName: String,
        columnId: String,
        categoryName: String,
        categoryId: String,
        location: String,
        blockName: String = ""
    ) {
        // blockName defaults to "" and is passed as given to ColumnCategoryHomeClickEvent.
        send(
            jsonObject(
                ColumnCategoryHomeClickEvent(
                    columnName,
                    columnId,
                    categoryName,
                    categoryId,
                    location,
                    blockName
                )
            ), KEY_EVENT_ALIAS
        )
    }

    /**
     * Track source click event
     */
    fun trackSourceClick(source: String) {
        // source is handed to EnterGameCollectTagLocationEvent.
        send(
            jsonObject(EnterGameCollectTagLocationEvent(source)),
            KEY_EVENT_ALIAS
        )
    }

    fun trackCollectionBlockView(collectionId: String, collectionName: String, blockId: String = "", blockName: String = "", entrance: String, location: String, titleText: String, firstLineText: String, secondLineText: String, sequence: Int) {
        // sequence becomes SlideContentCollectionJson's slideNum and goes out as slide_num; empty
        // block and text fields are omitted.
        send(jsonObject(SlideContentCollectionJson(collectionId, collectionName, entrance, location, blockId, blockName, titleText, firstLineText, secondLineText, sequence)), KEY_EVENT_ALIAS)
    }

    fun trackGameCommentRating() {
        // EnterGameCollectRecommendEvent is referenced without a constructor call; no caller data.
        send(jsonObject(EnterGameCollectRecommendEvent), KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackCloseEvent(event: String) {
        // Only the caller's event name is set, and no timestamp is put before the meta keys are
        // spread.
        val json = jsonObject {
            put("event", event)
            getJsonBuilder().invoke(this)
        }
        send(json, "event")
    }

    fun trackUserEventBbs(key: String, entrance: String) {
        // key and entrance go to ApplyConditionPageEvent in the method's order.
        send(jsonObject(ApplyConditionPageEvent(key, entrance)), VALUE_BBS_COMMUNITY)
    }

    @JvmStatic
    fun trackGameCommentView(gameName: String, gameId: String) {
        // Fixed view event plus the game pair and time.
        val json = jsonObject {
            put("event", "game_detail_comment_view")
            put("game_name", gameName)
            put("game_id", gameId)
            put("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    fun trackPublishContent(event: String, publishContentType: String, publishMediaType: String) {
        // Three strings go to MultiMediaPageEvent in the method's order.
        send(jsonObject(MultiMediaPageEvent(event, publishContentType, publishMediaType)), VALUE_BBS_COMMUNITY)
    }

    fun trackBbsEventNoArgs() {
        // VerificationPopShowLog nests meta through jsonBuilder rather than spreading it.
        send(jsonObject(VerificationPopShowLog), KEY_EVENT_ALIAS)
    }

    fun trackSubTabClick(tagCategory: String, tagName: String, source: String) {
        // tagCategory, tagName and source go to GameCollectTagFilterEvent on the event channel.
        val json = jsonObject(GameCollectTagFilterEvent(tagCategory, tagName, source))
        send(json, "event")
    }

    fun trackBbsView(bbsId: String, bbsType: String) {
        // ViewForumMember fixes event and location; only the forum ids come from the caller.
        send(jsonObject(ViewForumMember(bbsId, bbsType)), VALUE_BBS_COMMUNITY)
    }

    @JvmStatic
    fun trackLaunchSubscribeCancel(gameId: String, gameName: String) {
        // No timestamp is put here; the payload is event, the game pair and the spread meta.
        val json = jsonObject {
            put("event", "launch_server_subscribe_cancel")
            put("game_id", gameId)
            put("game_name", gameName)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackMessageInformTopIconClick(isInform: Boolean, displayType: String) {
        // The builder is passed straight into send. It puts no timestamp of its own.
        send(
            jsonObject {
                put("event", "message_inform_top_icon_click")
                put("is_inform", isInform)
                put("display_type", displayType)
                getJsonBuilder().invoke(this)
            },
            KEY_EVENT_ALIAS
        )
    }

    @JvmStatic
    fun trackBbsCarouselClick(contentType: String, contentId: String, sequence: Int, userId: String) {
        // Builds the full community shape inline: nested meta, launch_id, session_id and time.
        // There is no getJsonBuilder() call, so meta keys are not spread here.
        val json = jsonObject {
            put("event", "click_bbs_carousel")
            put("content_type", contentType)
            put("content_id", contentId)
            put("sequence", sequence)
            put("ref_user_id", userId)
            // location is a fixed forum-page label, not a parameter; userId goes out as
            // ref_user_id.
            put("location", "论坛页")
            put("meta", EventReporter.buildMeta())
            put("launch_id", DefaultAppTracker.launchId)
            put("session_id", DefaultAppTracker.sessionId)
            put("timestamp", System.currentTimeMillis() / 1000)
        }
        send(json, VALUE_BBS_COMMUNITY)
    }

    fun trackEntranceEventSimple(entrance: String) {
        // entrance is handed to EnterGameCollectCreateEvent.
        send(jsonObject(EnterGameCollectCreateEvent(entrance)), KEY_EVENT_ALIAS)
    }

    /**
     * Reports a recommended content item; recommend_id is only sent when not blank.
     */
    @SuppressLint("CheckResult")
    fun reportContentRecommend(contentId: String, contentType: String, recommendId: String) {
        // A HashMap holds no key order. toJsonRequestBodyObject builds the body from whichever
        // keys are present.
        val map = HashMap<String, Any>()
        map["content_id"] = contentId
        map["content_type"] = contentType
        // isBlank treats whitespace-only text as blank, so "  " is dropped as well as "".
        if (!recommendId.isBlank()) {
            map["recommend_id"] = recommendId
        }
        // Bypasses LoghubLogger and calls the HTTP API. subscribeOn(Schedulers.io()) runs the
        // request on the io scheduler, and EmptyResponse receives the result. The returned
        // Disposable is dropped, which the CheckResult suppression covers.
        RetrofitManager.getInstance().api.postContentRecommend(map.toJsonRequestBodyObject())
            .subscribeOn(Schedulers.io())
            .subscribe(EmptyResponse())
    }

    /**
     * The rename is needed because the jsonBuilder property compiles to a JVM getter named
     * getJsonBuilder(), which would clash with this function. ExtraParamsLog is a (JsonBuilder) ->
     * Unit, which Kotlin accepts where JsonBuilder.() -> Unit is expected.
     */
    @JvmName("getExtraParamsBuilder")
    fun getJsonBuilder(): JsonBuilder.() -> Unit = ExtraParamsLog

    /**
     * The single exit for every track method. json and the channel string are handed to
     * LoghubLogger.enqueueJsonObject unchanged.
     */
    fun send(json: JSONObject, event: String, appendTimestamp: Boolean = false) {
        LoghubLogger.enqueueJsonObject(json, event, appendTimestamp)
    }


    // 发布面板点击关闭按钮
    object ClosePanelClickLog : Function1<JsonBuilder, Unit> {

        /**
         * Stateless object: location and event are fixed, while meta, ids and time are read on
         * each invoke.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("location", "发布面板")
            json.put("event", "click_close")
            json.put("meta", EventReporter.buildMeta())
            json.put("launch_id", DefaultAppTracker.launchId)
            json.put("session_id", DefaultAppTracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    // 发视频帖页点击视频草稿
    object PrivoRioClickLog : Function1<JsonBuilder, Unit> {

        /**
         * Same pattern as ClosePanelClickLog with the video-post page label and click_video_draft.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("location", "发视频帖页")
            json.put("event", "click_video_draft")
            json.put("meta", EventReporter.buildMeta())
            json.put("launch_id", DefaultAppTracker.launchId)
            json.put("session_id", DefaultAppTracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    // 发提问页点击提问草稿
    object CalbeTorClickLog : Function1<JsonBuilder, Unit> {

        /**
         * Same pattern with the question page label and click_question_draft.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("location", "发提问页")
            json.put("event", "click_question_draft")
            json.put("meta", EventReporter.buildMeta())
            json.put("launch_id", DefaultAppTracker.launchId)
            json.put("session_id", DefaultAppTracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    // 验证码pop曝光，其余参数走通用部分
    object VerificationPopShowLog : Function1<JsonBuilder, Unit> {
        /**
         * Puts event and timestamp, then jsonBuilder writes nested meta, the ids and timestamp
         * again. That nested form differs from getJsonBuilder(), which spreads meta flat.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("event", "verification_pop_a_show")
            json.put("timestamp", System.currentTimeMillis() / 1000)
            EventTracker2.jsonBuilder.invoke(json)
        }
    }

    /**
     * Constructor order is event, gameId, bbsId, contentId, gameCategory, downloadState, and
     * callers pass by position.
     */
    class VideoDetailGameLog(
        private val event: String,
        private val gameId: String,
        private val bbsId: String,
        private val contentId: String,
        private val gameCategory: String,
        private val downloadState: String
    ) : Function1<JsonBuilder, Unit> {

        override fun invoke(json: JsonBuilder) {
            json.put("location", "视频帖详情页")
            json.put("event", event)
            json.put("meta", EventReporter.buildMeta())
            json.put("game_id", gameId)
            json.put("bbs_id", bbsId)
            json.put("content_id", contentId)
            json.put("game_category", gameCategory)
            json.put("launch_id", DefaultAppTracker.launchId)
            json.put("session_id", DefaultAppTracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
            // download_state is written last, and only when it is non-empty.
            if (downloadState.isNotEmpty()) json.put("download_state", downloadState)
        }
    }

    /**
     * entrance, bbsId and bbsType are the only caller values; location and event are fixed.
     */
    class PostPanelViewLog(
        private val entrance: String,
        private val bbsId: String,
        private val bbsType: String
    ) : Function1<JsonBuilder, Unit> {

        override fun invoke(json: JsonBuilder) {
            json.put("location", "发布面板")
            json.put("event", "view_post_panel")
            json.put("meta", EventReporter.buildMeta())
            json.put("entrance", entrance)
            json.put("bbs_id", bbsId)
            json.put("bbs_type", bbsType)
            json.put("launch_id", DefaultAppTracker.launchId)
            json.put("session_id", DefaultAppTracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    /**
     * Field order is event then location, the reverse of BbsLocationEventJson.
     */
    class BbsLocationEventLog(
            private val event: String,
            private val location: String,
            private val bbsId: String,
            private val bbsType: String
    ) : Function1<JsonBuilder, Unit> {
        override fun invoke(json: JsonBuilder) {
            json.put("event", event)
            json.put("location", location)
            json.put("bbs_id", bbsId)
            json.put("bbs_type", bbsType)
            json.put("meta", EventReporter.buildMeta())
            json.put("launch_id", DefaultAppTracker.launchId)
            json.put("session_id", DefaultAppTracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    // 把meta json里的每个key以字符串值平铺到最终的json对象当中
    object ExtraParamsLog : Function1<JsonBuilder, Unit> {
        /**
         * Reads meta afresh on every call and copies it flat. Unlike jsonBuilder, it adds no
         * launch_id, session_id or timestamp.
         */
        override fun invoke(json: JsonBuilder) {
            val metaJson = EventReporter.buildMeta()
            val keysIterator = metaJson.keys()
            while (keysIterator.hasNext()) {
                // A meta key with the same name as a key already in json overwrites it, since put
                // is called with the same key.
                val key = keysIterator.next().toString()
                // On Android, getString coerces non-string meta values to text, so a numeric 3 is
                // sent as "3".
                json.put(key, metaJson.getString(key))
            }
        }
    }

    class TopContentViewLog(
        private val bbsId: String,
        private val bbsType: String
    ) : Function1<JsonBuilder, Unit> {
        /**
         * Both forum ids are always written under fixed top-content location and event.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("location", "置顶内容页")
            json.put("event", "view_top_content")
            json.put("meta", EventReporter.buildMeta())
            json.put("bbs_id", bbsId)
            json.put("bbs_type", bbsType)
            json.put("launch_id", DefaultAppTracker.launchId)
            json.put("session_id", DefaultAppTracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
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
         * location is fixed to the forum-detail label whatever the caller passes, and the tabInfo
         * slot goes out as tab_info.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("event", event)
            json.put("location", "论坛详情页")
            json.put("ref_user_id", userId)
            json.put("content_type", contentType)
            json.put("tab_info", tabInfo)
            json.put("bbs_id", bbsId)
            json.put("bbs_type", bbsType)
            json.put("meta", EventReporter.buildMeta())
            json.put("launch_id", DefaultAppTracker.launchId)
            json.put("session_id", DefaultAppTracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    /**
     * entrance is the only caller value; event and location are fixed.
     */
    class ForumDetailPostClickLog(private val entrance: String) : Function1<JsonBuilder, Unit> {
        override fun invoke(json: JsonBuilder) {
            json.put("event", "click_forum_detail_post")
            json.put("location", "论坛详情页")
            json.put("entrance", entrance)
            json.put("meta", EventReporter.buildMeta())
            json.put("launch_id", DefaultAppTracker.launchId)
            json.put("session_id", DefaultAppTracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class QuestionPostEditLog(
        private val event: String,
        private val bbsId: String,
        private val bbsType: String,
        private val activityTag: String,
        private val quote: QuoteCountEntity
        ) : Function1<JsonBuilder, Unit> {

        /**
         * Reads textCount, imageCount and videoCount from quote. quote's type is not nullable, so
         * a null cannot reach this call from Kotlin.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("location", "发提问页")
            json.put("event", event)
            json.put("meta", EventReporter.buildMeta())
            json.put("bbs_id", bbsId)
            json.put("bbs_type", bbsType)
            json.put("activity_tag", activityTag)
            json.put("edit_text_num", quote.textCount)
            json.put("edit_img_num", quote.imageCount)
            json.put("edit_video_ref_num", quote.videoCount)
            json.put("launch_id", DefaultAppTracker.launchId)
            json.put("session_id", DefaultAppTracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class QuestionDetailPageLog(private val event: String) : Function1<JsonBuilder, Unit> {

        /**
         * event is the only caller value, under the fixed question-detail location.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("location", "提问帖详情")
            json.put("event", event)
            json.put("meta", EventReporter.buildMeta())
            json.put("launch_id", DefaultAppTracker.launchId)
            json.put("session_id", DefaultAppTracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class QuestionDetailEventLog(
        private val event: String,
        private val userId: String,
        private val contentType: String,
        private val bbsId: String,
        private val bbsType: String
    ) : Function1<JsonBuilder, Unit> {

        /**
         * Adds ref_user_id, content_type and the forum ids to the question-detail shape.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("location", "提问帖详情")
            json.put("event", event)
            json.put("meta", EventReporter.buildMeta())
            json.put("ref_user_id", userId)
            json.put("content_type", contentType)
            json.put("bbs_id", bbsId)
            json.put("bbs_type", bbsType)
            json.put("launch_id", DefaultAppTracker.launchId)
            json.put("session_id", DefaultAppTracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class SlideGameCommentLog(private val slideContentNum: Int) : Function1<JsonBuilder, Unit> {

        /**
         * slideContentNum is written unchanged, and no location key is set.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("event", "slide_game_detail_feed_comment")
            json.put("slide_content_num", slideContentNum)
            json.put("meta", EventReporter.buildMeta())
            json.put("launch_id", DefaultAppTracker.launchId)
            json.put("session_id", DefaultAppTracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class GameEventLog(
        private val event: String,
        private val gameId: String,
        private val gameType: String,
        private val userId: String
    ) : Function1<JsonBuilder, Unit> {

        override fun invoke(json: JsonBuilder) {
            json.put("event", event)
            json.put("game_id", gameId)
            json.put("game_type", gameType)
            // ref_user_id is present only when userId is non-empty.
            if (userId.isNotEmpty()) json.put("ref_user_id", userId)
            json.put("meta", EventReporter.buildMeta())
            json.put("launch_id", DefaultAppTracker.launchId)
            json.put("session_id", DefaultAppTracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class GameCommentDetailViewLog(
        private val gameId: String,
        private val gameType: String,
        private val bbsId: String
    ) : Function1<JsonBuilder, Unit> {

        override fun invoke(json: JsonBuilder) {
            json.put("event", "view_game_comment_detail")
            json.put("game_id", gameId)
            json.put("game_type", gameType)
            json.put("bbs_id", bbsId)
            // bbs_type is a fixed forum-type label, not a constructor value.
            json.put("bbs_type", "游戏论坛")
            json.put("meta", EventReporter.buildMeta())
            json.put("launch_id", DefaultAppTracker.launchId)
            json.put("session_id", DefaultAppTracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }
    class GameStayTimeLog(
        private val event: String,
        private val stayTime: Long,
        private val gameId: String,
        private val gameType: String
    ) : Function1<JsonBuilder, Unit> {

        override fun invoke(json: JsonBuilder) {
            json.put("event", event)
            // stayTime is the caller's Long, written as stay_time, separate from the send
            // timestamp below.
            json.put("stay_time", stayTime)
            json.put("game_id", gameId)
            json.put("game_type", gameType)
            json.put("meta", EventReporter.buildMeta())
            json.put("launch_id", DefaultAppTracker.launchId)
            json.put("session_id", DefaultAppTracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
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

        override fun invoke(json: JsonBuilder) {
            json.put("location", "视频帖详情页")
            json.put("event", event)
            json.put("meta", EventReporter.buildMeta())
            json.put("ref_user_id", userId)
            json.put("content_type", contentType)
            json.put("bbs_id", bbsId)
            json.put("bbs_type", bbsType)
            json.put("launch_id", DefaultAppTracker.launchId)
            json.put("session_id", DefaultAppTracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
            // These optional keys come after timestamp. sequence is dropped only below zero, so -1
            // is omitted while 0 is sent.
            if (contentId.isNotEmpty()) json.put("content_id", contentId)
            if (videoId.isNotEmpty()) json.put("video_id", videoId)
            if (sequence >= 0) json.put("sequence", sequence)
        }
    }

    class GameForumEventLog(
        private val event: String,
        private val entrance: String,
        private val gameId: String,
        private val gameType: String,
        private val bbsId: String
    ) : Function1<JsonBuilder, Unit> {

        override fun invoke(json: JsonBuilder) {
            json.put("event", event)
            json.put("entrance", entrance)
            json.put("game_id", gameId)
            json.put("game_type", gameType)
            json.put("bbs_id", bbsId)
            // bbs_type is the same fixed label as in GameCommentDetailViewLog.
            json.put("bbs_type", "游戏论坛")
            json.put("meta", EventReporter.buildMeta())
            json.put("launch_id", DefaultAppTracker.launchId)
            json.put("session_id", DefaultAppTracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }


    /**
     * 产品相关的简单上报
     */

    /**
     * 分区详情入口点击上报
     */
    class GameCollectSquareEnterEvent(private val entrance: String, private val forumName: String, private val gameCollectionTitle: String, private val gameCollectionId: String, private val collectionName: String, private val collectionId: String):(JsonBuilder)->Unit{
        /**
         * Writes six keys and a timestamp; jsonBuilder then adds nested meta, the ids and a second
         * timestamp.
         */
        override fun invoke(builder: JsonBuilder) {
            builder.put("event",  "enter_game_collect_square")
            builder.put("entrance",  entrance)
            builder.put("forum_name", forumName)
            builder.put("game_collect_title", gameCollectionTitle)
            builder.put("game_collect_id", gameCollectionId)
            builder.put("game_list_collection_name", collectionName)
            builder.put("game_list_collection_id", collectionId)
            builder.put("timestamp", System.currentTimeMillis() / 1000)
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
            // tagName goes out under tag, not tag_name.
            builder.put("tag",  tagName)
            builder.put("link_id",  linkId)
            builder.put("link_type",  linkType)
            builder.put("link_title",  linkTitle)
            builder.put("meta",  EventReporter.buildMeta())
            builder.put("launch_id",  DefaultAppTracker.launchId)
            builder.put("session_id",  DefaultAppTracker.sessionId)
            builder.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }


    /**
     * Shared tail for payloads that want nested meta; each invocation reads meta and the tracker
     * ids afresh. Being a property, it owns the JVM getter getJsonBuilder().
     */
    val jsonBuilder: (JsonBuilder) -> Unit = {
        it.put("meta", EventReporter.buildMeta())

        with(DefaultAppTracker) {
            it.put("launch_id", launchId)
            it.put("session_id", sessionId)
        }

        it.put("timestamp", System.currentTimeMillis() / 1000)
    }

    class BbsLocationEventJson(private val location: String,
                               private val event: String,
                               private val bbsId: String,
                               private val bbsType: String) : (JsonBuilder) -> Unit {

        /**
         * Puts location before event, then nested meta, forum ids, the ids and time.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("location", location)
            json.put("event", event)
            json.put("meta", EventReporter.buildMeta())
            json.put("bbs_id", bbsId)
            json.put("bbs_type", bbsType)
            // A local alias only; launchId and sessionId are still read at invoke time.
            val tracker = DefaultAppTracker
            json.put("launch_id", tracker.launchId)
            json.put("session_id", tracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    object DraftArticleClickJson: (JsonBuilder) -> Unit {

        /**
         * Object with fixed location and event; nothing comes from the caller.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("location", "发布帖子页")
            json.put("event", "click_article_draft")
            json.put("meta", EventReporter.buildMeta())
            val tracker = DefaultAppTracker
            json.put("launch_id", tracker.launchId)
            json.put("session_id", tracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class ForumDetailEventJson(private val event: String,
                               private val bbsId: String,
                               private val bbsType: String,
                               private val userId: String,
                               private val filterTag: String,
                               private val entrance: String) : (JsonBuilder) -> Unit {

        /**
         * event and location are always present; each of the five caller strings is dropped when
         * empty.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("event", event)
            json.put("location", "论坛详情页")
            if (bbsId.isNotEmpty()) {
                json.put("bbs_id", bbsId)
            }
            if (bbsType.isNotEmpty()) {
                json.put("bbs_type", bbsType)
            }
            if (userId.isNotEmpty()) {
                json.put("ref_user_id", userId)
            }
            if (filterTag.isNotEmpty()) {
                json.put("filter_tag", filterTag)
            }
            if (entrance.isNotEmpty()) {
                json.put("entrance", entrance)
            }
            json.put("meta", EventReporter.buildMeta())
            val tracker = DefaultAppTracker
            json.put("launch_id", tracker.launchId)
            json.put("session_id", tracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }

    }

    class ViewPostArticleJson(
            private val entrance: String,
            private val bbsId: String,
            private val bbsType: String
    ) : (JsonBuilder) -> Unit {
        /**
         * entrance and forum ids under a fixed post-page location and view_post_article.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("location", "发布帖子页")
            json.put("event", "view_post_article")
            json.put("meta", EventReporter.buildMeta())
            json.put("entrance", entrance)
            json.put("bbs_id", bbsId)
            json.put("bbs_type", bbsType)
            val tracker = DefaultAppTracker
            json.put("launch_id", tracker.launchId)
            json.put("session_id", tracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class PageEventJson(private val location: String,
                        private val event: String,
                        private val slideToBottom: Boolean) : (JsonBuilder) -> Unit {

        override fun invoke(json: JsonBuilder) {
            json.put("location", location)
            json.put("event", event)
            json.put("meta", EventReporter.buildMeta())
            // slideToBottom is written as the boolean slide_to_bottom.
            json.put("slide_to_bottom", slideToBottom)
            val tracker = DefaultAppTracker
            json.put("launch_id", tracker.launchId)
            json.put("session_id", tracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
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
            json.put("event", event)
            json.put("location", "论坛详情页")
            json.put("ref_user_id", userId)
            json.put("content_id", contentId)
            json.put("content_type", contentType)
            // sequence is always written, unlike comment_type below.
            json.put("sequence", sequence)
            json.put("bbs_id", bbsId)
            json.put("bbs_type", bbsType)
            json.put("tab_info", tabInfo)
            // comment_type is present only when non-empty.
            if (commentType.isNotEmpty()) {
                json.put("comment_type", commentType)
            }

            json.put("meta", EventReporter.buildMeta())
            val tracker = DefaultAppTracker
            json.put("launch_id", tracker.launchId)
            json.put("session_id", tracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }

    }

    class CommentAreaEventJson(private val event: String,
                               private val userId: String,
                               private val contentType: String,
                               private val contentId: String,
                               private val bbsId: String,
                               private val bbsType: String) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            // location is fixed to the comment-area label; all six caller fields are written.
            json.put("location", "评论区")
            json.put("event", event)
            json.put("meta", EventReporter.buildMeta())
            json.put("ref_user_id", userId)
            json.put("content_type", contentType)
            json.put("content_id", contentId)
            json.put("bbs_id", bbsId)
            json.put("bbs_type", bbsType)
            val tracker = DefaultAppTracker
            json.put("launch_id", tracker.launchId)
            json.put("session_id", tracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class CommentAreaSimpleJson(private val event: String) : (JsonBuilder) -> Unit {
        /**
         * Only event varies; location is the fixed comment-area label.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("location", "评论区")
            json.put("event", event)
            json.put("meta", EventReporter.buildMeta())
            val tracker = DefaultAppTracker
            json.put("launch_id", tracker.launchId)
            json.put("session_id", tracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class CommentAreaViewJson(private val contentType: String) : (JsonBuilder) -> Unit {
        /**
         * event is fixed to view_comment_area; contentType is the only caller value.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("location", "评论区")
            json.put("event", "view_comment_area")
            json.put("meta", EventReporter.buildMeta())
            json.put("content_type", contentType)
            val tracker = DefaultAppTracker
            json.put("launch_id", tracker.launchId)
            json.put("session_id", tracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class VideoDetailEventJson(private val event: String) : (JsonBuilder) -> Unit {
        /**
         * Only event varies, under the fixed video-detail location.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("location", "视频帖详情页")
            json.put("event", event)
            json.put("meta", EventReporter.buildMeta())
            val tracker = DefaultAppTracker
            json.put("launch_id", tracker.launchId)
            json.put("session_id", tracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class SlideDetailTabJson(private val slideVideoNum: Int) : (JsonBuilder) -> Unit {
        /**
         * slideVideoNum goes out as slide_video_num with a fixed event and location.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("location", "视频帖详情页")
            json.put("event", "slide_detail_tab_page")
            json.put("meta", EventReporter.buildMeta())
            json.put("slide_video_num", slideVideoNum)
            val tracker = DefaultAppTracker
            json.put("launch_id", tracker.launchId)
            json.put("session_id", tracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class ForumBadgeClickJson(private val badgeId: String,
                              private val bbsId: String,
                              private val bbsType: String) : (JsonBuilder) -> Unit {
        /**
         * event and location are fixed; badge and forum ids come from the caller.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("event", "click_forum_detail_badge")
            json.put("location", "论坛详情页")
            json.put("badge_id", badgeId)
            json.put("bbs_id", bbsId)
            json.put("bbs_type", bbsType)
            json.put("meta", EventReporter.buildMeta())
            val tracker = DefaultAppTracker
            json.put("launch_id", tracker.launchId)
            json.put("session_id", tracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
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
        /**
         * Follows ContentCollectionClickJump's optional-key rules, but has no link fields and
         * writes slide_num.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("event", "slide_content_collection")
            json.put("content_collection_id", collectionId)
            json.put("content_collection_name", collectionName)
            json.put("entrance", entrance)
            json.put("location", location)
            if (blockId.isNotEmpty()) {
                json.put("block_id", blockId)
            }
            if (blockName.isNotEmpty()) {
                json.put("block_name", blockName)
            }
            if (titleText.isNotEmpty()) {
                json.put("title_text", titleText)
            }
            if (firstLineText.isNotEmpty()) {
                json.put("first_line_text", firstLineText)
            }
            if (secondLineText.isNotEmpty()) {
                json.put("second_line_text", secondLineText)
            }
            json.put("slide_num", slideNum)
            json.put("timestamp", System.currentTimeMillis() / 1000)
            // This call writes meta, launch_id and session_id through the shared builder and then
            // puts "timestamp" a second time, after the one on line 281. Which of the two values
            // is kept depends on how put handles a repeated key. Moving or removing either line
            // changes that outcome.
            jsonBuilder(json)
        }
    }

    class PostVideoEditJson(private val event: String,
                            private val bbsId: String,
                            private val bbsType: String,
                            private val activityTag: String,
                            private val textCount: Int,
                            private val originalType: String) : (JsonBuilder) -> Unit {
        /**
         * textCount is filled by trackActivityEvent's sequence and goes out as edit_text_num.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("location", "发视频帖页")
            json.put("event", event)
            json.put("meta", EventReporter.buildMeta())
            json.put("bbs_id", bbsId)
            json.put("bbs_type", bbsType)
            json.put("activity_tag", activityTag)
            json.put("edit_text_num", textCount)
            json.put("original_type", originalType)
            val tracker = DefaultAppTracker
            json.put("launch_id", tracker.launchId)
            json.put("session_id", tracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class ViewPostVideoJson(
        private val entrance: String,
        private val bbsId: String,
        private val bbsType: String
    ) : (JsonBuilder) -> Unit {
        /**
         * entrance and forum ids under the fixed video-post page location and view_post_video.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("location", "发视频帖页")
            json.put("event", "view_post_video")
            json.put("meta", EventReporter.buildMeta())
            json.put("entrance", entrance)
            json.put("bbs_id", bbsId)
            json.put("bbs_type", bbsType)
            val tracker = DefaultAppTracker
            json.put("launch_id", tracker.launchId)
            json.put("session_id", tracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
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
            json.put("location", "发布帖子页")
            json.put("event", event)
            json.put("meta", EventReporter.buildMeta())
            json.put("bbs_id", bbsId)
            json.put("bbs_type", bbsType)
            json.put("activity_tag", activityTag)
            // isOriginal goes out as the boolean posts_is_original.
            json.put("posts_is_original", isOriginal)
            json.put("edit_text_num", quote.textCount)
            json.put("edit_img_num", quote.imageCount)
            json.put("edit_video_ref_num", quote.videoCount)
            // Beyond QuestionPostEditLog's three counts, this class also sends answer, article and
            // game reference counts.
            json.put("edit_answer_ref_num", quote.answerCount)
            json.put("edit_content_ref_num", quote.articleCount)
            json.put("edit_game_ref_num", quote.gameCount)
            val tracker = DefaultAppTracker
            json.put("launch_id", tracker.launchId)
            json.put("session_id", tracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }

    class SlideForumFeedJson(private val slideContentNum: Int) : (JsonBuilder) -> Unit {
        /**
         * slideContentNum goes out as slide_content_num under the fixed forum-detail location.
         */
        override fun invoke(json: JsonBuilder) {
            json.put("event", "slide_forum_detail_feed_content")
            json.put("location", "论坛详情页")
            json.put("slide_content_num", slideContentNum)
            json.put("meta", EventReporter.buildMeta())
            val tracker = DefaultAppTracker
            json.put("launch_id", tracker.launchId)
            json.put("session_id", tracker.sessionId)
            json.put("timestamp", System.currentTimeMillis() / 1000)
        }
    }


    class ModeratorLocationEvent constructor(private val event: String, private val userId: String): (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = event
            json["location"] = "版主成员"
            // ref_user_id is present only when userId is non-empty; location is a fixed label.
            if(userId.isNotEmpty()){
                json["ref_user_id"] = userId
            }
            json["meta"] = EventReporter.buildMeta()
            val tracker = DefaultAppTracker
            json["launch_id"] = tracker.launchId
            json["session_id"] = tracker.sessionId
            json["timestamp"] = System.currentTimeMillis() / 1000
        }
    }

    class ViewForumMember(private val bbsId: String, private val bbsType: String) : (JsonBuilder) -> Unit {
        /**
         * event and location are fixed; only the forum ids come from the caller.
         */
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

    class GenericLocationEvent constructor(private val event: String, private val location: String) : (JsonBuilder) -> Unit {
        /**
         * Both event and location come from the caller; the rest is the shared community tail.
         */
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
            // The three fields are nested under payload via json.build. The top level has only
            // event, payload, meta and timestamp, with no launch_id or session_id.
            json["payload"] = json.build(Payload(guideId, linkType, linkTitle))
            json["meta"] = EventReporter.buildMeta()
            json["timestamp"] = System.currentTimeMillis() / 1000
        }

        /**
         * Builds only the inner payload object; it adds no meta or time.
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
        /**
         * Writes its own keys and timestamp, then jsonBuilder appends nested meta, the ids and
         * timestamp again.
         */
        override fun invoke(json: JsonBuilder) {
            json["event"] = "verification_trigger"
            json["game_id"] = gameId
            json["game_name"] = gameName
            json["timestamp"] = System.currentTimeMillis() / 1000
            // appends the shared tracking fields
            jsonBuilder.invoke(json)
        }
    }

    class VerificationPage constructor(private val isForced: Boolean): (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = "verification_page"
            // trigger is always present: a fixed label when isForced, otherwise an empty string.
            json["trigger"] = if(isForced)"实名认证流程" else ""
            json["timestamp"] = System.currentTimeMillis() / 1000
            jsonBuilder.invoke(json)
        }
    }

    class VerificationPopAClick constructor(private val text: String): (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = "verification_pop_a_click"
            json["timestamp"] = System.currentTimeMillis() / 1000
            // button is written after timestamp and before the shared tail.
            json["button"] = text
            jsonBuilder.invoke(json)
        }
    }

    class VerificationPopBShow constructor(private val isForced: Boolean): (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = "verification_pop_b_show"
            json["timestamp"] = System.currentTimeMillis() / 1000
            // Same trigger rule as VerificationPage, set after the timestamp.
            json["trigger"] = if(isForced)"实名认证流程" else ""
            jsonBuilder.invoke(json)
        }
    }

    class VerificationFinished constructor(private val isForced: Boolean, private val result: Int): (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = "verification_finished"
            json["trigger"] = if(isForced)"实名认证流程" else ""
            // result is the caller's Int, written unchanged.
            json["result"] = result
            json["timestamp"] = System.currentTimeMillis() / 1000
            jsonBuilder.invoke(json)
        }
    }

    class RecommendFlowEvent constructor(private val event: String, private val contentType: String, private val contentId: String, private val sequence: Int, private val bbsId: String, private val bbsType: String, private val userId: String, private val commentType: String) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["location"] = "推荐信息流"
            json["event"] = event
            json["content_type"] = contentType
            json["content_id"] = contentId
            json["sequence"] = sequence
            json["bbs_id"] = bbsId
            json["bbs_type"] = bbsType
            json["ref_user_id"] = userId
            // comment_type only when non-empty; ref_user_id is always written, even as "".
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

    object ClickCommunitySearchBox: (JsonBuilder) -> Unit {
        /**
         * Stateless object; location and entrance are both fixed labels.
         */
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
        /**
         * badgeId is the only caller value, under the fixed recommendation-feed location.
         */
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
        /**
         * Fixed event and location; the forum ids come from the caller.
         */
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
            // guide_pop_id is nested under payload, and no launch_id or session_id is written.
            json["payload"] = json.build(Payload(guideId))
            json["meta"] = EventReporter.buildMeta()
            json["timestamp"] = System.currentTimeMillis() / 1000
        }

        class Payload constructor(private val guideId: String) : (JsonBuilder) -> Unit {
            /**
             * Inner object holding only guide_pop_id.
             */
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
            // isDisplayPhone is written as a boolean, score as a Float and textNum as an Int.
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

    class GameTypeTagClickJump constructor(private val gameId: String, private val gameName: String, private val tagId: String, private val tagName: String, private val isTop: Boolean) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            json["event"] = "game_type_tag_click_jump"
            json["meta"] = EventReporter.buildMeta()
            json["game_id"] = gameId
            json["game_name"] = gameName
            json["type_tag_id"] = tagId
            json["type_tag_name"] = tagName
            // isTop goes out as is_top_type_tag. This class writes meta but not the tracker ids.
            json["is_top_type_tag"] = isTop
            json["timestamp"] = System.currentTimeMillis() / 1000
        }
    }

    class ViewPostQuestion constructor(private val entrance: String, private val bbsId: String, private val bbsType: String) : (JsonBuilder) -> Unit {
        /**
         * entrance and forum ids under the fixed question page location and view_post_question.
         */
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
        /**
         * event varies; location is the fixed forum page label.
         */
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
        /**
         * event varies; location is the fixed community label.
         */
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

            // link_type, link_title and sequence are written even when empty or zero.
            json["link_type"] = linkType
            json["link_title"] = linkTitle
            json["sequence"] = sequence
            json["timestamp"] = System.currentTimeMillis() / 1000
            // The shared tail adds nested meta, the ids and a second timestamp after the one put
            // just above.
            jsonBuilder.invoke(json)
        }
    }
}
