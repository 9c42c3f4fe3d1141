/*
 * One parcelable menu entry: a label, normal and disabled icons, and an enabled flag that defaults
 * to true.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class MenuItemEntity(
        val text: String = "",
        val normalIcon: Int = 0,
        val disableIcon: Int = 0,
        val isEnable: Boolean = true
) : Parcelable
