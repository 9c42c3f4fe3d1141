/*
 * Holds one page of games with previous and next server ids, filled by Gson from snake_case keys.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.feature.entity.GameEntity

class ServerPublishEntity(
    @SerializedName("prev_server_id")
    var prevId: String = "",
    @SerializedName("next_server_id")
    var nextId: String = "",
    var data: List<GameEntity> = emptyList()
)
