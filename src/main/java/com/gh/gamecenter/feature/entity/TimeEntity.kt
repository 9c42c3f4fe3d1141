package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 时间专属类
 */
@Parcelize
class TimeEntity(
    var time: Long = 0,
    var create: Long = 0,
    var update: Long = 0,
    var edit: Long = 0,
    var upload: Long = 0,
    @SerializedName("edit_history")
    var editHistory: List<Long> = ArrayList()
) : Parcelable
