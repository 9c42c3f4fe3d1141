/*
 * An ARouter service contract that builds Intents for account, update, change-phone and logout
 * screens. Each method returns a nullable Intent, so callers must check it before starting
 * anything. The update method also accepts a null Context.
 */
package com.gh.gamecenter.core.provider

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider

interface ISettingProvider : IProvider {
    fun getAccountSettingIntent(context: Context, isUpdate: Boolean, entrance: String): Intent?
    fun getUpdateSettingIntent(context: Context?, isUpdate: Boolean): Intent?
    fun getChangePhoneIntent(context: Context, isChangePhone: Boolean): Intent?
    fun getLogoutIntent(context: Context, entrance: String, isLogoutStyle: Boolean): Intent?
}
