/*
 * Parcelable data for a community video: URL, poster, duration, status and size.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * videoIsMuted is left out of the parcel; restored copies get false.
 */
@Parcelize
data class CommunityVideoEntity(
        val id: String = "",
        val url: String = "",
        val duration: String = "",
        var status: String = "",
        val poster: String = "",
        var width: Int = 0,
        var height: Int = 0,
        @IgnoredOnParcel
        var videoIsMuted: Boolean = false
) : Parcelable
