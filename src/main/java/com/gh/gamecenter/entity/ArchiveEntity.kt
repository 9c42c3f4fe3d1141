/*
 * Models one saved archive record read from JSON by Gson, with a nested usage count and
 * create/update times, and makes it Parcelable through kotlinx.parcelize so it can be passed in a
 * Bundle or Intent. Every property has a default, so each class gets a no-argument constructor and
 * keys missing from the JSON keep those defaults.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import com.gh.gamecenter.feature.entity.UserEntity

@Parcelize
data class ArchiveEntity(@SerializedName("_id")
                         var id: String = "",
                         var name: String = "",
                         var desc: String = "",
                         var url: String = "",
                         @SerializedName("config_url")
                         var configUrl: String = "",
                         var md5: String = "",
                         @SerializedName("game_version")
                         var gameVersion: String = "",
                         var count: Count = Count(),
                         var time: Time = Time(),
                         @SerializedName("is_shared")
                         var isShared: Boolean = false,
                         var user: UserEntity = UserEntity(),
                         @SerializedName("game_id")
                         var gameId: String = "",
                         var gameName: String = "",
                         ): Parcelable {

    @Parcelize
    data class Count(var usage: Int = 0) : Parcelable

    /**
     * Both timestamps default to 0 when absent.
     */
    @Parcelize
    data class Time(var create: Long = 0, var update: Long = 0) : Parcelable
}
