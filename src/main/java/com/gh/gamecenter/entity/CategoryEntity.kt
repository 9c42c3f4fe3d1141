package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelable via the generated Parcelize code, so every constructor field, including selected and
 * primaryIndex, survives parceling.
 */
@Parcelize
data class CategoryEntity(
        @SerializedName("_id") private var id: String? = "",
        private var icon: String? = "",
        private var name: String? = "",
        private var recommend: Boolean? = false,
        private var data: List<CategoryEntity>? = null,
        private var selected: Boolean = false,
        private var primaryIndex: Int = -1
) : Parcelable {

    fun getId(): String? {
        return id
    }

    fun getIcon(): String? {
        return icon
    }

    fun getName(): String? {
        return name
    }

    fun getRecommend(): Boolean? {
        return recommend
    }

    fun getData(): List<CategoryEntity>? {
        return data
    }

    fun isSelected(): Boolean {
        return selected
    }

    fun getPrimaryIndex(): Int {
        return primaryIndex
    }

    fun setId(id: String?) {
        this.id = id
    }

    fun setIcon(icon: String?) {
        this.icon = icon
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun setRecommend(recommend: Boolean?) {
        this.recommend = recommend
    }

    fun setData(data: List<CategoryEntity>?) {
        this.data = data
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun setPrimaryIndex(primaryIndex: Int) {
        this.primaryIndex = primaryIndex
    }
}
