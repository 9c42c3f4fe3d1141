/*
 * Holds one Gson-mapped record with a count, highlight flag, reply text, link, upload permission
 * and the user's MeEntity state.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

import com.gh.gamecenter.feature.entity.MeEntity

class CyraNoEntity() {

    @SerializedName("_id")
    var id: String? = null
    var name: String? = null
    var num = 0
    var isHighLight = false
    var reply: String? = null
    /**
     * Starts non-null, so an absent link key still leaves an empty CyraNoLinkEntity.
     */
    var link = CyraNoLinkEntity()
    @SerializedName("permit_upload_apk")
    var permitUploadApk = false
    @SerializedName("me")
    var me: MeEntity? = null
    var open = true
}
