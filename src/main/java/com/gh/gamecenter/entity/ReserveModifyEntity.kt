/*
 * Wraps the optional "sms_config" JSON field and exposes it through a getter that is never null.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

class ReserveModifyEntity(
    @SerializedName("sms_config") private val _smsConfig: ReserveReminderEntity.SmsConfig? = null
) {
    // 预约短信配置，为 null 时返回默认配置
    val smsConfig: ReserveReminderEntity.SmsConfig
        get() = _smsConfig ?: ReserveReminderEntity.SmsConfig()
}
