/*
 * Read-only contract for a tab's path, title, index and optional linkTab.
 */
package app.gamecenter.listing

import com.gh.gamecenter.entity.MultiTabNav

interface TabHeaderData {
    val tabPath : String
    val tabTitle : String
    val tabIndex : Int
    val linkTab : MultiTabNav.LinkMultiTabNav?
}
