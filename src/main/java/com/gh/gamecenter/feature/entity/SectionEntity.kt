package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A section of a forum that a post is filed under.
 */
@Parcelize
data class SectionEntity(
    @SerializedName("_id")
    var id: String = "",
    var name: String = "",
) : Parcelable
