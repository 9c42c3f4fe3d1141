/*
 * Holds a subscribe message setup; Gson maps the template_id and redirect_url keys onto camelCase
 * properties, none of which has a default.
 */
package com.gh.gamecenter.feature.entity

import com.google.gson.annotations.SerializedName

class WXSubscribeMsgConfig(
    val appid:String,// 跳转的小程序appid
    val scene:Int,// 追踪场景值
    @SerializedName("template_id")
    val templateId:String,// 消息模板id
    @SerializedName("redirect_url")
    val redirectUrl:String,// 跳转地址
    val reserved:String
)
