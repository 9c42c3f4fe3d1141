/*
 * Holds one parcelable avatar border record parsed from JSON: image url, name, optional expiry,
 * commodity ids and energy.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson fills url from either icon_border_url or url, and writes it back as icon_border_url; a
 * missing expire stays null.
 */
@Parcelize
data class AvatarBorderEntity(
    @SerializedName("_id")
    var id: String = "",
    @SerializedName(value = "icon_border_url", alternate = ["url"])
    var url: String = "",
    var name: String = "",
    var expire: Long? = null,
    @SerializedName("commodity_id")
    var commodityId: String = "",
    @SerializedName("commodity_category_id")
    var categoryId: String = "",
    var energy: Int = 0,
) : Parcelable
