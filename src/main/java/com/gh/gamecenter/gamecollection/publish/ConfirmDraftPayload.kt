/*
 * Writes draft-dialog analytics into a JsonBuilder: the self-only checkbox state, a fixed
 * button_name, and the given patch entity's title and id.
 */
package com.gh.gamecenter.gamecollection.publish

import com.gh.gamecenter.entity.GamesCollectionEntity
import app.json2.JsonBuilder

class ConfirmDraftPayload(private val activity: GameCollectionEditActivity, private val patch: GamesCollectionEntity) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        // The checkbox is read when invoke runs, not at construction.
        json.put("is_self_only", activity.mBinding.selfOnlyCb.isChecked)
        json.put("button_name", "确定")
        json.put("game_collect_title", patch.title)
        json.put("game_collect_id", patch.id)
    }
}
