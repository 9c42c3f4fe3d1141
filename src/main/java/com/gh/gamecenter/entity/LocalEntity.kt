/*
 * A named place with a city list read from the JSON key "City".
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

class LocalEntity {
    var name: String? = null
    @SerializedName("City") var city: List<String>? = null
}
