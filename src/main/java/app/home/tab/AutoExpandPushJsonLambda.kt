/*
 * Writes a tracking event for a pull-down push that expanded on its own: a fixed action label, the
 * push id and game, then the fragment's bottom tab, multi-tab page and position, and the current
 * tab's name and link. The homeFragment values are read when invoke runs, not when the lambda is
 * built. A null game or tab passes null to put.
 */
package app.home.tab

import app.json2.JsonBuilder
import com.gh.gamecenter.entity.MultiTabNav
import com.gh.gamecenter.entity.PullDownPush

internal class AutoExpandPushJsonLambda(
    private val push: PullDownPush,
    private val homeFragment: HomeFragment,
    private val currentTabEntity: MultiTabNav.LinkMultiTabNav?
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("action", "自动展开")
        json.put("drop_down_push_id", push.id)
        json.put("game_name", push.game?.displayName)
        json.put("game_id", push.game?.gameId)
        json.put("bottom_tab", homeFragment.bottomTabName)
        json.put("several_tab_page_name", homeFragment.multiTabNavName)
        json.put("several_tab_page_id", homeFragment.multiTabNavId)
        json.put("position", homeFragment.lastSelectedPosition)
        json.put("tab_content", currentTabEntity?.name)
        json.put("custom_page_name", currentTabEntity?.link?.text)
        json.put("custom_page_id", currentTabEntity?.link?.link)
    }

}
