/*
 * Gson record for an add-on link; id reads "_id", remind reads "remind_switch", and link is null
 * when absent.
 */
package com.gh.gamecenter.entity

import com.gh.gamecenter.common.entity.LinkEntity
import com.google.gson.annotations.SerializedName

data class AddonLinkEntity(
    @SerializedName("_id")
    var id: String = "",
    var name: String = "",
    var icon: String = "",
    var desc: String = "",
    var category: String = "",
    @SerializedName("remind_switch")
    var remind: Boolean = false,
    var link: LinkEntity? = null
)
