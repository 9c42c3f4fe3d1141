/*
 * An addon group that Gson maps from JSON, holding an id, a name, a group type and its list of
 * addon links. Equality and hashing use all four fields.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class HaloAddonEntity(
        @SerializedName("_id")
        var id: String = "",
        var name: String = "",
        @SerializedName("group_type")
        var groupType: String = "",
        var addons: ArrayList<AddonLinkEntity> = arrayListOf()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HaloAddonEntity) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (groupType != other.groupType) return false
        // List equality compares size, then each AddonLinkEntity in order.
        if (addons != other.addons) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Multiplying by 31 before each add makes the hash depend on field order as well as field
        // values.
        result = 31 * result + name.hashCode()
        result = 31 * result + groupType.hashCode()
        result = 31 * result + addons.hashCode()
        return result
    }
}
