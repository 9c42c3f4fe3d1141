/*
 * Wraps a HashMap so it can be passed through a Parcel. writeToParcel writes the entry count and
 * then each key and value in turn with writeValue. The Parcel constructor reads the count back and
 * pairs two readValue calls per entry in that same order. CREATOR rebuilds instances with erased
 * types.
 */
package com.gh.gamecenter.common.structure

import android.os.Parcel
import android.os.Parcelable

class ParcelableMap<K, V>(val map: HashMap<K, V> = HashMap()): Parcelable {
    constructor(parcel: Parcel) : this() {
        val size = parcel.readInt()
        (0 until size).forEach { _ ->
            val key = parcel.readValue(ParcelableMap::class.java.classLoader)
            val value = parcel.readValue(ParcelableMap::class.java.classLoader)
            // The casts to K and V are unchecked, so a mismatched type fails only later, where an
            // entry is used.
            @Suppress("UNCHECKED_CAST")
            map[key as K] = value as V
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(map.size)
        map.entries.forEach { (key, value) -> parcel.writeValue(key); parcel.writeValue(value) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<ParcelableMap<*, *>> {
        override fun createFromParcel(parcel: Parcel): ParcelableMap<*, *> {
            return ParcelableMap<Any, Any>(parcel)
        }

        override fun newArray(size: Int): Array<ParcelableMap<*, *>?> {
            return arrayOfNulls(size)
        }

    }

}
