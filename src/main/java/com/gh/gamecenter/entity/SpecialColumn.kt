/*
 * Parcelable column descriptor with nullable type, name and tab strings, each defaulting to empty.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SpecialColumn(
    var type: String? = "",
    var name: String? = "",
    var tab: String? = ""
) : Parcelable
