/*
 * Describes one diverter, the branch it picked and that branch's link, as read from snake_case
 * JSON by Gson and passed between Android components through the Parcelable code that @Parcelize
 * generates.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; key()
 * joins the two ids with an underscore, so diverterId d1 and branchId b2 give d1_b2.
 */
@Parcelize
class DiverterData(@SerializedName("diverter_id") val diverterId: String = "",
                    @SerializedName("diverter_name") val diverterName: String = "",
                    @SerializedName("branch_id") val branchId: String = "",
                    @SerializedName("branch_name") val branchName: String = "",
                    @SerializedName("branch_type") val branchType: String = "",
                    @SerializedName("inprocess_time") val inprocessTime: Int = 0,
                    @SerializedName("bypass_visit_time") val bypassVisitTime: Int = 0,
                    @SerializedName("link_id") val linkId: String = "",
                    @SerializedName("link_type") val linkType: String = "",
                    @SerializedName("link_text") val linkText: String = "",
                    @SerializedName("bypass_status") val bypassStatus: Int = 0) : Parcelable {

    /** The diverter and the branch it chose, as the data_union request lists them. */
    fun key() = "${diverterId}_$branchId"
}
