/*
 * Parcelable pair of Long values, create and update, both defaulting to zero.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class VideoTimeEntity(
    val create: Long = 0,
    val update: Long = 0
) : Parcelable
