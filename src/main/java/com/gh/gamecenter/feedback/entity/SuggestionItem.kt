package com.gh.gamecenter.feedback.entity

import androidx.annotation.DrawableRes

/**
 * 意见列表所有item类型的item实体类
 */
data class SuggestionItem(
    var name: String = "",
    @DrawableRes var icon: Int = 0,
    var des: String = ""
)
