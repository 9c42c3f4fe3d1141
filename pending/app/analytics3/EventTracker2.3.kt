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

/**
 * Event tracking utility class using object syntax
 */
object EventTracker2 {
    // Event entrance constants
    const val KEY_ENTRANCE = "entrance"

    // Game related constants
    const val KEY_GAME_ID = "game_id"
    const val KEY_GAME_NAME = "game_name"

    // BBS related constants
    const val KEY_BBS_ID = "bbs_id"
    const val KEY_BBS_TYPE = "bbs_type"
    const val KEY_REF_USER_ID = "ref_user_id"
    /**
     * KEY_EVENT_ALIAS and KEY_EVENT hold the same string, "event". Sending with either of them, or
     * with the literal "event", reaches the same stream.
     */
    const val KEY_EVENT_ALIAS = "event"
    // Content related constants
    const val KEY_CONTENT_TYPE = "content_type"
    /**
     * The key for the launch identifier that the carousel event copies from DefaultAppTracker.
     */
    const val KEY_LAUNCH_ID = "launch_id"
    /**
     * This is the stream name for community events. It is passed as the second argument to send,
     * not used as a payload key.
     */
    const val VALUE_BBS_COMMUNITY = "bbs_community"
    /**
     * The key for the session identifier that the carousel event copies from DefaultAppTracker.
     */
    const val KEY_SESSION_ID = "session_id"
    const val KEY_CONTENT_ID = "content_id"
    /**
     * The key written by the inline builders for their seconds-based timestamp.
     */
    const val KEY_TIMESTAMP = "timestamp"
    /**
     * The key under which the carousel builder stores the meta object.
     */
    const val KEY_META = "meta"
    const val KEY_EVENT = "event"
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
        // The payload is built inline here instead of using a data class. The event name is a
        // literal string that the receiving side matches on.
        val json = jsonObject {
            put2("event", "bottom_navigation_click")
            put2("navigation_name", navigationName)
            // Empty link fields are left out of the payload rather than sent as "". linkId, by
            // contrast, is always written, even when it defaults to "".
            if (linkType.isNotEmpty()) {
                put2("link_type", linkType)
            }
            if (linkText.isNotEmpty()) {
                put2("link_text", linkText)
            }
            put2("link_id", linkId)
            put2("sequence", sequence)
            // Timestamps are whole seconds since the epoch, not milliseconds. For example,
            // 1700000000123 ms becomes 1700000000.
            put2("timestamp", System.currentTimeMillis() / 1000)
            // The shared extra fields are applied last, so any key they write replaces a key with
            // the same name set above.
            getJsonBuilder().invoke(this)
        }
        // Bottom navigation clicks go to the general "event" stream, not to the community stream.
        send(json, "event")
    }

    fun trackFlagEventOnly(flag: Boolean) {
        // The payload comes entirely from the FlagOnlyEventLog object. Its fields decide the keys,
        // not this method.
        send(jsonObject(FlagOnlyEventLog(flag)), "event")
    }

    fun trackToggleEvent(flag: Boolean) {
        send(jsonObject(ToggleEvent(flag)), "event")
    }

    fun trackEventSimple(event: String) {
        // Events built from data objects get their keys from the object, so renaming a field there
        // changes what gets reported.
        send(jsonObject(CommentAreaSimpleJson(event)), "bbs_community")
    }

    fun trackIntEvent(value: Int) {
        send(jsonObject(SlideForYouFeedEvent(value)), "bbs_community")
    }

    fun trackBbsRefresh() {
        // ClosePanelClickLog is passed as a single shared instance. This call takes no per-call
        // data.
        send(jsonObject(ClosePanelClickLog), "bbs_community")
    }

    fun trackBbsEventSimple(event: String) {
        send(jsonObject(RecommendFeedEvent(event)), "bbs_community")
    }

    fun trackEventBbsPlain(event: String) {
        send(jsonObject(PostDetailEvent(event)), "bbs_community")
    }

    /**
     * Track tab click event
     */
    fun trackTabClick(tabName: String) {
        // Tab clicks are sent on the general "event" stream.
        send(jsonObject(ClickGameCollectRecommendEvent(tabName)), "event")
    }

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
        // Optional fields default to "". Unlike the inline builders, this method does not strip
        // empty values, so what gets sent depends on the data object.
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

    fun trackTimedGameEvent(event: String, timestamp: Long, gameId: String, gameType: String) {
        // The timestamp is passed in by the caller and used as given. No unit conversion happens
        // here.
        send(jsonObject(GameStayTimeLog(event, timestamp, gameId, gameType)), "event")
    }

    /**
     * Track text event
     */
    fun trackTextEvent(text: String) {
        send(jsonObject(TextEventLog(text)), "event")
    }

    fun trackIntBbs(value: Int) {
        send(jsonObject(SlideDetailTabJson(value)), "bbs_community")
    }

    fun trackTabContentEvent(
        event: String,
        userId: String,
        contentType: String,
        contentId: String,
        bbsId: String,
        bbsType: String
    ) {
        // The six identifiers are passed to the object in the same order as the parameters.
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
        // This event is sent on the general stream through the alias constant.
        send(jsonObject(EnterGameCollectDetailEvent(title, id)), KEY_EVENT_ALIAS)
    }

    fun trackUserContentEvent(event: String, userId: String, contentType: String) {
        send(jsonObject(RecommendEntryEvent(event, userId, contentType)), VALUE_BBS_COMMUNITY)
    }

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
        send(jsonObject(SlideGameCommentLog(value)), VALUE_BBS_COMMUNITY)
    }

    /**
     * Track flag and index event
     */
    fun trackFlagIndexEvent(flag: Boolean, index: Int) {
        send(jsonObject(FlagIndexEventLog(flag, index)), "event")
    }

    fun trackBbsEvent(event: String, userId: String) {
        send(jsonObject(BbsUserEvent(event, userId)), VALUE_BBS_COMMUNITY)
    }

    fun trackBbsClick(bbsId: String, bbsType: String) {
        send(jsonObject(BbsClickEvent(bbsId, bbsType)), VALUE_BBS_COMMUNITY)
    }

    fun trackTaskState(taskId: String, taskState: String) {
        send(jsonObject(TaskStateEvent(taskId, taskState)), VALUE_BBS_COMMUNITY)
    }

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

    fun trackBbsCommunityEvent(gameId: String, gameType: String, bbsId: String) {
        send(
            jsonObject(
                CustomColumnJumpEvent(
                    gameId,
                    gameType,
                    bbsId,
                )
            ), "event"
        )
    }

    /**
     * userId defaults to "", so callers without a user still produce the event.
     */
    fun trackGameTypeEvent(event: String, gameId: String, gameType: String, userId: String = "") {
        send(jsonObject(GameEventLog(event, gameId, gameType, userId)), KEY_EVENT_ALIAS)
    }

    fun trackBbsEventTop(event: String) {
        send(jsonObject(BbsEventTopLog(event)), VALUE_BBS_COMMUNITY)
    }

    fun trackBbsQuery(bbsId: String, bbsType: String) {
        send(jsonObject(BbsQueryLog(bbsId, bbsType)), VALUE_BBS_COMMUNITY)
    }

    /**
     * Track guide event
     */
    fun trackGuideEvent(guideId: String) {
        send(jsonObject(GuideEventLog(guideId)), KEY_EVENT_ALIAS)
    }

    fun trackGameEvent(gameId: String, gameName: String) {
        send(jsonObject(GameNameEventLog(gameId, gameName)), "event")
    }

    /**
     * Track game download status event
     */
    fun trackDownloadStatus(gameId: String, gameType: String, downloadStatus: String) {
        // The object is built first and then sent. This is the same result as passing it inline.
        val json = jsonObject(GameDownloadStateEvent(gameId, gameType, downloadStatus))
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
        send(
            jsonObject(
                GameCollectRecommendIconClickEvent(
                    gameId,
                    gameName,
                    tagId,
                    tagName,
                    flag
                )
            ), KEY_EVENT_ALIAS
        )
    }

    fun trackCollectionEntrance(
        collectionId: String,
        collectionName: String,
        entrance: String,
        blockId: String = "",
        blockName: String = ""
    ) {
        send(
            jsonObject(
                CollectionEntranceEvent(
                    collectionId,
                    collectionName,
                    entrance,
                    blockId,
                    blockName
                )
            ), "event"
        )
    }

    @JvmStatic
    fun trackShareWallSquareCardClick(gameName: String, gameId: String, entrance: String) {
        val json = jsonObject {
            put2("event", "share_wall_square_card_click")
            put2("game_name", gameName)
            put2("game_id", gameId)
            put2("entrance", entrance)
            put2("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, "event")
    }

    fun trackGameCommentStatusEvent(
        columnName: String,
        columnId: String,
        categoryName: String,
        categoryId: String,
        location: String,
        blockName: String = ""
    ) {
        send(
            jsonObject(
                ClickGameCommentStatusEvent(
                    columnName,
                    columnId,
                    categoryName,
                    categoryId,
                    location,
                    blockName
                )
            ), "event"
        )
    }

    fun trackColumnCategory(columnName: String, columnId: String, categoryName: String, categoryId: String) {
        send(jsonObject(ColumnCategoryEvent(columnName, columnId, categoryName, categoryId)), "event")
    }

    fun trackGameDownloadEvent(
        event: String,
        gameId: String,
        gameCategory: String,
        bbsId: String,
        contentId: String,
        downloadState: String
    ) {
        // The argument order differs from the parameter order: bbsId and contentId come before
        // gameCategory. This matches the constructor's order, not the signature's.
        val json = jsonObject(
            GameDownloadEvent(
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
        // The constructor takes entrance and location before blockId and blockName, which is not
        // the order of the parameters.
        send(
            jsonObject(
                CollectionBlockEventLog(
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
        val json = jsonObject {
            put2("event", "common_category_detail_content_click")
            put2("title", title)
            put2("link_type", linkType)
            put2("link_text", linkText)
            put2("link_id", linkId)
            put2("category_name", categoryName)
            put2("category_id", categoryId)
            put2("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, "event")
    }

    /**
     * Track game major event show
     */
    @JvmStatic
    fun trackGameMajorEventShow(gameName: String, gameId: String) {
        val json = jsonObject {
            put2("event", "game_detail_major_event_view")
            put2("game_name", gameName)
            put2("game_id", gameId)
            put2("timestamp", System.currentTimeMillis() / 1000)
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
        val json = jsonObject {
            put2("event", "common_category_home_button_click")
            put2("button_type", buttonType)
            put2("category_name", categoryName)
            put2("category_id", categoryId)
            put2("location", location)
            // block_name is sent only when it is non-empty. This keeps the key out of the payload
            // for callers that use the "" default.
            if (blockName.isNotEmpty()) {
                put2("block_name", blockName)
            }
            put2("timestamp", System.currentTimeMillis() / 1000)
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
            put2("event", "game_detail_major_event_click")
            put2("game_name", gameName)
            put2("game_id", gameId)
            put2("timestamp", System.currentTimeMillis() / 1000)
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
        val json = jsonObject {
            put2("event", "column_category_home_button_click")
            put2("button_type", buttonType)
            put2("category_name", categoryName)
            put2("category_id", categoryId)
            put2("location", location)
            // The block name is optional in the payload but required in the signature. Callers
            // pass "" to leave it out.
            if (blockName.isNotEmpty()) {
                put2("block_name", blockName)
            }
            put2("timestamp", System.currentTimeMillis() / 1000)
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
        val json = jsonObject {
            put2("event", "common_category_home_content_click")
            put2("title", title)
            put2("link_type", linkType)
            put2("link_text", linkText)
            put2("link_id", linkId)
            put2("category_name", categoryName)
            put2("category_id", categoryId)
            put2("location", location)
            if (blockName.isNotEmpty()) {
                put2("block_name", blockName)
            }
            put2("timestamp", System.currentTimeMillis() / 1000)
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
        val json = jsonObject {
            put2("event", "column_list_click_button")
            put2("button_type", buttonType)
            put2("column_name", columnName)
            put2("column_id", columnId)
            // Both link fields are dropped when empty, so a list button without a link reports
            // only the column and location.
            if (linkType.isNotEmpty()) {
                put2("link_type", linkType)
            }
            if (linkTitle.isNotEmpty()) {
                put2("link_title", linkTitle)
            }
            put2("location", location)
            if (blockName.isNotEmpty()) {
                put2("block_name", blockName)
            }
            put2("timestamp", System.currentTimeMillis() / 1000)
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

    @JvmStatic
    fun trackCollectPictureChoice(action: String) {
        val json = jsonObject {
            put2("event", "click_dialog_game_collect_chose_picture")
            put2("action", action)
            put2("timestamp", System.currentTimeMillis() / 1000)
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
        val json = jsonObject {
            put2("event", "column_picture_click")
            put2("display_type", displayType)
            put2("column_name", columnName)
            put2("column_id", columnId)
            put2("link_id", linkId)
            // link_id is always written, while link_type and link_text are left out when empty.
            if (linkType.isNotEmpty()) {
                put2("link_type", linkType)
            }
            if (linkText.isNotEmpty()) {
                put2("link_text", linkText)
            }
            put2("location", location)
            if (blockName.isNotEmpty()) {
                put2("block_name", blockName)
            }
            put2("timestamp", System.currentTimeMillis() / 1000)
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
        val json = jsonObject {
            put2("event", event)
            put2("game_collect_title", title)
            put2("game_collect_id", id)
            // progress is sent as a Double, and play_time as an Int whose unit is set by the
            // caller.
            put2("progress", progress)
            put2("play_time", playTime)
            // The play and stop actions are optional. Only the ones that are set show up in the
            // payload.
            if (playAction.isNotEmpty()) {
                put2("play_action", playAction)
            }
            if (stopAction.isNotEmpty()) {
                put2("stop_action", stopAction)
            }
            put2("timestamp", System.currentTimeMillis() / 1000)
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
        val json = jsonObject {
            put2("event", "activity_game_list_create_success")
            // The id list is placed in the payload as a JSON array. An empty list still sends the
            // key.
            put2("game_id_array", gameIdList)
            put2("game_collect_title", gameCollectionTitle)
            put2("game_collect_id", gameCollectionId)
            put2("activity_name", activityName)
            // This event carries no timestamp field, unlike most of the inline builders.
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
        // This sends the GameCollectPictureChoseEvent object. It takes no arguments, so every call
        // sends the same payload.
        val json = jsonObject(GameCollectPictureChoseEvent)
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackCollectDefaultPictureChoice(action: String) {
        val json = jsonObject {
            put2("event", "click_dialog_game_collect_chose_default_picture")
            put2("action", action)
            put2("timestamp", System.currentTimeMillis() / 1000)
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
        // The constructor order is tabType, contentType, contentId, sequence, then bbsId and
        // bbsType. This differs from the parameter list.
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

    fun trackLabelClick(
        categoryId: String,
        activityId: String,
        sequence: Int,
        contentType: String,
        contentId: String
    ) {
        val json = jsonObject(
            LabelClickLog(
                categoryId,
                activityId,
                sequence,
                contentType,
                contentId
            )
        )
        send(json, VALUE_BBS_COMMUNITY)
    }

    fun trackPublishContentShow(entrance: String) {
        send(
            jsonObject(ViewPostVideoJson(entrance)),
            VALUE_BBS_COMMUNITY
        )
    }

    fun trackBbsEntranceShow(entrance: String, bbsId: String, bbsType: String) {
        val json = jsonObject(
            BbsEntranceViewLog(
                entrance,
                bbsId,
                bbsType
            )
        )
        send(json, VALUE_BBS_COMMUNITY)
    }

    /**
     * Track entrance event
     */
    fun trackEntranceEvent(entrance: String) {
        send(jsonObject(ViewSearchEvent(entrance)), VALUE_BBS_COMMUNITY)
    }

    fun trackContentEvent(
        event: String,
        userId: String,
        contentType: String,
        bbsId: String,
        bbsType: String
    ) {
        send(
            jsonObject(
                ClickForYouForumEvent(
                    event,
                    userId,
                    contentType,
                    bbsId,
                    bbsType
                )
            ), VALUE_BBS_COMMUNITY
        )
    }

    fun trackBbsStart() {
        send(jsonObject(BbsStartLog), VALUE_BBS_COMMUNITY)
    }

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

    fun trackBbsEntranceOpen(entrance: String, bbsId: String, bbsType: String) {
        val json = jsonObject(
            BbsEntranceOpenLog(
                entrance,
                bbsId,
                bbsType
            )
        )

        send(json, VALUE_BBS_COMMUNITY)
    }

    fun trackPublishContentTypeReady(publishContentType: String) {
        send(
            jsonObject(ViewSelectForumEvent(publishContentType)),
            VALUE_BBS_COMMUNITY
        )
    }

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

    fun trackPublishButtonClick2(
        event: String,
        userId: String,
        contentType: String,
        tabInfo: String,
        bbsId: String,
        bbsType: String
    ) {
        val json = jsonObject(
            PublishButtonClick2Log(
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

    fun trackBbsStartupEmpty() {
        send(jsonObject(ShareDetailPanelCancelEvent), VALUE_BBS_COMMUNITY)
    }

    fun trackTypeMedalClick(entrance: String, bbsId: String, bbsType: String) {
        val json = jsonObject(
            TypeMedalClickLog(
                entrance,
                bbsId,
                bbsType
            )
        )
        send(json, VALUE_BBS_COMMUNITY)
    }

    fun trackContentClickAnalysis(
        event: String,
        userId: String,
        contentType: String,
        bbsId: String,
        bbsType: String
    ) {
        send(
            jsonObject(
                CommentAreaClickJson(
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

    fun trackBbsPlain() {
        send(jsonObject(CalbeTorClickLog), VALUE_BBS_COMMUNITY)
    }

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
                CommentAreaEvent(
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
     * desc and classify are nullable and default to "". A null passes straight through to
     * GuideDetailLog.
     */
    fun trackGuideDetailEvent(guideId: String, desc: String? = "", classify: String? = "") {
        send(
            jsonObject(
                GuideDetailLog(
                    guideId,
                    desc,
                    classify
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
        // contentId comes before contentType here, which is the opposite of several other
        // community events.
        val json = jsonObject(
            CommentAreaClickJson2(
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

    fun trackEventTop(event: String, location: String, bbsId: String, bbsType: String) {
        send(
            jsonObject(
                TopContentViewLog(
                    event,
                    location,
                    bbsId,
                    bbsType
                )
            ), VALUE_BBS_COMMUNITY
        )
    }

    fun trackAlbumReceive(title: String, id: String, gameName: String, gameId: String) {
        send(
            jsonObject(
                AlbumReceiveEvent(
                    title,
                    id,
                    gameName,
                    gameId
                )
            ), "event"
        )
    }

    fun trackPrivoRioClick(
        entrance: String,
        bbsId: String,
        bbsType: String
    ) {
        val json = jsonObject(
            PrivoRioClickLog(
                entrance,
                bbsId,
                bbsType
            )
        )
        send(json, VALUE_BBS_COMMUNITY)
    }

    /**
     * Track open calendar click
     */
    @JvmStatic
    fun trackGameOpenCalendarClick(gameName: String, gameId: String) {
        val json = jsonObject {
            put2("event", "game_detail_open_calendar_click")
            put2("game_name", gameName)
            put2("game_id", gameId)
            put2("timestamp", System.currentTimeMillis() / 1000)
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
            put2("event", "game_detail_open_calendar_view")
            put2("game_name", gameName)
            put2("game_id", gameId)
            put2("timestamp", System.currentTimeMillis() / 1000)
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
            put2("event", "game_detail_open_list_click")
            put2("game_name", gameName)
            put2("game_id", gameId)
            put2("entrance", entrance)
            put2("timestamp", System.currentTimeMillis() / 1000)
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
            put2("event", "game_detail_open_list_view")
            put2("game_name", gameName)
            put2("game_id", gameId)
            put2("timestamp", System.currentTimeMillis() / 1000)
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
        val json = jsonObject {
            put2("event", "halo_self_click")
            put2("profile", profile)
            put2("entrance", entrance)
            put2("link_type", linkType)
            put2("link_id", linkId)
            put2("link_text", linkText)
            put2("timestamp", System.currentTimeMillis() / 1000)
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
            put2("event", "game_detail_popular_view")
            put2("game_name", gameName)
            put2("game_id", gameId)
            put2("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    fun trackEmptyBbsEvent() {
        send(jsonObject(EnterGameCollectSelfLocationEvent), KEY_EVENT_ALIAS)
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
            put2("event", "game_detail_popular_click")
            put2("game_name", gameName)
            put2("game_id", gameId)
            // link_id is filled from gameId here, not from a separate parameter.
            put2("link_id", gameId)
            put2("link_type", linkType)
            put2("link_text", linkText)
            put2("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackShareWallButtonClick(entrance: String) {
        val json = jsonObject {
            put2("event", "home_share_wall_button_click")
            put2("entrance", entrance)
            put2("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackShareWallCardClick(gameName: String, gameId: String, entrance: String) {
        val json = jsonObject {
            put2("event", "home_share_wall_card_click")
            put2("game_name", gameName)
            put2("game_id", gameId)
            put2("entrance", entrance)
            put2("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackLaunchSubscribeAdd(gameId: String, gameName: String) {
        val json = jsonObject {
            put2("event", "launch_server_subscribe_add")
            put2("game_id", gameId)
            put2("game_name", gameName)
            // The subscribe and reminder events carry no timestamp field.
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    fun trackInteraction(event: String, entrance: String, bbsId: String, bbsType: String) {
        send(jsonObject(PostDetailContentEvent(event, entrance, bbsId, bbsType)), VALUE_BBS_COMMUNITY)
    }

    fun trackShare(shareType: String) {
        send(jsonObject(ShareTypeEvent(shareType)), VALUE_BBS_COMMUNITY)
    }

    fun trackBbsExit() {
        send(jsonObject(CommunityActivityViewEvent), VALUE_BBS_COMMUNITY)
    }

    fun trackSearchPageReturnEmpty(searchType: String, key: String) {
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
        // score is a Float and checked is a Boolean. Both are forwarded without validation.
        send(
            jsonObject(
                GameCommentRatingLog(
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

    /**
     * sequence defaults to -1, which marks calls where no position was given.
     */
    fun trackVideoEvent(event: String, userId: String, contentType: String, bbsId: String, bbsType: String, contentId: String = "", videoId: String = "", sequence: Int = -1) {
        send(jsonObject(VideoPostDetailLog(event, userId, contentType, bbsId, bbsType, contentId, videoId, sequence)), VALUE_BBS_COMMUNITY)
    }

    fun trackUserEvent(event: String, userId: String = "") {
        send(jsonObject(UserEventLog(event, userId)), VALUE_BBS_COMMUNITY)
    }

    fun trackGuideClick(guideId: String) {
        send(jsonObject(GuidePopShowEvent(guideId)), KEY_EVENT_ALIAS)
    }

    fun trackBadgeEvent(badgeId: String) {
        send(jsonObject(BadgeEventLog(badgeId)), VALUE_BBS_COMMUNITY)
    }

    @JvmStatic
    fun trackGameUpdatedView(gameName: String, gameId: String) {
        val json = jsonObject {
            put2("event", "game_detail_updated_view")
            put2("game_name", gameName)
            put2("game_id", gameId)
            put2("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackGameUpdatedClick(gameName: String, gameId: String, entrance: String) {
        val json = jsonObject {
            put2("event", "game_detail_updated_click")
            put2("game_name", gameName)
            put2("game_id", gameId)
            put2("entrance", entrance)
            put2("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    fun trackTitleEvent(title: String, id: String) {
        send(jsonObject(ClickGameCollectAuthorEvent(title, id)), KEY_EVENT_ALIAS)
    }

    fun trackLocationEvent(event: String, location: String) {
        send(jsonObject(LocationEventLog(event, location)), VALUE_BBS_COMMUNITY)
    }

    @JvmStatic
    fun trackLaunchReminderAdd(gameId: String, gameName: String, reminderTime: Int, reminderType: String, launchServerTime: Int, serverName: String, isWechat: Boolean, isApp: Boolean) {
        val json = jsonObject {
            put2("event", "launch_server_reminder_add")
            put2("game_id", gameId)
            put2("game_name", gameName)
            // reminder_time and launch_server_time are Ints sent as provided. No conversion to
            // seconds happens here.
            put2("reminder_time", reminderTime)
            put2("reminder_type", reminderType)
            put2("launch_server_time", launchServerTime)
            put2("server_name", serverName)
            // Two boolean flags are written. Both can be true at once.
            put2("is_wechat", isWechat)
            put2("is_app", isApp)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackLaunchReminderClick(gameId: String, gameName: String, reminderTime: Int, status: String) {
        val json = jsonObject {
            put2("event", "launch_server_reminder_click")
            put2("game_id", gameId)
            put2("game_name", gameName)
            put2("reminder_time", reminderTime)
            put2("status", status)
            // The status is a caller-supplied string. It is not checked against any fixed set.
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
        // The link fields default to "". They are passed through unchanged to SearchTagClickEvent.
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

    fun trackTabEvent(event: String) {
        send(jsonObject(ClickForYouFollowEvent(event)), VALUE_BBS_COMMUNITY)
    }

    fun trackGameCollectRecommendClick(
        event: String,
        entrance: String,
        gameId: String,
        gameType: String,
        bbsId: String
    ) {
        send(
            jsonObject(
                GameCollectRecommendClickEvent(
                    event,
                    entrance,
                    gameId,
                    gameType,
                    bbsId
                )
            ), KEY_EVENT_ALIAS
        )
    }

    /**
     * commentType defaults to "" for callers that do not classify the comment.
     */
    fun trackCommentEvent(event: String, contentType: String, contentId: String, sequence: Int, bbsId: String, bbsType: String, userId: String, commentType: String = "") {
        send(jsonObject(CommentEventLog(event, contentType, contentId, sequence, bbsId, bbsType, userId, commentType)), VALUE_BBS_COMMUNITY)
    }

    fun trackBbsFinish() {
        send(jsonObject(QuestionDetailViewLog), VALUE_BBS_COMMUNITY)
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
        val json = jsonObject {
            put2("event", "game_detail_tab_click")
            put2("game_name", gameName)
            put2("game_id", gameId)
            put2("tab_name", tabName)
            put2("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, "event")
    }

    fun trackLocationBbsEvent(location: String, event: String, bbsId: String, bbsType: String) {
        send(jsonObject(BbsLocationEventJson(location, event, bbsId, bbsType)), VALUE_BBS_COMMUNITY)
    }

    @JvmStatic
    fun trackGameCommentClick(gameName: String, gameId: String, entrance: String) {
        val json = jsonObject {
            put2("event", "game_detail_comment_click")
            put2("game_name", gameName)
            put2("game_id", gameId)
            put2("entrance", entrance)
            put2("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackLaunchSubscribeClick(gameId: String, gameName: String, launchServerTime: Int) {
        val json = jsonObject {
            put2("event", "launch_server_subscribe_click")
            put2("game_id", gameId)
            put2("game_name", gameName)
            put2("launch_server_time", launchServerTime)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    fun trackIntEventBbs(value: Int) {
        send(jsonObject(SlideForumFeedJson(value)), VALUE_BBS_COMMUNITY)
    }

    /**
     * Every field except event defaults to "", so this one method covers many filter events with
     * partial data.
     */
    fun trackFilterEvent(event: String, bbsId: String = "", bbsType: String = "", userId: String = "", filterTag: String = "", entrance: String = "") {
        send(jsonObject(ForumDetailEventJson(event, bbsId, bbsType, userId, filterTag, entrance)), VALUE_BBS_COMMUNITY)
    }

    @JvmStatic
    fun trackLaunchReminderCancel(gameId: String, gameName: String, reminderTime: Int, reminderType: String, launchServerTime: Int, serverName: String, isWechat: Boolean, isApp: Boolean) {
        val json = jsonObject {
            put2("event", "launch_server_reminder_cancel")
            put2("game_id", gameId)
            put2("game_name", gameName)
            put2("reminder_time", reminderTime)
            put2("reminder_type", reminderType)
            put2("launch_server_time", launchServerTime)
            put2("server_name", serverName)
            put2("is_wechat", isWechat)
            put2("is_app", isApp)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    fun trackBbsStartup() {
        send(jsonObject(DraftArticleClickJson), VALUE_BBS_COMMUNITY)
    }

    fun trackEntranceBbs(badgeId: String, bbsId: String, bbsType: String) {
        send(jsonObject(ViewPostArticleJson(badgeId, bbsId, bbsType)), VALUE_BBS_COMMUNITY)
    }

    fun trackBbsOpenEvent(bbsId: String, bbsType: String) {
        send(jsonObject(ViewApplyMemberEvent(bbsId, bbsType)), VALUE_BBS_COMMUNITY)
    }

    @JvmStatic
    fun trackGameGiftClick(gameName: String, gameId: String, entrance: String) {
        val json = jsonObject {
            put2("event", "game_detail_gift_click")
            put2("game_name", gameName)
            put2("game_id", gameId)
            put2("entrance", entrance)
            put2("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackGameGiftView(gameName: String, gameId: String) {
        val json = jsonObject {
            put2("event", "game_detail_gift_view")
            put2("game_name", gameName)
            put2("game_id", gameId)
            put2("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackGameHistoryVersionView(gameName: String, gameId: String) {
        val json = jsonObject {
            put2("event", "game_detail_history_version_view")
            put2("game_name", gameName)
            put2("game_id", gameId)
            put2("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    fun trackEventBbsOnly(event: String) {
        send(jsonObject(VideoDetailEventJson(event)), VALUE_BBS_COMMUNITY)
    }

    fun trackPublishClick(event: String) {
        send(jsonObject(PublishClickLog(event)), VALUE_BBS_COMMUNITY)
    }

    fun trackCategoryEvent(categoryId: String) {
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
        val json = jsonObject {
            put2("event", "message_inform_click")
            put2("content_id", contentId)
            put2("news_id", newsId)
            put2("game_id", gameId)
            put2("game_collect_id", gameCollectionId)
            put2("message_type", messageType)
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
        val json = jsonObject {
            put2("event", "message_inform_push")
            put2("game_id", gameId)
            put2("game_name", gameName)
            put2("session_message_type", sessionMessageType)
            put2("message_type", messageType)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackMessageInformBellClick(isInform: Boolean, entrance: String) {
        val json = jsonObject {
            put2("event", "message_inform_bell_click")
            // is_inform is written as a JSON boolean.
            put2("is_inform", isInform)
            put2("entrance", entrance)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    fun trackColumnCategoryClick(
        entrance: String?,
        state: String?,
        type: String?,
        recommendId: String?,
        extra: String?,
        tag: String?
    ) {
        // The arguments are reordered for the constructor: type comes first, and recommendId comes
        // last. Every value is nullable.
        send(
            jsonObject(
                ColumnCategoryHomeClickEvent(
                    type,
                    entrance,
                    state,
                    extra,
                    tag,
                    recommendId
                )
            ), KEY_EVENT_ALIAS
        )
    }

    /**
     * Track source click event
     */
    fun trackSourceClick(source: String) {
        send(
            jsonObject(SourceClickEvent(source)),
            KEY_EVENT_ALIAS
        )
    }

    fun trackCollectionBlockView(collectionId: String, collectionName: String, blockId: String = "", blockName: String = "", entrance: String, location: String, titleText: String, firstLineText: String, secondLineText: String, sequence: Int) {
        // The constructor takes entrance and location before the block fields, as in
        // trackCollectionBlockClick.
        send(jsonObject(SlideContentCollectionJson(collectionId, collectionName, entrance, location, blockId, blockName, titleText, firstLineText, secondLineText, sequence)), KEY_EVENT_ALIAS)
    }

    fun trackGameCommentRating() {
        send(jsonObject(EnterGameCollectRecommendEvent), KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackCloseEvent(event: String) {
        val json = jsonObject {
            // The event name comes from the caller, and no timestamp is added.
            put2("event", event)
            getJsonBuilder().invoke(this)
        }
        send(json, "event")
    }

    fun trackUserEventBbs(key: String, entrance: String) {
        send(jsonObject(ApplyConditionPageEvent(key, entrance)), VALUE_BBS_COMMUNITY)
    }

    @JvmStatic
    fun trackGameCommentView(gameName: String, gameId: String) {
        val json = jsonObject {
            put2("event", "game_detail_comment_view")
            put2("game_name", gameName)
            put2("game_id", gameId)
            put2("timestamp", System.currentTimeMillis() / 1000)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    fun trackPublishContent(event: String, publishContentType: String, publishMediaType: String) {
        send(jsonObject(MultiMediaPageEvent(event, publishContentType, publishMediaType)), VALUE_BBS_COMMUNITY)
    }

    fun trackBbsEventNoArgs() {
        send(jsonObject(VerificationPopShowLog), KEY_EVENT_ALIAS)
    }

    fun trackSubTabClick(tagCategory: String, tagName: String, source: String) {
        val json = jsonObject(SubTabClickEvent(tagCategory, tagName, source))
        send(json, "event")
    }

    fun trackBbsView(bbsId: String, bbsType: String) {
        send(jsonObject(BbsViewLog(bbsId, bbsType)), VALUE_BBS_COMMUNITY)
    }

    fun trackIdEvent(entrance: String) {
        send(jsonObject(DraftPanelClickLog(entrance)), VALUE_BBS_COMMUNITY)
    }

    @JvmStatic
    fun trackLaunchSubscribeCancel(gameId: String, gameName: String) {
        val json = jsonObject {
            put2("event", "launch_server_subscribe_cancel")
            put2("game_id", gameId)
            put2("game_name", gameName)
            getJsonBuilder().invoke(this)
        }
        send(json, KEY_EVENT_ALIAS)
    }

    @JvmStatic
    fun trackMessageInformTopIconClick(isInform: Boolean, displayType: String) {
        // This is the only builder here that is passed straight to send without an intermediate
        // variable. The payload carries no timestamp.
        send(
            jsonObject {
                put2("event", "message_inform_top_icon_click")
                put2("is_inform", isInform)
                put2("display_type", displayType)
                getJsonBuilder().invoke(this)
            },
            KEY_EVENT_ALIAS
        )
    }

    @JvmStatic
    fun trackBbsCarouselClick(contentType: String, contentId: String, sequence: Int, userId: String) {
        val json = jsonObject {
            put2("event", "click_bbs_carousel")
            put2("content_type", contentType)
            put2("content_id", contentId)
            put2("sequence", sequence)
            put2("ref_user_id", userId)
            // The location is a fixed literal, because this carousel click is only reported from
            // one page.
            put2("location", "论坛页")
            // This builder does not call getJsonBuilder(). It writes meta, launch_id and
            // session_id itself, so any change to the shared extra fields must be copied here by
            // hand.
            put2("meta", EventReporter.buildMeta())
            // The launch and session ids are read at send time, so they reflect whatever
            // DefaultAppTracker holds when the click happens.
            put2("launch_id", DefaultAppTracker.launchId)
            put2("session_id", DefaultAppTracker.sessionId)
            put2("timestamp", System.currentTimeMillis() / 1000)
        }
        // Even though it has inline fields, this carousel event goes to the community stream.
        send(json, VALUE_BBS_COMMUNITY)
    }

    fun trackEntranceEventSimple(entrance: String) {
        send(jsonObject(EnterGameCollectCreateEvent(entrance)), KEY_EVENT_ALIAS)
    }

    /**
     * Reports a recommended content item; recommend_id is only sent when not blank.
     */
    @SuppressLint("CheckResult")
    fun reportContentRecommend(contentId: String, contentType: String, recommendId: String) {
        // The map is converted into a JSON request body, so values must be types that convert to
        // JSON.
        val map = HashMap<String, Any>()
        map["content_id"] = contentId
        map["content_type"] = contentType
        // A blank recommendId means there is no recommendation, so the key is left out. Sending an
        // empty or whitespace value would not be the same as leaving it out. For example, "  " is
        // dropped, while "r1" is sent.
        if (!recommendId.isBlank()) {
            map["recommend_id"] = recommendId
        }
        // This request is fire-and-forget. The result is subscribed with an empty response
        // handler, so failures never reach the caller. CheckResult is suppressed for that reason.
        RetrofitManager.getInstance().api.postContentRecommend(map.toJsonRequestBodyObject())
            .subscribeOn(Schedulers.io())
            .subscribe(EmptyResponse())
    }

    /**
     * This is the shared tail applied at the end of every lambda-built event. It appends the
     * common extra fields held in ExtraParamsLog. Calling it last means those fields are written
     * after the event-specific keys.
     */
    fun getJsonBuilder(): JsonBuilder.() -> Unit = ExtraParamsLog

    /**
     * All events leave through this one method. The second argument names the log stream, not the
     * event name. In this file it is either "event" or VALUE_BBS_COMMUNITY. appendTimestamp
     * defaults to false because the builders that need a time add their own "timestamp" field in
     * seconds.
     */
    fun send(json: JSONObject, event: String, appendTimestamp: Boolean = false) {
        // Events are queued rather than sent right away, so a track call returns without waiting
        // on the network.
        LoghubLogger.enqueueJsonObject(json, event, appendTimestamp)
    }
}
