package com.gh.common.iinterface

import com.gh.gamecenter.entity.BottomTab

/**
 * The tab host with a search toolbar, as a custom page inside it calls it: switch its top tab,
 * take the page's search style, tell which tab is selected, and follow the page's scroll.
 */
interface ISearchToolbarTab {
    fun switchToTab(index: Int, pageId: String)

    fun updateSearchStyle(searchStyle: BottomTab.SearchStyle)

    fun getSelectedTabIndex(): Int?

    fun onTabPageScroll(scrollRange: Int, scrollY: Int, isReset: Boolean)
}
