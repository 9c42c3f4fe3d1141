/*
 * Exposes the settings screens to other modules through ISettingProvider. The class is registered
 * with ARouter at a fixed path, so callers can look it up without referring to these activities.
 * Each getter only forwards its arguments to a static intent factory on the matching activity and
 * returns the Intent without starting it.
 */
package com.gh.gamecenter.setting.provider

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.ISettingProvider
import com.gh.gamecenter.setting.view.AboutActivity
import com.gh.gamecenter.setting.view.SettingActivity
import com.gh.gamecenter.setting.view.security.BindPhoneActivity
import com.gh.gamecenter.setting.view.security.SecurityActivity

@Route(path = "/settings/setting", name = "Setting暴露服务")
class SettingProviderImpl : ISettingProvider {

    /**
     * Left empty because this service holds no state to set up.
     */
    override fun init(context: Context?) {

    }

    override fun getAccountSettingIntent(context: Context, isUpdate: Boolean, entrance: String): Intent {
        return SettingActivity.createIntent(context, isUpdate, entrance)
    }

    override fun getLogoutIntent(context: Context, entrance: String, isLogoutStyle: Boolean): Intent {
        return SecurityActivity.newIntent(context, entrance, isLogoutStyle)
    }

    /**
     * Unlike the other getters, this one accepts a nullable context and passes it through
     * unchanged.
     */
    override fun getUpdateSettingIntent(context: Context?, isUpdate: Boolean): Intent {
        return AboutActivity.createIntent(context, isUpdate)
    }

    override fun getChangePhoneIntent(context: Context, isChangePhone: Boolean): Intent {
        return BindPhoneActivity.newChangePhoneIntent(context, isChangePhone)
    }
}
