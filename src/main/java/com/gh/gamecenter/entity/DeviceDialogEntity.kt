/*
 * Holds a dialog's title, content and image gallery for a device manufacturer, with tags read from
 * the exclude_tags key.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

class DeviceDialogEntity constructor   (
        val manufacturer: String = "",
        @SerializedName("exclude_tags") val excludeTags: ArrayList<String> = ArrayList(),
        val title: String = "",
        val content: String = "",
        val gallery: ArrayList<String> = ArrayList()
)
