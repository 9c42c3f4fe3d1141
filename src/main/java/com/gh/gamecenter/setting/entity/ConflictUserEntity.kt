/*
 * Parcelable conflict payload: a possibly absent user plus its Gson-mapped register_type,
 * defaulting empty.
 */
package com.gh.gamecenter.setting.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class ConflictUserEntity(val user: User? = null, @SerializedName("register_type") var registerType: String = ""): Parcelable
