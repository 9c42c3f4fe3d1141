/*
 * ARouter service that exposes UsageStatsHelper's permission check and interval setting to other
 * modules, passing each call through unchanged.
 */
package com.gh.common.provider

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IUsageStatsHelperProvider
import utils.UsageStatsHelper

@Route(
    name = "UsageStatsHelper暴露服务",
    path = "/services/usageStatsHelper"
)
class UsageStatsHelperProviderImpl : IUsageStatsHelperProvider {
    /**
     * Annotated for API 22 and above, so callers on older devices must guard this call themselves.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    override fun hasUsageStatsPermission(): Boolean {
        return UsageStatsHelper.hasPermission()
    }

    override fun setUsageStatsInterval(context: Context, interval: Int) {
        UsageStatsHelper.setInterval(context, interval)
    }

    override fun init(context: Context?) {

    }
}
