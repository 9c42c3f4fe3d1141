package com.gh.gamecenter.entity

import androidx.annotation.Keep
import com.gh.gamecenter.common.entity.LinkEntity
import com.google.gson.annotations.SerializedName

/** The player-creation hot list of game collections: its entries and the tip link above them. */
@Keep
class GameCollectionPlayerCreationEntity(
    @SerializedName("tip_link")
    var tipLink: LinkEntity? = null,
    var data: List<PlayerCreationItem>? = null
)
