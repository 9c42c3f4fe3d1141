/*
 * Holds the version, download link, size, checksum and alert data for an app. Gson reads it from
 * JSON, and it can be passed as a Parcelable.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson reads the JSON keys force, spare_link and _id into these fields. The relation field nests
 * another AppEntity of the same shape.
 */
@Parcelize
class AppEntity(
        var version: String? = null,
        var versionCode: Int = 0,
        var category: String? = "",
        var url: String? = null,
        var size: String? = null,
        var content: String? = null,
        @SerializedName("force") var isForce: Boolean = false,
        @SerializedName("spare_link") var spareLink: String? = "",
        var alert: String? = null,
        var relation: AppEntity? = null,
        @SerializedName("_id") var id: String? = null,
        var md5: String? = null,
        var bit: String? = null) : Parcelable {

	/**
	 * True only for the exact alert value EVERY_TIME_OPEN; a null or any other alert gives false.
	 */
	val isEveryTimeOpen: Boolean
		get() = alert == "EVERY_TIME_OPEN"

	/**
	 * Same exact-match rule for ONCE_A_DAY.
	 */
	val isOnceADay: Boolean
		get() = alert == "ONCE_A_DAY"
}
