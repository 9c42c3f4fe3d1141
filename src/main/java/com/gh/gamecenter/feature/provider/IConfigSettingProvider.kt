/*
 * Declares an ARouter service that returns the current SettingsEntity, which may be null.
 */
package com.gh.gamecenter.feature.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.gh.gamecenter.feature.entity.SettingsEntity

interface IConfigSettingProvider : IProvider {
    fun getSettings(): SettingsEntity?
}
