/*
 * Exposes ExposureManager as an ARouter service, so feature modules can submit exposure events
 * without depending on it directly.
 */
package com.gh.common.provider

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.feature.provider.IExposureManagerProvider

import app.download.exposure.ExposureManager

/**
 * [ExposureManager] 暴露服务
 */
@Route(path = "/exposure/exposureManager", name = "ExposureManager暴露服务")
class ExposureManagerProviderImpl : IExposureManagerProvider {
    override fun init(context: Context?) {

    }

    /**
     * Each event is handed unchanged to ExposureManager.trackEvent.
     */
    override fun submitExposure(exposureEvent: ExposureEvent) {
        ExposureManager.trackEvent(exposureEvent)
    }
}
