/*
 * Lists feedback contact methods with their display labels; lookup by label matches exactly and
 * falls back to QQ.
 */
package com.gh.gamecenter.feedback.entity

enum class ContactType(val value: String) {
    QQ("QQ"), WECHAT("微信"), EMAIL("邮箱"), PHONE("手机");

    companion object {
        @JvmStatic
        fun getContactTypeByName(name: String): ContactType {
            for (type in values()) {
                if (name == type.value) {
                    return type
                }
            }
            return QQ
        }
    }
}
