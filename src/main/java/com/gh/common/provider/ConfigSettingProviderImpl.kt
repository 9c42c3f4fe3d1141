/*
 * ARouter service at /services/configSetting that gives other modules the current settings entity;
 * getSettings returns ApiConfig.getSettings() as it is, null included.
 */
package com.gh.common.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.feature.entity.SettingsEntity
import com.gh.gamecenter.feature.provider.IConfigSettingProvider
import app.config.ApiConfig

@Route(path = "/services/configSetting", name = "Config.getSettings暴露服务")
class ConfigSettingProviderImpl : IConfigSettingProvider {

    override fun init(context: Context?) {
    }

    override fun getSettings(): SettingsEntity? =
        ApiConfig.getSettings()
}
