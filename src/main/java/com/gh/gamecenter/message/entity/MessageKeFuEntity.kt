/*
 * Models a message with nested service details; Gson maps the annotated fields from JSON keys such
 * as "receive", "read" and "service".
 */
package com.gh.gamecenter.message.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.Auth

class MessageKeFuEntity {
    class ServiceEntity {
        var icon: String? = null

        var name: String? = null

        @SerializedName("_id")
        var id: String? = null

        var auth: Auth? = null
    }

    @SerializedName("_id")
    var id: String = ""

    var type: String = ""

    /**
     * Read from the JSON key "receive"; false unless set.
     */
    @SerializedName("receive")
    var isReceive: Boolean = false


    var time: Long = 0

    var message: String? = null

    var suggestion: String? = null

    var links: List<MessageLinkEntity>? = null

    var images: List<String>? = null

    @SerializedName("service")
    var serviceEntity: ServiceEntity? = null

    /**
     * Defaults to true, so the message counts as read when "read" is absent.
     */
    @SerializedName("read")
    var isRead: Boolean = true

    /**
     * Nullable despite its false default, so a JSON null clears it.
     */
    @SerializedName("show_user_id")
    var showUserId: Boolean? = false

    @SerializedName("new_links")
    var newLinks: List<LinkEntity>? = null
}
