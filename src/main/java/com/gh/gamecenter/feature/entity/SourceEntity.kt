/*
 * Carries an ip and region string, parcelable through Parcelize-generated code.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SourceEntity(val ip: String = "", val region: String = "") : Parcelable
