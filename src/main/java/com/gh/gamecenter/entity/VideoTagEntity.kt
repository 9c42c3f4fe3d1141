/*
 * A video tag pairing an id, read from JSON "_id", with its name.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class VideoTagEntity(@SerializedName("_id") val id: String, val name: String)
