/*
 * Gson-mapped configuration pairing a list of package names with a match mode string, keyed by the
 * JSON "_id" field.
 */
package com.gh.gamecenter.feature.entity

import com.google.gson.annotations.SerializedName

data class FilterPackageConfig(
        @SerializedName("_id") val id: String = "",
        @SerializedName("match_mode") val matchMode: String = "",
        val packages: List<String> = emptyList()
)
