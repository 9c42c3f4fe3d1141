/*
 * Holds one simulator's data as Gson reads it from JSON, with "_id" and the snake_case keys mapped
 * onto Kotlin property names.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so an instance, with its nested apk, can travel in
 * Android bundles.
 */
@Parcelize
data class SimulatorEntity(

    @SerializedName("_id")
    var id: String = "",

    var active: Boolean = false,

    var name: String = "",

    var type: String = "",

    @SerializedName("type_alias")
    var typeAlias: String = "",

    @SerializedName("file_type")
    var fileType: List<String> = emptyList(),

    var apk: ApkEntity? = null

): Parcelable
