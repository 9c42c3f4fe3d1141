package com.gh.gamecenter.entity

import br.c_2
import com.gh.gamecenter.feature.entity.MeEntity

/**
 * Comment fields are nullable and stay null when absent, while isExistComment defaults to true;
 * serviceComment and myComment read "service_comment" and "comment".
 */
class Rating(
    val star: Star = Star(),
    val device: String = "",
    val me: MeEntity = MeEntity(),
    var isExistComment: Boolean = true,
    @c_2("service_comment")
    var serviceComment: RatingComment? = null,
    @c_2("comment")
    var myComment: RatingComment? = null,
    @c_2("comment_count")
    var commentCount: Int = 0,
    @c_2("ignore_comment")
    var ignoreComment: Boolean = false,
    @c_2("comment_description")
    var commentDescription: String = "",
    @c_2("fold_count")
    var foldCount: Int = 0
)
