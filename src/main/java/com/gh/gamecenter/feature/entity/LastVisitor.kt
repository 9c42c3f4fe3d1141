/*
 * Visitor record with id, name and icon; @Parcelize generates the Parcelable code and Gson reads
 * id from _id.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class LastVisitor(@SerializedName("_id")
                  var id: String = "",
                  var name: String = "",
                  var icon: String = "") : Parcelable
