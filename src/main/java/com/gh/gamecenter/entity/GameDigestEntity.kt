/*
 * Brief game summary with id, brief, icon, name and platform, all nullable and mutable.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

class GameDigestEntity {
    @SerializedName("_id")
    var id: String? = null
    var brief: String? = null
    var icon: String? = null
    var name: String? = null
    var platform: String? = null
}
