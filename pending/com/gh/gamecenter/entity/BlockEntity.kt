package com.gh.gamecenter.entity

import br.c_2

import com.gh.gamecenter.common.entity.LinkEntity

import java.util.ArrayList

/**
 * Each section maps to a "block_" prefixed key and stays null when that key is absent, so callers
 * must null-check.
 */
class BlockEntity(
        @c_2("block_slide")
        val slides: ArrayList<LinkEntity>? = null,
        @c_2("block_recommend")
        val recommends: ArrayList<SubjectRecommendEntity>? = null,
        @c_2("block_column")
        val columns: ArrayList<SubjectEntity>? = null,
        @c_2("block_navigation")
        val navigation: GameNavigationWrapper? = null
)
