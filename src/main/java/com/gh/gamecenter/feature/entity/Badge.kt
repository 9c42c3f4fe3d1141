package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson maps "icon" to mIcon and "small_icon" to smallIcon; actions stays null when the response
 * omits it.
 */
@Parcelize
class Badge(
    var name: String = "",
    @SerializedName("icon")
    var mIcon: String = "",
    @SerializedName("small_icon")
    var smallIcon: String = "",
    var actions: List<BadgeAction>? = null
) : Parcelable {

    // Falls back to the full icon when no small icon is set
    val displayIcon: String
        get() {
            if (smallIcon.isEmpty()) {
                return mIcon
            }
            return smallIcon
        }
}
