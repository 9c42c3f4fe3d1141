/*
 * Carries one local video's path, content Uri, poster, duration, format and size as a mutable
 * Parcelable, with empty, zero or null defaults.
 */
package com.gh.gamecenter.common.entity

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class LocalVideoEntity(
        var id: String = "",
        var filePath: String = "",
        var poster: String = "",
        var contentUri: Uri? = null,
        var duration: Long = 0L,
        var format: String = "",
        var size: Long = 0L
) : Parcelable
