/*
 * Writes a tracking event for the download button on a pushed game, with homeFragment.pullState as
 * the action. It takes a GameEntity rather than a push, so game_id and drop_down_push_id both
 * receive gameEntity.gameId, and the game fields are read without null checks. The tab and page
 * context is read from homeFragment when invoke runs.
 */
package app.home.tab

import app.json2.JsonBuilder
import com.gh.gamecenter.entity.MultiTabNav
import com.gh.gamecenter.feature.entity.GameEntity

internal class DownloadButtonJsonLambda(
    private val homeFragment: HomeFragment,
    private val gameEntity: GameEntity,
    private val currentTabEntity: MultiTabNav.LinkMultiTabNav?
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("action", homeFragment.pullState)
        json.put("button_name", "下载按钮")
        json.put("drop_down_push_id", gameEntity.gameId)
        json.put("game_name", gameEntity.displayName)
        json.put("game_id", gameEntity.gameId)
        json.put("bottom_tab", homeFragment.bottomTabName)
        json.put("several_tab_page_name", homeFragment.multiTabNavName)
        json.put("several_tab_page_id", homeFragment.multiTabNavId)
        json.put("position", homeFragment.lastSelectedPosition)
        json.put("tab_content", currentTabEntity?.name)
        json.put("custom_page_name", currentTabEntity?.link?.text)
        json.put("custom_page_id", currentTabEntity?.link?.link)
    }

}
