/*
 * Ties a module id and index to the DiverterData chosen for it, both readable from JSON and
 * parcelable.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * When not given, moduleIndex is -1 and diverterData is an all-default DiverterData.
 */
@Parcelize
class DiverterEntity(@SerializedName("module_id") val moduleId: String = "",
                     @SerializedName("module_index") val moduleIndex: Int = -1,
                     @SerializedName("diverter_data") val diverterData: DiverterData = DiverterData()) : Parcelable
