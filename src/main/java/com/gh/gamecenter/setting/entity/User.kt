/*
 * Parcelable user record read by Gson, with the JSON _id key mapped to id. Every field defaults to
 * an empty string or null.
 */
package com.gh.gamecenter.setting.entity

import android.os.Parcelable
import com.gh.gamecenter.feature.entity.Badge
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class User (@SerializedName("_id")var id: String = "", var name: String = "", var icon: String = "", var badge: Badge? = null): Parcelable
