/*
 * Fills a JSON report for the push being shown. It sets no action key, only the push id, the game
 * name and id, and the tab parameters.
 */
package app.home.tab

import com.gh.gamecenter.entity.PullDownPush
import app.json2.JsonBuilder

class PushShowReport(
    private val pullDownPush: PullDownPush,
    private val fragment: ToolbarWrapperFragment
) : Function1<JsonBuilder, Unit> {
    override fun invoke(json: JsonBuilder) {
        json.put("drop_down_push_id", pullDownPush.id)
        json.put("game_name", pullDownPush.game?.displayName)
        json.put("game_id", pullDownPush.game?.gameId)
        fragment.buildTabParams().forEach {
            json.put(it.key, it.value)
        }
    }
}
