/*
 * Builds the JSON for a click on the "游戏单广场" entry. It combines the block fields from the
 * adapter's current model with the column's name and id.
 */
package app.gamelist

import app.json2.JsonBuilder
import com.gh.gamecenter.entity.SubjectEntity

/**
 * 游戏单广场入口追踪 trackAction。
 * 用于构建点击“游戏单广场”时的 JSON 参数。
 */
class GameListAdTrackAction(
    private val homeAdapter: HomeAdapter,
    private val column: SubjectEntity,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("location", "版块")
        // model is read at call time for each field, and a null blockData puts null for both block
        // fields.
        json.put("block_name", homeAdapter.model.blockData?.text)
        json.put("block_id", homeAdapter.model.blockData?.link)
        json.put("game_list_collection_name", column.name)
        json.put("game_list_collection_id", column.id)
        json.put("text", "游戏单广场")
    }
}
