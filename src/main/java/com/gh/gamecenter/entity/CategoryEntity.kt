package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelable via the generated Parcelize code, so every constructor field, including isSelected and
 * primaryIndex, survives parceling.
 */
@Parcelize
data class CategoryEntity(
        @SerializedName("_id") var id: String? = "",
        var icon: String? = "",
        var name: String? = "",
        var recommend: Boolean? = false,
        var data: List<CategoryEntity>? = null,
        @SerializedName("selected") var isSelected: Boolean = false,
        var primaryIndex: Int = -1
) : Parcelable
