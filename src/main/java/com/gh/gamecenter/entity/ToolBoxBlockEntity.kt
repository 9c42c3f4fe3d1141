/*
 * Groups one category's toolbox entries, read from JSON by Gson and passed between components as a
 * Parcelable. It also carries a flag for whether the block is expanded.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable

import com.gh.gamecenter.common.entity.ToolBoxEntity
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ToolBoxBlockEntity(
        @SerializedName("_id") val categoryId: String = "",
        @SerializedName("name") val categoryName: String = "",
        val total: Int = 0,
        @SerializedName("data") var toolboxList: List<ToolBoxEntity> = arrayListOf(),
        var isExpand: Boolean = false) : Parcelable {

    /**
     * isExpand is left out, so two blocks that differ only in expanded state are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ToolBoxBlockEntity

        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false
        if (total != other.total) return false
        if (toolboxList != other.toolboxList) return false

        return true
    }

    /**
     * Mixes the same four fields that equals compares with the usual 31 multiplier. Skipping
     * isExpand keeps equal objects with equal hashes.
     */
    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + total
        result = 31 * result + toolboxList.hashCode()
        return result
    }
}
