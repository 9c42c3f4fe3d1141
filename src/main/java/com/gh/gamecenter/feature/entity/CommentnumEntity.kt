/*
 * Gson model pairing an "_id" with a count, num, defaulting to zero.
 */
package com.gh.gamecenter.feature.entity

import com.google.gson.annotations.SerializedName

class CommentnumEntity {
    @SerializedName("_id")
    var id: String? = null
    var num = 0
}
