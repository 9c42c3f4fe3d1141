/*
 * Writes only the tab context: the fragment's bottom tab, multi-tab page name and id, and selected
 * position, plus the current tab's name, link text and link. The values are read from homeFragment
 * when invoke runs. A null tab entity passes null for its three keys.
 */
package app.home.tab

import app.json2.JsonBuilder
import com.gh.gamecenter.entity.MultiTabNav

internal class TabTrackJsonLambda(
    private val homeFragment: HomeFragment,
    private val currentTabEntity: MultiTabNav.LinkMultiTabNav?
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("bottom_tab", homeFragment.bottomTabName)
        json.put("several_tab_page_name", homeFragment.multiTabNavName)
        json.put("several_tab_page_id", homeFragment.multiTabNavId)
        json.put("position", homeFragment.lastSelectedPosition)
        json.put("tab_content", currentTabEntity?.name)
        json.put("custom_page_name", currentTabEntity?.link?.text)
        json.put("custom_page_id", currentTabEntity?.link?.link)
    }

}
