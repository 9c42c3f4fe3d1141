/*
 * Describes a named group of sidebar entries that can be passed as a Parcelable. The nested entry
 * type is also Parcelable, which lets the whole `sidebars` list be written into a Parcel.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class SidebarsEntity(
    @SerializedName("_id")
    var id: String = "",
    var name: String = "",
    @SerializedName("has_choiceness")
    var hasSpecial: Boolean = false,
    var sidebars: List<SidebarEntity> = emptyList()
) : Parcelable {

    /**
     * Each entry keeps its link type, category id and parent id as strings that default to empty.
     */
    @Parcelize
    class SidebarEntity(
        var name: String = "",
        @SerializedName("link_type")
        var type: String = "",
        @SerializedName("link_category")
        var categoryId: String = "",
        var recommended: Boolean = false,
        @SerializedName("parent_id")
        var parentId: String = ""
    ) : Parcelable
}
