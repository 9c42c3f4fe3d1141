/*
 * Holds a rating draft's id, star, content and show-device flag; every field is mutable and
 * defaulted, and @Parcelize makes the class Parcelable.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class RatingDraftEntity(
    @SerializedName("_id")
    var id: String = "",
    @SerializedName("show_device")
    var showDevice: Boolean = false,
    var star: Int = 0,
    var content: String = ""
): Parcelable
