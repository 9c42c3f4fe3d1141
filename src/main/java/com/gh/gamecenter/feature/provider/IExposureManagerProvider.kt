/*
 * Declares an ARouter service that accepts ExposureEvent records submitted for exposure tracking.
 */
package com.gh.gamecenter.feature.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.gh.gamecenter.feature.exposure.ExposureEvent

interface IExposureManagerProvider : IProvider {
    fun submitExposure(event: ExposureEvent)
}
