package com.gh.gamecenter.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A tab of the game collection hot lists: its id, name, the explanation shown with it and its
 * 1-based place among the tabs.
 */
@Keep
@Parcelize
data class GameCollectionListEntity(
    @SerializedName("_id")
    var id: String = "",
    var name: String = "",
    var explain: String = "",
    var position: Int = 0
) : Parcelable
