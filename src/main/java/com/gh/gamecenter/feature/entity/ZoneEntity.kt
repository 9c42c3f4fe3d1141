/*
 * Holds a zone's style, link, status, custom name and content list, and writes its Parcelable form
 * by hand. writeToParcel writes the four strings, then the list size, then each content item.
 * Creator reads them back in exactly that order, so any change to one side must be mirrored on the
 * other or every later value is read from the wrong position.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

data class ZoneEntity(var style: String = "",
                      var link: String = "",
                      var status: String = "off",
                      @SerializedName("custom_name")
                      var customName: String = "",
                      var content: ArrayList<ZoneContentEntity> = arrayListOf()) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(style)
        parcel.writeString(link)
        parcel.writeString(status)
        parcel.writeString(customName)
        // The count goes before the items so the reader knows how many ZoneContentEntity records
        // follow. An empty list writes just 0, and the reader then adds nothing.
        parcel.writeInt(content.size)
        for (e in content) e.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ZoneEntity> {
        override fun createFromParcel(parcel: Parcel): ZoneEntity {
            // The !! throws if a string reads back as null. writeToParcel only writes non-null
            // String fields, so parcels it produced satisfy this.
            val style = parcel.readString()!!
            val link = parcel.readString()!!
            val status = parcel.readString()!!
            val customName = parcel.readString()!!
            val size = parcel.readInt()
            val content = ArrayList<ZoneContentEntity>(size).apply {
                // Each item is read through ZoneContentEntity's CREATOR, which must consume
                // exactly what ZoneContentEntity.writeToParcel wrote.
                for (i in 0 until size) add(ZoneContentEntity.CREATOR.createFromParcel(parcel))
            }
            return ZoneEntity(style, link, status, customName, content)
        }

        override fun newArray(size: Int): Array<ZoneEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZoneEntity> = Creator()
    }
}
