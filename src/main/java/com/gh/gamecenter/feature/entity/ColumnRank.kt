package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A rank list (by its name) and the place a game holds in it. */
@Parcelize
class ColumnRank(
    var name: String = "",
    var position: Int = 0
) : Parcelable
