/*
 * Models a link with optional targets; every field is nullable and null by default.
 */
package com.gh.gamecenter.message.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.common.entity.CommunityEntity

class MessageLinkEntity {

    @SerializedName("_id")
    var id: String? = null

    var url: String? = null

    var qq: String? = null

    var key: String? = null
    /**
     * Mapped from the JSON key "activity_id".
     */
    @SerializedName("activity_id")
    var activityId: String? = null
    var type: String? = null
    var document: String? = null
    var community: CommunityEntity? = null
}
