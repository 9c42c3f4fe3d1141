package com.gh.gamecenter.gamedetail.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The game's place in a ranking list: shown as "<columnName>第<no>名", opening the list's
 * game collection on click.
 */
@Keep
data class Ranking(
    var no: String = "",
    @SerializedName("column_name")
    var columnName: String = "",
    @SerializedName("collection_id")
    var collectionId: String = ""
)
