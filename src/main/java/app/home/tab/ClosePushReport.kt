/*
 * Fills a JSON report for a tap on the close button. It holds the fragment's current pull-down
 * action, the button label, the push id, the game name and id, and then the tab parameters.
 */
package app.home.tab

import com.gh.gamecenter.entity.PullDownPush
import app.json2.JsonBuilder

class ClosePushReport(
    private val fragment: ToolbarWrapperFragment,
    private val pullDownPush: PullDownPush
) : Function1<JsonBuilder, Unit> {
    override fun invoke(json: JsonBuilder) {
        json.put("action", fragment.pullDownAction)
        json.put("button_name", "关闭推送")
        json.put("drop_down_push_id", pullDownPush.id)
        json.put("game_name", pullDownPush.game?.displayName)
        json.put("game_id", pullDownPush.game?.gameId)
        fragment.buildTabParams().forEach {
            json.put(it.key, it.value)
        }
    }
}
