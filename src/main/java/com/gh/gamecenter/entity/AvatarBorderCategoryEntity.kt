/*
 * Describes an avatar border category that Gson builds from JSON, using the "_id" and "is_free"
 * keys, and that can be passed between Android components as a Parcelable.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Defaults give an empty id and name and isFree false.
 */
@Parcelize
data class AvatarBorderCategoryEntity(@SerializedName("_id")
                                      var id: String = "",
                                      var name: String = "",
                                      @SerializedName("is_free")
                                      var isFree: Boolean = false) : Parcelable
