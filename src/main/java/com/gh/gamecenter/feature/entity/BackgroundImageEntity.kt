/*
 * Holds one parcelable background image record parsed from JSON.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A missing opacity becomes 0 and a missing blur becomes 1.
 */
@Parcelize
data class BackgroundImageEntity(
    @SerializedName("_id")
    var id: String = "",
    var url: String = "",
    var name: String = "",
    var opacity: Int = 0,
    var blur: Int = 1
) : Parcelable
