package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 时间专属类
 */
@Parcelize
data class Time(val create: Long = 0, val update: Long = 0) : Parcelable
