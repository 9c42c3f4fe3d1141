/*
 * Parcelable platform record holding a name and a package name, the latter read from the JSON key
 * "package".
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class GamePlatform(
        val name: String? = null,
        @SerializedName("package")
        val packageName: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
}
