/*
 * A Parcelable tag reference whose Gson _id maps to id, with both fields defaulting to empty
 * strings.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TagInfoEntity(
    @SerializedName("_id")
    var id: String = "",
    var name: String = "",
) : Parcelable
