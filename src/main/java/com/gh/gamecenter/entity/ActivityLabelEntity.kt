/*
 * A parcelable label record read with Gson, whose id comes from the "_id" key; every field
 * defaults to empty or false.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActivityLabelEntity(
        @SerializedName("_id")
        var id: String = "",
        var name: String = "",
        var desc: String = "",
        var remark: String = "",
        var original: Boolean = false

) : Parcelable
