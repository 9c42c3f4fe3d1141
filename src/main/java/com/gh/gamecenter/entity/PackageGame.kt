/*
 * Ties one package name, read from JSON key "package", to its games.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.feature.entity.GameEntity

data class PackageGame(
        @SerializedName("package")
        val packageName: String,
        val games: ArrayList<GameEntity>
)
