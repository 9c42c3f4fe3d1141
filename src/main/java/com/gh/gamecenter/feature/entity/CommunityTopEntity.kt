/*
 * Parcelable Gson model of a community entry: "_id" fills id, with a title and an optional link.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.gh.gamecenter.common.entity.LinkEntity

import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunityTopEntity(
    @SerializedName("_id") val id: String = "",
    val title: String = "",
    val link: LinkEntity? = null
) : Parcelable
