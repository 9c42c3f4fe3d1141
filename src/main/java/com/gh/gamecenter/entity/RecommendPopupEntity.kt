/*
 * Groups a recommendation popup's id with its notice, package rules and popup detail. Only
 * recommendPackage has no default value.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

class RecommendPopupEntity(
    @SerializedName("_id")
    val id: String = "",
    val notice: RecommendNotice = RecommendNotice(),
    @SerializedName("package")
    val recommendPackage: RecommendPackage,
    @SerializedName("popup")
    val popupDetail: PopupDetail = PopupDetail()
)
