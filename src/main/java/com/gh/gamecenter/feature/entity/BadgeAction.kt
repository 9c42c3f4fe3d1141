/*
 * Holds a badge action's text, id, name and icon as a Parcelable; Gson fills id from the JSON key
 * "_id".
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class BadgeAction(
    var text: String = "",
    @SerializedName("_id")
    var id: String = "",
    var name: String = "",
    var icon: String = ""
) : Parcelable
