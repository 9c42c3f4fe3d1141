package com.gh.gamecenter.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A plugin package the home page must not offer again: its package, the tag it was hidden under
 * and whether the filter is on.
 */
@Entity
data class HomePluggableFilterEntity(
    @PrimaryKey
    var pkgName: String = "",
    var tag: String = "",
    var active: Boolean = false
)
