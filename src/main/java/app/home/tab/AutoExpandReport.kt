/*
 * Fills a JSON report for an automatic expansion of a pull-down push: a fixed action label, the
 * push id, the game name and id (null when there is no game), then the fragment's tab parameters.
 */
package app.home.tab

import com.gh.gamecenter.entity.PullDownPush
import app.json2.JsonBuilder

class AutoExpandReport(
    private val pullDownPush: PullDownPush,
    private val fragment: ToolbarWrapperFragment
) : Function1<JsonBuilder, Unit> {
    override fun invoke(json: JsonBuilder) {
        json.put("action", "自动展开")
        json.put("drop_down_push_id", pullDownPush.id)
        json.put("game_name", pullDownPush.game?.displayName)
        json.put("game_id", pullDownPush.game?.gameId)
        fragment.buildTabParams().forEach {
            json.put(it.key, it.value)
        }
    }
}
