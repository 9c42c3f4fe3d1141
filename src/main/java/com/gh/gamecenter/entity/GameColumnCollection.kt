/*
 * Plain holder for a game column collection's id, name and style, filled from JSON.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

class GameColumnCollection(
        @SerializedName("_id")
        val id: String = "",
        val name: String = "",
        val style: String = ""
)
