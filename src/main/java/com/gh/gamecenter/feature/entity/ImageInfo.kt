/*
 * Parcelable image dimensions, both defaulting to zero when not given.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ImageInfo(var width: Int = 0, var height: Int = 0) : Parcelable
