/*
 * Carries a game's id, name, icon and package name; Gson reads id from the "_id" key, and
 * @Parcelize makes it Parcelable.
 */
package com.gh.gamecenter.common.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SimpleGameEntity(@SerializedName("_id") val id: String = "",
                       val name: String = "",
                       val icon: String = "",
                       val packageName:String = ""):Parcelable
