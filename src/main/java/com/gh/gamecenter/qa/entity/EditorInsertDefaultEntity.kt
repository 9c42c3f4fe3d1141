/*
 * Holds a game's id, name, icon, category and type, which Gson reads from snake_case keys; each
 * field defaults to an empty string.
 */
package com.gh.gamecenter.qa.entity

import com.google.gson.annotations.SerializedName

data class EditorInsertDefaultEntity(
        @SerializedName("game_id")
        val gameId: String = "",
        @SerializedName("game_name")
        val gameName: String = "",
        @SerializedName("game_icon")
        val gameIcon: String = "",
        @SerializedName("game_category")
        val category: String = "",
        val type: String = ""
)
