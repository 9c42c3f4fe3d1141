/*
 * Carries one id-tagged entry with text, color, icon and an optional link, parsed from JSON and
 * parcelable.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import com.gh.gamecenter.common.entity.LinkEntity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Omitted fields keep their defaults: empty strings and a null link.
 */
@Parcelize
data class Auth(
    @SerializedName("_id")
    var id: String = "",
    var type: String = "",
    val text: String = "",
    val color: String = "",
    val icon: String = "",
    var link: LinkEntity? = null,
) : Parcelable
