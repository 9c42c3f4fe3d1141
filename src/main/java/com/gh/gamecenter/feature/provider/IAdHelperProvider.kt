/*
 * Declares an ARouter service that returns the ad settings, or null.
 */
package com.gh.gamecenter.feature.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.gh.gamecenter.feature.entity.SettingsEntity

interface IAdHelperProvider : IProvider {
    fun getAd(): SettingsEntity.AD?
}
