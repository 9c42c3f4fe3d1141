/*
 * A Parcelable contact entry of four strings, each defaulting to empty; Parcelize generates its
 * parcel code.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Contact(
    var hint: String = "",
    var key: String = "",
    var qq: String = "",
    var type: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

}
