/*
 * Data class of a page's id, name and business id; equality compares all three.
 */
package com.gh.gamecenter.common.entity

data class PageEntity(
        var pageId: String = "",
        var pageName: String = "",
        var pageBusinessId: String = ""
)
