/*
 * Holds an activity tag parsed from JSON by Gson, with its id read from "_id", and is Parcelable
 * for passing in bundles.
 */
package com.gh.gamecenter.qa.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.common.entity.LinkEntity
import kotlinx.parcelize.Parcelize

@Parcelize
class ActivityTagEntity(
        @SerializedName("_id")
        val id: String = "",
        val name: String = "",
        val link: LinkEntity? = null
): Parcelable
