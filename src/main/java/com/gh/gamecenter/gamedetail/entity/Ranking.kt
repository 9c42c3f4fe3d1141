package com.gh.gamecenter.gamedetail.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The game's place in a ranking column, shown under its name on the detail page. */
@Keep
class Ranking(
    var no: String = "",
    @SerializedName("column_name")
    var columnName: String = "",
    @SerializedName("collection_id")
    var collectionId: String = ""
)
