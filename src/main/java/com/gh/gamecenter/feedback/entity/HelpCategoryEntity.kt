package com.gh.gamecenter.feedback.entity

import com.google.gson.annotations.SerializedName

/**
 * @param helpEntities 问题列表
 */
data class HelpCategoryEntity(
    @SerializedName(value = "_id", alternate = arrayOf("qa_id"))
    val id: String = "",
    /**
     * 图标
     */
    val icon: String = "",
    val name: String = "",
    @SerializedName("contents") val helpEntities: ArrayList<HelpEntity> = arrayListOf()
)
