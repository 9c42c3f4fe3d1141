/*
 * Holds one server entry, which Gson fills from JSON (id from "_id", notifySetting from
 * "notify_setting") and which Android can pass as a Parcelable. dataMark, firstName, serverName,
 * note and time are data-binding properties: their setters notify observers so bound views
 * refresh. remark, id, type and notifySetting are plain fields and send no notification when
 * changed. formatTime turns the stored seconds into a date string.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.resources.IndexConstants
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 开服表
 */
class PrideRaEntity(): BaseObservable(), Parcelable {

    /**
     * Each Bindable setter stores the value first and then calls notifyPropertyChanged with its
     * own IndexConstants id, so observers read the new value.
     */
    @get:Bindable
    var dataMark = 0
        set(value) {
            field = value
            notifyPropertyChanged(IndexConstants.TWO)
        }

    @get:Bindable
    var firstName: CharSequence? = ""
        set(value) {
            field = value
            notifyPropertyChanged(IndexConstants.FOUR)
        }

    @get:Bindable
    var serverName: CharSequence? = ""
        set(value) {
            field = value
            notifyPropertyChanged(IndexConstants.EIGHT)
        }

    var remark: String = ""

    @SerializedName("_id")
    var id: String? = null

    @get:Bindable
    var note: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(IndexConstants.SIX)
        }

    @get:Bindable
    var time: Long = 0
        set(value) {
            field = value
            notifyPropertyChanged(IndexConstants.NINE)
        }

    var type: String? = null

    @SerializedName("notify_setting")
    var notifySetting: PrideRaNotifySetting? = null

    /**
     * time holds seconds and SimpleDateFormat expects milliseconds, so time 90 is formatted as
     * 90000 ms. A time of 0 returns null instead of a date string.
     */
    fun formatTime(pattern: String): String? {
        if (time == 0L) {
            return null
        }
        return SimpleDateFormat(pattern, Locale.CHINA).format(time * 1000)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The constructor reads the fields in this same order. dataMark, firstName and serverName are
     * not written, so a parceled copy has their defaults.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(note)
        dest.writeLong(time)
        dest.writeString(type)
        dest.writeString(remark)
        dest.writeParcelable(notifySetting, flags)
    }

    constructor(source: Parcel) : this() {
        id = source.readString()
        note = source.readString()
        time = source.readLong()
        type = source.readString()
        // readString can return null, so remark falls back to "" to stay non-null.
        remark = source.readString() ?: ""
        // The nested object needs PrideRaNotifySetting's class loader to be found. A null written
        // in writeToParcel reads back as null.
        notifySetting = source.readParcelable<PrideRaNotifySetting>(PrideRaNotifySetting::class.java.classLoader)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PrideRaEntity> = object : Parcelable.Creator<PrideRaEntity> {
            override fun createFromParcel(source: Parcel): PrideRaEntity {
                return PrideRaEntity(source)
            }

            override fun newArray(size: Int): Array<PrideRaEntity?> {
                return arrayOfNulls(size)
            }
        }

        const val TAG = "PrideRaEntity"
    }

}
