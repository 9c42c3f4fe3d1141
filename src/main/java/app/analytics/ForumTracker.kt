/*
 * Passes community, search, follow, video, floating-window and forum-page actions to Analytics,
 * one method per action. Each event method hands Analytics.trackEvent an event name followed by
 * alternating key and value arguments. No method keeps state, so calls need no order. Several
 * methods only forward to another method here, so they log under that method's event name. Three
 * search-result methods and trackSearchForumExposure share the private searchResult helper.
 * setForumSession is the one method that sets a user property instead of logging an event.
 */
package app.analytics

/**
 * Community, search and follow events, each sent through Analytics as its event name with the
 * values under their keys.
 */
object ForumTracker {

    /**
     * A null sessionId becomes an empty string through orEmpty, so the "forum_session" property is
     * always given a non-null value.
     */
    @JvmStatic
    fun setForumSession(sessionId: String?) = Analytics.setUserProperty("forum_session", sessionId.orEmpty())

    /**
     * Uses the same two keys as trackClick and trackTitleClick; only the event name tells the
     * three apart.
     */
    @JvmStatic
    fun logContentClick(contentType: String, title: String?) =
        Analytics.trackEvent("ContentClick", "content_type", contentType, "title", title)

    @JvmStatic
    fun trackClick(contentType: String, title: String?) =
        Analytics.trackEvent("FollowContentClick", "content_type", contentType, "title", title)

    @JvmStatic
    fun trackTitleClick(contentType: String, title: String?) =
        Analytics.trackEvent("TitleClick", "content_type", contentType, "title", title)

    @JvmStatic
    fun logCustomPageClick(
        pageType: String, linkText: String?, blockName: String, pageId: String?, pageName: String?, tabId: String?,
        position: Any?, tabName: String?, subTabId: String?, subTabName: String?, content: String? = null
    ) = Analytics.trackEvent(
        "CustomPageClick", "page_type", pageType, "link_text", linkText, "block_name", blockName, "page_id", pageId,
        "page_name", pageName, "tab_id", tabId, "position", position, "tab_name", tabName, "sub_tab_id", subTabId,
        "sub_tab_name", subTabName, "content", content
    )

    /**
     * Takes non-null values and logs "FollowUser", while logFollowClick takes nullable ids and
     * names and logs "FollowUserClick".
     */
    @JvmStatic
    fun logFollow(userId: String, userName: String, followStatus: String) =
        Analytics.trackEvent("FollowUser", "user_id", userId, "user_name", userName, "follow_status", followStatus)

    @JvmStatic
    fun logFollowClick(userId: String?, userName: String?, followStatus: String) =
        Analytics.trackEvent("FollowUserClick", "user_id", userId, "user_name", userName, "follow_status", followStatus)

    /**
     * Logs the same "ForumMemberClick" event name as logMemberClick, but with user_id, user_name
     * and follow_status keys instead of bbs_id and bbs_type.
     */
    @JvmStatic
    fun trackMemberClick(userId: String?, userName: String?, followStatus: String) =
        Analytics.trackEvent("ForumMemberClick", "user_id", userId, "user_name", userName, "follow_status", followStatus)

    /**
     * Despite its name, this logs "RecommendUserClick", with the Int position passed as is.
     */
    @JvmStatic
    fun trackFollowUserClick(userId: String?, position: Int) =
        Analytics.trackEvent("RecommendUserClick", "user_id", userId, "position", position)

    /**
     * Logs "RecommendUserFollow"; it carries the same two keys as trackFollowUserClick.
     */
    @JvmStatic
    fun trackFollowUserFollow(userId: String?, position: Int) =
        Analytics.trackEvent("RecommendUserFollow", "user_id", userId, "position", position)

    /**
     * A forum followed from a list (forumId, forumName, forumType, gameName, followStatus), or a user
     * followed (userId, userName, followStatus) when only three values are given.
     */
    @JvmStatic
    fun trackFollowClick(forumId: String?, forumName: String?, forumType: String?, gameName: String?, followStatus: String) =
        Analytics.trackEvent(
            "ForumFollowClick", "forum_id", forumId, "forum_name", forumName, "forum_type", forumType,
            "game_name", gameName, "follow_status", followStatus
        )

    /**
     * Forwards to logFollowClick, so this overload logs "FollowUserClick", not "ForumFollowClick".
     */
    @JvmStatic
    fun trackFollowClick(userId: String?, userName: String?, followStatus: String) = logFollowClick(userId, userName, followStatus)

    /**
     * The tab, page and position values, current and last, are typed Any? and passed unchanged, so
     * their shape is up to the caller.
     */
    @JvmStatic
    fun logGameListSquareClick(
        gameId: String, gameName: String?, tab: Any?, page: Any?, position: Any?, lastTab: Any?, lastPage: Any?,
        lastPosition: Any?, downloadStatus: String, gameCategory: String, linkText: String, linkType: String, linkId: String
    ) = Analytics.trackEvent(
        "GameListSquareClick", "game_id", gameId, "game_name", gameName, "tab", tab, "page", page, "position", position,
        "last_tab", lastTab, "last_page", lastPage, "last_position", lastPosition, "download_status", downloadStatus,
        "game_category", gameCategory, "link_text", linkText, "link_type", linkType, "link_id", linkId
    )

    /**
     * Sends only the event name, with no key and value pairs.
     */
    @JvmStatic
    fun logPhoneVerifyShown() = Analytics.trackEvent("PhoneVerifyShow")

    /** The result of a publish: result, forum, its kind, activity, game category, post kind, author tag. */
    @JvmStatic
    fun logPostResult(
        result: String, forumId: String, forumType: String?, activityTag: String, gameCategory: String, contentType: String,
        userTag: String
    ) = Analytics.trackEvent(
        "PostResult", "result", result, "bbs_id", forumId, "bbs_type", forumType, "activity_tag", activityTag,
        "game_category", gameCategory, "content_type", contentType, "user_tag", userTag
    )

    /**
     * Forwards to logPostResult, so a published video is logged as "PostResult". Here forumType
     * must be non-null, while logPostResult accepts null.
     */
    @JvmStatic
    fun trackPublishVideo(
        result: String, forumId: String, forumType: String, activityTag: String, gameCategory: String, contentType: String,
        userTag: String
    ) = logPostResult(result, forumId, forumType, activityTag, gameCategory, contentType, userTag)

    /**
     * searchKey goes out under the short key "key", as it does in every search event here.
     */
    @JvmStatic
    fun logSearchCollectionClick(
        pageName: String?, pageId: String?, searchKey: String?, searchType: String?, location: String?, collectionId: String?,
        collectionName: String?
    ) = Analytics.trackEvent(
        "SearchCollectionClick", "page_name", pageName, "page_id", pageId, "key", searchKey, "search_type", searchType,
        "location", location, "collection_id", collectionId, "collection_name", collectionName
    )

    /**
     * Note the argument order: location comes before searchKey, and searchResult is called in that
     * same order.
     */
    @JvmStatic
    fun logSearchCollectionResult(
        pageName: String?, pageId: String?, location: String?, searchKey: String?, searchType: String?, hasResult: Boolean
    ) = searchResult("SearchCollectionResult", pageName, pageId, location, searchKey, searchType, hasResult)

    @JvmStatic
    fun logSearchRepositoryResult(
        pageName: String?, pageId: String?, location: String?, searchKey: String, searchType: String?, hasResult: Boolean
    ) = searchResult("SearchRepositoryResult", pageName, pageId, location, searchKey, searchType, hasResult)

    /**
     * Identical to logSearchRepositoryResult apart from the event name "SearchResult".
     */
    @JvmStatic
    fun logSearchResult(
        pageName: String?, pageId: String?, location: String?, searchKey: String, searchType: String?, hasResult: Boolean
    ) = searchResult("SearchResult", pageName, pageId, location, searchKey, searchType, hasResult)

    /**
     * Shared body for the search-result events. hasResult goes out as a Boolean under "is_result".
     * pageName comes before pageId, so callers whose own signature lists pageId first must swap
     * them when calling.
     */
    private fun searchResult(
        event: String, pageName: String?, pageId: String?, location: String?, searchKey: String?, searchType: String?,
        hasResult: Boolean
    ) = Analytics.trackEvent(
        event, "page_name", pageName, "page_id", pageId, "location", location, "key", searchKey, "search_type", searchType,
        "is_result", hasResult
    )

    /**
     * The page argument is logged under "page_id", and position is an Int.
     */
    @JvmStatic
    fun logSearchResultClick(
        pageName: String?, page: String?, location: String?, searchKey: String, searchType: String, resultKey: String,
        position: Int
    ) = Analytics.trackEvent(
        "SearchResultClick", "page_name", pageName, "page_id", page, "location", location, "key", searchKey,
        "search_type", searchType, "result_key", resultKey, "position", position
    )

    /**
     * Logs "Search". The keys follow this parameter order: page_id, page_name, location, key,
     * search_way.
     */
    @JvmStatic
    fun trackSearch(pageId: String?, pageName: String?, location: String?, searchKey: String, searchWay: String) =
        Analytics.trackEvent(
            "Search", "page_id", pageId, "page_name", pageName, "location", location, "key", searchKey, "search_way", searchWay
        )

    /**
     * Takes location last but passes it to trackSearch in third place, so a ranked search is
     * logged as a plain "Search" event.
     */
    @JvmStatic
    fun trackRankSearch(pageId: String?, pageName: String?, searchKey: String, searchWay: String, location: String?) =
        trackSearch(pageId, pageName, location, searchKey, searchWay)

    @JvmStatic
    fun trackForumSearch(searchKey: String?, searchType: String?) =
        Analytics.trackEvent("ForumSearch", "key", searchKey, "search_type", searchType)

    /**
     * Logs nine context values. None of them is required, since all nine are nullable.
     */
    @JvmStatic
    fun trackSearchEntrance(
        pageId: String?, pageName: String?, location: String?, bottomTab: String?, multiTabId: String?, multiTabName: String?,
        customPageId: String?, customPageName: String?, searchPattern: String?
    ) = Analytics.trackEvent(
        "SearchEntrance", "page_id", pageId, "page_name", pageName, "location", location, "bottom_tab", bottomTab,
        "multi_tab_id", multiTabId, "multi_tab_name", multiTabName, "custom_page_id", customPageId,
        "custom_page_name", customPageName, "search_pattern", searchPattern
    )

    /**
     * previousPageName goes under "last_page_name". postIds is a single string, passed as given.
     */
    @JvmStatic
    fun trackSearchForum(
        pageName: String?, previousPageName: String?, searchTag: String?, searchKey: String?, searchType: String?,
        versionType: String, postIds: String
    ) = Analytics.trackEvent(
        "SearchForumContent", "page_name", pageName, "last_page_name", previousPageName, "search_tag", searchTag,
        "key", searchKey, "search_type", searchType, "version_type", versionType, "post_ids", postIds
    )

    /**
     * Forum fields go under the bbs_id, bbs_name and bbs_type keys, matching the other forum
     * events here.
     */
    @JvmStatic
    fun trackSearchForumClick(
        pageId: String?, pageName: String?, location: String?, searchKey: String?, searchType: String?, forumId: String?,
        forumName: String?, forumType: String?
    ) = Analytics.trackEvent(
        "SearchForumClick", "page_id", pageId, "page_name", pageName, "location", location, "key", searchKey,
        "search_type", searchType, "bbs_id", forumId, "bbs_name", forumName, "bbs_type", forumType
    )

    /**
     * Logs "SearchForumResult" through searchResult. Its own signature takes pageId before
     * pageName, so the call swaps them into searchResult's order.
     */
    @JvmStatic
    fun trackSearchForumExposure(
        pageId: String?, pageName: String?, location: String?, searchKey: String?, searchType: String?, hasResult: Boolean
    ) = searchResult("SearchForumResult", pageName, pageId, location, searchKey, searchType, hasResult)

    @JvmStatic
    fun logViewArticle(
        userTag: String, forumId: String, forumType: String, activityTag: String, gameCategory: String, contentType: String,
        location: String?
    ) = Analytics.trackEvent(
        "ViewContent", "user_tag", userTag, "bbs_id", forumId, "bbs_type", forumType, "activity_tag", activityTag,
        "game_category", gameCategory, "content_type", contentType, "location", location
    )

    /**
     * Forwards to logViewArticle, so this action is logged as "ViewContent".
     */
    @JvmStatic
    fun trackQuestionAction(
        userTag: String, forumId: String, forumType: String, activityTag: String, gameCategory: String, contentType: String,
        location: String?
    ) = logViewArticle(userTag, forumId, forumType, activityTag, gameCategory, contentType, location)

    /** How long a post was read, in seconds. */
    @JvmStatic
    fun logViewArticleDuration(
        userTag: String, forumId: String, forumType: String, activityTag: String, gameCategory: String, contentId: String,
        contentType: String, location: String?, duration: Double
    ) = Analytics.trackEvent(
        "ContentStayTime", "user_tag", userTag, "bbs_id", forumId, "bbs_type", forumType, "activity_tag", activityTag,
        "game_category", gameCategory, "content_id", contentId, "content_type", contentType, "location", location,
        "stay_time", duration
    )

    /**
     * Forwards every argument to logViewArticleDuration, so it logs "ContentStayTime". duration is
     * passed through as a Double.
     */
    @JvmStatic
    fun trackStayDuration(
        userTag: String, forumId: String, forumType: String, activityTag: String, gameCategory: String, contentId: String,
        contentType: String, location: String?, duration: Double
    ) = logViewArticleDuration(userTag, forumId, forumType, activityTag, gameCategory, contentId, contentType, location, duration)

    /**
     * labels is typed Any? and passed unchanged. gameId is the one non-null id among the content
     * fields.
     */
    @JvmStatic
    fun logVote(
        userTag: String, contentId: String?, forumId: String?, forumType: String?, sectionName: String?, gameId: String,
        labels: Any?, action: String
    ) = Analytics.trackEvent(
        "ContentVote", "user_tag", userTag, "content_id", contentId, "bbs_id", forumId, "bbs_type", forumType,
        "section_name", sectionName, "game_id", gameId, "labels", labels, "action", action
    )

    /**
     * Logs "ContentLike". It has a description key where trackContent has activity_tag.
     */
    @JvmStatic
    fun trackLikeClick(
        userTag: String, contentId: String?, forumId: String?, forumType: String?, description: String?, gameCategory: String,
        contentType: String?, action: String
    ) = Analytics.trackEvent(
        "ContentLike", "user_tag", userTag, "content_id", contentId, "bbs_id", forumId, "bbs_type", forumType,
        "description", description, "game_category", gameCategory, "content_type", contentType, "action", action
    )

    /**
     * Logs "ContentCollect"; all eight values are non-null.
     */
    @JvmStatic
    fun trackContent(
        userTag: String, contentId: String, forumId: String, forumType: String, activityTag: String, gameCategory: String,
        contentType: String, action: String
    ) = Analytics.trackEvent(
        "ContentCollect", "user_tag", userTag, "content_id", contentId, "bbs_id", forumId, "bbs_type", forumType,
        "activity_tag", activityTag, "game_category", gameCategory, "content_type", contentType, "action", action
    )

    @JvmStatic
    fun trackVideoHide(
        userName: String, videoId: String, contentType: String, contentId: String, forumId: String, forumType: String,
        activityTag: String?, gameCategory: String, typeLabel: String?
    ) = Analytics.trackEvent(
        "VideoHide", "user_name", userName, "video_id", videoId, "content_type", contentType, "content_id", contentId,
        "bbs_id", forumId, "bbs_type", forumType, "activity_tag", activityTag, "game_category", gameCategory,
        "type_label", typeLabel
    )

    /**
     * Uses the same keys as trackVideoHide plus is_finished, which comes from watchedToEnd, a
     * String rather than a Boolean.
     */
    @JvmStatic
    fun trackVideoShare(
        userName: String, videoId: String, contentType: String, contentId: String, forumId: String, forumType: String,
        activityTag: String?, gameCategory: String, typeLabel: String?, watchedToEnd: String
    ) = Analytics.trackEvent(
        "VideoShare", "user_name", userName, "video_id", videoId, "content_type", contentType, "content_id", contentId,
        "bbs_id", forumId, "bbs_type", forumType, "activity_tag", activityTag, "game_category", gameCategory,
        "type_label", typeLabel, "is_finished", watchedToEnd
    )

    /**
     * Uses the same three keys as logWifiAutoDownloadDisabled; only the event name differs.
     */
    @JvmStatic
    fun logWifiAutoDownloadEnabled(gameId: String?, gameName: String, gameCategory: String?) =
        Analytics.trackEvent("WifiAutoDownloadOpen", "game_id", gameId, "game_name", gameName, "game_category", gameCategory)

    @JvmStatic
    fun logWifiAutoDownloadDisabled(gameId: String?, gameName: String, gameCategory: String?) =
        Analytics.trackEvent("WifiAutoDownloadClose", "game_id", gameId, "game_name", gameName, "game_category", gameCategory)

    /**
     * Despite its name, this logs "BypassBrowsing". inProcessTime, bypassVisitTime and
     * bypassStatus are Ints passed unchanged.
     */
    @JvmStatic
    fun trackBottomTab(
        source: String?, bypassName: String?, bypassId: String?, branchId: String?, branchName: String?, inProcessTime: Int,
        bypassVisitTime: Int, linkType: String?, linkId: String?, linkText: String?, bypassStatus: Int
    ) = Analytics.trackEvent(
        "BypassBrowsing", "source", source, "bypass_name", bypassName, "bypass_id", bypassId, "branch_id", branchId,
        "branch_name", branchName, "inprocess_time", inProcessTime, "bypass_visit_time", bypassVisitTime, "link_type", linkType,
        "link_id", linkId, "link_text", linkText, "bypass_status", bypassStatus
    )

    /**
     * errorMessage goes under the key "error" and may be null.
     */
    @JvmStatic
    fun trackBottomTabError(location: String, tabId: String, tabName: String, errorMessage: String?) =
        Analytics.trackEvent("BottomTabError", "location", location, "tab_id", tabId, "tab_name", tabName, "error", errorMessage)

    @JvmStatic
    fun trackClose(
        action: String, location: String?, linkText: String = "", linkType: String = "", link: String = "",
        gameId: String? = null, gameName: String? = null
    ) = Analytics.trackEvent(
        "FloatingWindowClick", "action", action, "location", location, "link_text", linkText, "link_type", linkType,
        "link", link, "game_id", gameId, "game_name", gameName
    )

    /**
     * fromState and toState go under the bare keys "from" and "to". Defaults follow trackClose:
     * empty link fields, null game fields.
     */
    @JvmStatic
    fun trackToggle(
        fromState: String, toState: String, location: String?, link: String = "", linkType: String = "",
        linkText: String = "", gameId: String? = null, gameName: String? = null
    ) = Analytics.trackEvent(
        "FloatingWindowToggle", "from", fromState, "to", toState, "location", location, "link", link,
        "link_type", linkType, "link_text", linkText, "game_id", gameId, "game_name", gameName
    )

    /**
     * Ten values, with position as an Int; only location, blockName and blockId may be null.
     */
    @JvmStatic
    fun trackCollectionContent(
        location: String?, blockName: String?, blockId: String?, collectionName: String, collectionId: String, position: Int,
        linkType: String, link: String, linkText: String, contentType: String
    ) = Analytics.trackEvent(
        "CollectionContentClick", "location", location, "block_name", blockName, "block_id", blockId,
        "collection_name", collectionName, "collection_id", collectionId, "position", position, "link_type", linkType,
        "link", link, "link_text", linkText, "content_type", contentType
    )

    /**
     * Logs "DiscoverClick". The call is qualified with Analytics, so it reaches that object's
     * trackEvent rather than this same-named method.
     */
    @JvmStatic
    fun trackEvent(
        source: String, item: String, itemId: String? = null, itemName: String? = null, linkText: String? = null,
        linkType: String? = null, linkValue: String? = null, linkTitle: String? = null
    ) = Analytics.trackEvent(
        "DiscoverClick", "source", source, "item", item, "item_id", itemId, "item_name", itemName, "link_text", linkText,
        "link_type", linkType, "link_value", linkValue, "link_title", linkTitle
    )

    @JvmStatic
    fun trackFilter(title: String?) = Analytics.trackEvent("ForumFilterClick", "title", title)

    /**
     * forumName goes under "bbs_name" and forumType under "bbs_type".
     */
    @JvmStatic
    fun trackForumTopLink(linkType: String, title: String, forumName: String?, forumType: String?) =
        Analytics.trackEvent("ForumTopLinkClick", "link_type", linkType, "title", title, "bbs_name", forumName, "bbs_type", forumType)

    /**
     * gameId may be null, but the other four values are non-null strings.
     */
    @JvmStatic
    fun trackRealNameDialogShow(gameId: String?, gameName: String, gameCategory: String, dialogType: String, extra: String) =
        Analytics.trackEvent(
            "RealNameDialogShow", "game_id", gameId, "game_name", gameName, "game_category", gameCategory,
            "dialog_type", dialogType, "extra", extra
        )

    @JvmStatic
    fun trackRealNameDialogClick(button: String) = Analytics.trackEvent("RealNameDialogClick", "button", button)

    /**
     * The id uses "bbs_id" while the name uses "forum_name", unlike the "bbs_name" key used by
     * trackForumTopLink and trackSearchForumClick.
     */
    @JvmStatic
    fun logForumLoaded(forumId: String, forumType: String, forumName: String, gameName: String) =
        Analytics.trackEvent("ForumLoaded", "bbs_id", forumId, "bbs_type", forumType, "forum_name", forumName, "game_name", gameName)

    /**
     * seconds is a Double sent under "duration". The key order differs from the parameter order of
     * logForumLoaded.
     */
    @JvmStatic
    fun logForumLoadDuration(forumId: String, forumName: String, forumType: String, gameName: String, seconds: Double) =
        Analytics.trackEvent(
            "ForumLoadDuration", "bbs_id", forumId, "forum_name", forumName, "bbs_type", forumType,
            "game_name", gameName, "duration", seconds
        )

    @JvmStatic
    fun logForumDetailVisit(forumId: String, pageName: String) =
        Analytics.trackEvent("ForumDetailVisit", "bbs_id", forumId, "page_name", pageName)

    @JvmStatic
    fun logSearchClick(location: String) = Analytics.trackEvent("SearchClick", "location", location)

    /**
     * Parameter order is name then id, and the keys follow it: forum_name, then bbs_id.
     */
    @JvmStatic
    fun logSearchForum(forumName: String, forumId: String) =
        Analytics.trackEvent("SearchForum", "forum_name", forumName, "bbs_id", forumId)

    @JvmStatic
    fun logPublishButtonClick(entrance: String) = Analytics.trackEvent("PublishButtonClick", "entrance", entrance)

    @JvmStatic
    fun logPublishWindowShow(location: String, forumId: String, forumType: String) =
        Analytics.trackEvent("PublishWindowShow", "location", location, "bbs_id", forumId, "bbs_type", forumType)

    /**
     * Shares the "ForumMemberClick" event name with trackMemberClick but sends forum keys instead
     * of user keys.
     */
    @JvmStatic
    fun logMemberClick(forumId: String, forumType: String) =
        Analytics.trackEvent("ForumMemberClick", "bbs_id", forumId, "bbs_type", forumType)

    @JvmStatic
    fun logDescriptionClick(forumId: String, forumType: String) =
        Analytics.trackEvent("ForumDescriptionClick", "bbs_id", forumId, "bbs_type", forumType)

    /**
     * link is passed as a plain string next to the forum id and entrance.
     */
    @JvmStatic
    fun logZoneTabClick(forumId: String, entrance: String, link: String) =
        Analytics.trackEvent("ZoneTabClick", "bbs_id", forumId, "entrance", entrance, "link", link)

    /**
     * Sends only the event name.
     */
    @JvmStatic
    fun logAllSectionsClick() = Analytics.trackEvent("AllSectionsClick")
}
