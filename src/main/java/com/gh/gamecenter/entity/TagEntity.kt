/*
 * Holds a tag parsed by Gson, with JSON _id mapped to id and every field nullable, defaulting to
 * null.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TagEntity(
    @SerializedName("_id")
    var id: String? = null,
    var name: String? = null,
    var icon: String? = null,
    var des: String? = null,
    var color: String? = null,
) : Parcelable
