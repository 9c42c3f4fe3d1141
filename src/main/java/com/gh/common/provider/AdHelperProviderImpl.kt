/*
 * Gives callers the ad configured for one fixed location. getAd asks AdSettingsHelper for the
 * "suggestion_function" slot and hands back whatever comes back, null included.
 */
package com.gh.common.provider

import android.content.Context
import app.analytics3.AdSettingsHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.feature.entity.SettingsEntity
import com.gh.gamecenter.feature.provider.IAdHelperProvider

@Route(path = "/services/adHelper", name = "AdHelper暴露服务")
class AdHelperProviderImpl : IAdHelperProvider {

    override fun getAd(): SettingsEntity.AD? {
        return AdSettingsHelper.findAdByLocation("suggestion_function")
    }

    override fun init(context: Context?) {

    }
}
