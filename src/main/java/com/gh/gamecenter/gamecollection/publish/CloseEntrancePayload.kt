/*
 * Writes entrance analytics into a JsonBuilder: the activity's entrance, a fixed button_name, the
 * size of the passed games list, and the collection's title and id.
 */
package com.gh.gamecenter.gamecollection.publish

import com.gh.gamecenter.feature.entity.GameEntity
import app.json2.JsonBuilder

class CloseEntrancePayload(private val activity: GameCollectionEditActivity, private val games: java.util.ArrayList<GameEntity>) :
    (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("source_entrance", activity.entrance)
        json.put("button_name", "关闭弹窗")
        json.put("game_num", games.size)
        // Title and id are put as null whenever gamesCollection is null.
        json.put("game_collect_title", activity.mViewModel.gamesCollection?.title)
        json.put("game_collect_id", activity.mViewModel.gamesCollection?.id)
    }
}
