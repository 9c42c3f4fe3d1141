/*
 * Parcelable video width and height, both 0 when not given.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class VideoInfo(var width: Int = 0,
                var height: Int = 0) : Parcelable
