/*
 * Holds a text plus lists of package names and integers, read from JSON by Gson and passed between
 * Android components as a Parcelable.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DetectionObjectEntity(val text: String = "",
                                 val packages: ArrayList<String> = ArrayList(),
                                 @SerializedName("assign_download") var assignDownload: ArrayList<Int> = ArrayList()
) : Parcelable
