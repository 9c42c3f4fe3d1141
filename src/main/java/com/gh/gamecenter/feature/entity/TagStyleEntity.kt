/*
 * Gson-mapped, parcelable description of a tag's styling, where strings default to empty and
 * background and column may also be null.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TagStyleEntity(
    @SerializedName("_id")
    var id: String = "",
    var name: String = "",
    @SerializedName(value = "style", alternate = ["type"])
    var style: String = "",
    var color: String = "",
    var background: String? = "",
    var column: String? = "",
    @SerializedName("is_top")
    var isTop: Boolean = false
) : Parcelable
