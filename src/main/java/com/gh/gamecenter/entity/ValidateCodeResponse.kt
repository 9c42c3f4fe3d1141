/*
 * Parcelable result holding the service_id; the nullable raw field is what gets parcelled.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class ValidateCodeResponse(
        @SerializedName("service_id") private val _serviceId: String? = null
) : Parcelable {
    /**
     * Yields an empty string instead of null.
     */
    val serviceId: String
        get() = _serviceId ?: ""
}
