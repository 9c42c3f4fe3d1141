package com.gh.gamecenter.common.exposure

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One step of the path that led to an exposure: a place (k) and what was shown there (v).
 */
@Parcelize
data class ExposureSource(var k: String, var v: String = "") : Parcelable
