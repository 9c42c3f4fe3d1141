/*
 * Fills a caller-supplied JSON builder with the home-page location, the column's name and id, and
 * a fixed text label.
 */
package app.home.gameitem

import app.json2.JsonBuilder
import com.gh.gamecenter.entity.SubjectEntity

class GameSquareJson(private val column: SubjectEntity) : (JsonBuilder) -> Unit {
    override operator fun invoke(json: JsonBuilder) {
        json.put("location", "首页")
        json.put("game_list_collection_name", column.name)
        json.put("game_list_collection_id", column.id)
        json.put("text", "游戏单广场")
    }
}
