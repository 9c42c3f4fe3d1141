package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * @param byApp 开服通知-应用内
 * @param byWeChat 开服通知-微信
 */
class ServerSubscriptionEntity(
    @SerializedName("by_app")
    val byApp: Boolean = false,
    @SerializedName("by_wechat")
    val byWeChat: Boolean = false
)
