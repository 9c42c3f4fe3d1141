package com.gh.gamecenter.entity

import br.c_2

/**
 * recommendPackage has no default, so it must always be supplied when this is built.
 */
class RecommendPopupEntity(
    @c_2("_id")
    val id: String = "",
    val notice: RecommendNotice = RecommendNotice(),
    @c_2("package")
    val recommendPackage: RecommendPackage,
    @c_2("popup")
    val popupDetail: PopupDetail = PopupDetail()
)
