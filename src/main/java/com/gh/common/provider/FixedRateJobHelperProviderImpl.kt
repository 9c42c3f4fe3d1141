/*
 * Exposes a value from GlobalTimer to other modules through an ARouter service.
 */
package com.gh.common.provider

import android.content.Context

import app.deeplink.GlobalTimer

import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IFixedRateJobHelperProvider

@Route(path = "/services/fixedRateJobHelper", name = "FixedRateJobHelper暴露服务")
class FixedRateJobHelperProviderImpl : IFixedRateJobHelperProvider {
    override fun init(context: Context?) {

    }

    /**
     * The value returned is GlobalTimer's server time offset, passed on unchanged.
     */
    override fun getIntervalMillis(): Long {
        return GlobalTimer.getServerTimeOffset()
    }
}
