package com.gh.gamecenter.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A default cover image offered for a game collection.
 */
@Keep
@Parcelize
data class GameCollectionCoverEntity(
    @SerializedName("_id")
    var id: String = "",
    var url: String = ""
) : Parcelable
