/*
 * Contract exposing an optional search tab id plus setters for search style, tab range and hints.
 */
package app.gamecenter.listing

import com.gh.gamecenter.entity.BottomTab

interface SearchTabCallback {
    val searchTabId : Int?
    fun setSearchStyle(style: BottomTab.SearchStyle)
    fun updateTabRange(index : Int, count : Int, animate : Boolean)
    fun setSearchHint(index : Int, value: String)
}
