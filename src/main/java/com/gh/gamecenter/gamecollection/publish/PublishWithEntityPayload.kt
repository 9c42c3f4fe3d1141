/*
 * Writes publish analytics into a JsonBuilder: a visibility label picked by the self-only
 * checkbox, the game count, the title, and the view model's collection id.
 */
package com.gh.gamecenter.gamecollection.publish

import com.gh.gamecenter.feature.entity.GameEntity
import app.json2.JsonBuilder

class PublishWithEntityPayload(private val activity: GameCollectionEditActivity, private val games: java.util.ArrayList<GameEntity>) :
    (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("game_collect_status", if (activity.mBinding.selfOnlyCb.isChecked) "仅自己可见" else "公开")
        json.put("game_num", games.size)
        // The title is the edit field's current text with surrounding whitespace trimmed, not the
        // stored collection title.
        json.put("game_collect_title", activity.mBinding.gameCollectionTitleEt.text.toString().trim())
        json.put("game_collect_id", activity.mViewModel.gamesCollection?.id)
    }
}
