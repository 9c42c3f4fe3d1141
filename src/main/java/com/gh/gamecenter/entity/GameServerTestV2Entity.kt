/*
 * Describes one server-test tab as read by Gson: its labels, page id, time type and slices.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every parameter has a default, so absent keys keep empty strings and an empty list.
 */
data class GameServerTestV2Entity(
        val tab: String = "",
        val category: String = "",
        val action: String = "",
        @SerializedName("page_id")
        val pageId: String = "",
        @SerializedName("time_type")
        val timeType: String = "",
        val data: ArrayList<ServerTestEntity.SliceData> = arrayListOf()
)
