/*
 * Describes a default avatar by id, image URL and order string, made Parcelable through @Parcelize
 * so it can travel in a Bundle.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DefaultAvatar constructor(
        @SerializedName("_id")
        val id: String = "",
        val url: String = "",
        val order: String = ""
) : Parcelable
