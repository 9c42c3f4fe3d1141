package com.gh.gamecenter.feature.entity

import com.gh.gamecenter.common.entity.LinkEntity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * These fields are added on top of the link data inherited from LinkEntity.
 */
@Parcelize
class HotTagEntity(@SerializedName("_id") var id: String? = "",
                   @SerializedName("is_guess_search") var isGuessSearch: Boolean = false,
                   @SerializedName("is_highlight") var isHighlight: Boolean = false) : LinkEntity()
