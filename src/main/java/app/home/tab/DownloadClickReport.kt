/*
 * Fills a JSON report for a tap on the download button. Every id and name comes from the game
 * entity, so drop_down_push_id holds the game id. Tab parameters are appended last.
 */
package app.home.tab

import com.gh.gamecenter.feature.entity.GameEntity
import app.json2.JsonBuilder

class DownloadClickReport(
    private val fragment: ToolbarWrapperFragment,
    private val gameEntity: GameEntity
) : Function1<JsonBuilder, Unit> {
    override fun invoke(json: JsonBuilder) {
        json.put("action", fragment.pullDownAction)
        json.put("button_name", "下载按钮")
        json.put("drop_down_push_id", gameEntity.gameId)
        json.put("game_name", gameEntity.displayName)
        json.put("game_id", gameEntity.gameId)
        fragment.buildTabParams().forEach {
            json.put(it.key, it.value)
        }
    }
}
