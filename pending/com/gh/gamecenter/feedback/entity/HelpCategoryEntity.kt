package com.gh.gamecenter.feedback.entity

import br.c_2

/**
 * @param helpEntities 问题列表
 */
data class HelpCategoryEntity(
    @c_2(value = "_id", alternate = arrayOf("qa_id"))
    val id: String = "",
    /**
     * 图标
     */
    val icon: String = "",
    val name: String = "",
    @c_2("contents") val helpEntities: ArrayList<HelpEntity> = arrayListOf()
)
