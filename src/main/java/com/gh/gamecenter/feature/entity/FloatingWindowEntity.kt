/*
 * Gson-mapped model for a floating window: an image, its link target, a push type and optional
 * big-popup settings that default to off or empty.
 */
package com.gh.gamecenter.feature.entity

import com.google.gson.annotations.SerializedName

class FloatingWindowEntity(
    @SerializedName("_id") val id: String,
    val image: String,
    val link: WelcomeDialogEntity,
    @SerializedName("push_type") var pushType: String,
    @SerializedName("big_popup")
    var isExpandable: Boolean = false,
    @SerializedName("big_popup_img")
    var expandedImage: String = "",
    @SerializedName("big_popup_notice")
    val bigPopupNotice: String = "",
) {
    /**
     * Declared in the body rather than the constructor, so it starts false and is set after
     * creation.
     */
    var isAutoExpandBigPopup: Boolean = false
}
