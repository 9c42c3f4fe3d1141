package com.gh.gamecenter.entity

import br.c_2

class ReserveModifyEntity(
    @c_2("sms_config") private val _smsConfig: ReserveReminderEntity.SmsConfig? = null
) {
    // 预约短信配置，为 null 时返回默认配置
    val smsConfig: ReserveReminderEntity.SmsConfig
        get() = _smsConfig ?: ReserveReminderEntity.SmsConfig()
}
