/*
 * Writes publish analytics into a JsonBuilder: a visibility label picked by the self-only
 * checkbox, the game count, the trimmed title text, and an id taken from the resource.
 */
package com.gh.gamecenter.gamecollection.publish

import com.gh.gamecenter.feature.entity.GameEntity
import app.json2.JsonBuilder
import resource.Resource

class PublishWithIdPayload(
    private val activity: GameCollectionEditActivity,
    private val games: java.util.ArrayList<GameEntity>,
    private val resource: Resource<String>,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("game_collect_status", if (activity.mBinding.selfOnlyCb.isChecked) "仅自己可见" else "公开")
        json.put("game_num", games.size)
        json.put("game_collect_title", activity.mBinding.gameCollectionTitleEt.text.toString().trim())
        // The cast assumes resource.data holds a non-null String id; a null or other value makes
        // the cast throw.
        json.put("game_collect_id", resource.data as String)
    }
}
