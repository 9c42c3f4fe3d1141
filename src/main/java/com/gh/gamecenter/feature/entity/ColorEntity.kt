/*
 * Pairs a color with a value as a Parcelable data class.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ColorEntity(
    var color: String = "",
    var value: String = ""
) : Parcelable
