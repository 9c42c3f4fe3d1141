/*
 * Holds one status record with counts, codes and a prior status; Gson fills id from the JSON field
 * _id.
 */
package com.gh.gamecenter.feature.entity

import com.google.gson.annotations.SerializedName

class DorsaniaStatusEntity {
    var total = 0
    var beforeStatus: String? = null
    var code: String? = null
    @SerializedName("_id")
    var id: String? = null
    var status: String? = null
    var available = 0
}
