/*
 * Parcelable description of a game subject; isOrder has no default, so every caller must supply
 * it.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GameSubjectData(
    val id: String? = "",
    val name: String? = "",
    val tag: String? = "",
    val position: Int? = 0,
    val isOrder: Boolean,
    val briefStyle: String = "" // 游戏专题游戏列表布局样式
) : Parcelable
