/*
 * Reads a float window setting's game id from JSON; gameId is nullable but defaults to empty.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

class FloatWindowSettingEntity(
        @SerializedName("game_id")
        var gameId: String? = ""
)
