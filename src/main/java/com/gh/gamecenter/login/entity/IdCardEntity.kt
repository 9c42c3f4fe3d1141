package com.gh.gamecenter.login.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The real-name certification of an account: the identity number and name, the uploaded photo, and
 * whether it may still be edited (revise) and belongs to a minor.
 */
@Parcelize
data class IdCardEntity(
    @SerializedName("id")
    var number: String? = null,
    var name: String? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null,
    var revise: Boolean? = null,
    var minor: Boolean? = null,
    // 1 while the certification is under review.
    var status: Int = 0,
    var auth: String? = null,
) : Parcelable
