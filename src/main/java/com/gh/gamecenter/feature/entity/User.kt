/*
 * Parcelable user record. Gson fills id from the "_id" key, and the defaults give empty strings
 * and a null badge when a field is not set.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class User(@SerializedName("_id")
                var id: String = "",
                var name: String = "",
                var icon: String = "",
                var badge: Badge? = null) : Parcelable
