package com.gh.gamecenter.feedback.entity

import com.google.gson.annotations.SerializedName

/**
 * 意见反馈实体类
 */
data class SuggestionProblem(
    @SerializedName("_id")
    var id: String = "",
    var name: String = "",
    var remark: String = ""
)
