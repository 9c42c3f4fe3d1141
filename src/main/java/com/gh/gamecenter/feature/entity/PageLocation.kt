package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where a page sits in the app (bottom tab, top navigation, tab) and which page it is, for
 * tracking what the player did there.
 */
@Parcelize
data class PageLocation(
    var bottomTabName: String = "",
    var multiTabNavName: String = "",
    var multiTabNavId: String = "",
    var tabIndex: Int = -1,
    var tabName: String = "",
    var bottomTabId: String = "",
    var multiTabId: String = "",
    var multiTabName: String = "",
    var tabId: String = "",
    var tabType: String = "",
    var tabContent: String = "",
    var customPageId: String = "",
    var customPageName: String = "",
    var pageId: String = "",
    var pageName: String = "",
    var pageType: String = "",
    var pageBusinessId: String = "",
    var pageBusinessName: String = "",
    var pageIndex: Int = -1,
    var pagePosition: Int = -1,
    var position: Int = -1,
    var pageSection: String = "",
    var pageDetail: String = "",
    var pageBlock: String = "",
    var pageRank: String = "",
    var pageExtra: String = "",
    /** The page the player came from to this one. */
    var sourceName: String = "",
    var sourceType: String = "",
    var sourceId: String = "",
    /** Where the page was opened from, and the block it sits in. */
    var pageSource: String = "",
    var blockId: String = "",
    var blockName: String = "",
) : Parcelable {

    val bottomTab: String
        get() = bottomTabName

    val severalTabPageName: String
        get() = multiTabNavName

    val severalTabPageId: String
        get() = multiTabNavId
}
