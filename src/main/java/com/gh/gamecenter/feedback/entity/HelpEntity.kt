/*
 * Holds a help question, read by Gson and passed between Android components as a Parcelable
 * through a hand-written CREATOR and writeToParcel.
 */
package com.gh.gamecenter.feedback.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

data class HelpEntity(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName(value = "title", alternate = arrayOf("index_title")) val title: String = "",
    var type: String = "",
    /**
     * 问题内容
     */
    val content: String = "",
    @SerializedName("help_id")
    val helpId: String = "",
    @SerializedName("recommend_type")
    var recommendType: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<HelpEntity> {
        override fun createFromParcel(parcel: Parcel) =
            with(parcel) {
                // Strings are read in the order writeToParcel writes them, which is also the
                // constructor's parameter order; a null read back fails the !! check.
                HelpEntity(readString()!!, readString()!!, readString()!!, readString()!!, readString()!!, readString()!!)
            }

        override fun newArray(size: Int): Array<HelpEntity?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    /**
     * Any new field must be written here and read at the same position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(title)
            writeString(type)
            writeString(content)
            writeString(helpId)
            writeString(recommendType)
        }
    }
}
