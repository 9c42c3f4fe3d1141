/*
 * Describes a welcome dialog that inherits link fields from LinkEntity and adds an id, time,
 * package list, floating window id and exposure event.
 */
package com.gh.gamecenter.feature.entity

import com.google.gson.annotations.SerializedName

import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties, while Gson reads id from
 * the _id key and floatingWindowId from suspended_window_id.
 */
@Parcelize
class WelcomeDialogEntity(
    @SerializedName("_id")
    var id: String? = "",
    var time: Long? = 0,
    var packages: ArrayList<String>? = arrayListOf(),
    @SerializedName("suspended_window_id")
    var floatingWindowId: String? = "",
    var shouldShowExitAnimation: Boolean = false, // 是否忽略飘窗弹窗关闭时展示已关闭浮窗功能，强行播放关闭动画
    var traceEvent: ExposureEvent? = null
) : LinkEntity()
