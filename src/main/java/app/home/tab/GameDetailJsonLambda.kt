/*
 * Writes a tracking event for a push's game-detail button, with homeFragment.pullState as the
 * action. The game name and id are read with !!, so invoke throws NullPointerException when
 * push.game is null. It must therefore run only for a push that carries a game. The tab context is
 * read when invoke runs.
 */
package app.home.tab

import app.json2.JsonBuilder
import com.gh.gamecenter.entity.MultiTabNav
import com.gh.gamecenter.entity.PullDownPush

internal class GameDetailJsonLambda(
    private val homeFragment: HomeFragment,
    private val push: PullDownPush,
    private val currentTabEntity: MultiTabNav.LinkMultiTabNav?
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("action", homeFragment.pullState)
        json.put("button_name", "游戏详情")
        json.put("drop_down_push_id", push.id)
        json.put("game_name", push.game!!.displayName)
        json.put("game_id", push.game!!.gameId)
        json.put("bottom_tab", homeFragment.bottomTabName)
        json.put("several_tab_page_name", homeFragment.multiTabNavName)
        json.put("several_tab_page_id", homeFragment.multiTabNavId)
        json.put("position", homeFragment.lastSelectedPosition)
        json.put("tab_content", currentTabEntity?.name)
        json.put("custom_page_name", currentTabEntity?.link?.text)
        json.put("custom_page_id", currentTabEntity?.link?.link)
    }

}
