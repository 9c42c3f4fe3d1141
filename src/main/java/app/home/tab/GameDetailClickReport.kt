/*
 * Fills a JSON report for a tap on the game-detail button. It holds the current pull-down action,
 * the push id, the game fields and the tab parameters.
 */
package app.home.tab

import com.gh.gamecenter.entity.PullDownPush
import app.json2.JsonBuilder

class GameDetailClickReport(
    private val fragment: ToolbarWrapperFragment,
    private val pullDownPush: PullDownPush
) : Function1<JsonBuilder, Unit> {
    override fun invoke(json: JsonBuilder) {
        json.put("action", fragment.pullDownAction)
        json.put("button_name", "游戏详情")
        json.put("drop_down_push_id", pullDownPush.id)
        // The game is asserted non-null, so invoking this for a push with no game throws.
        json.put("game_name", pullDownPush.game!!.displayName)
        json.put("game_id", pullDownPush.game!!.gameId)
        fragment.buildTabParams().forEach {
            json.put(it.key, it.value)
        }
    }
}
