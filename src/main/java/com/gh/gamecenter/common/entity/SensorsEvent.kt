/*
 * Event name plus its parameters as JSON text, made Parcelable by @Parcelize.
 */
package com.gh.gamecenter.common.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SensorsEvent(val eventName: String, val paramsJson: String) : Parcelable
