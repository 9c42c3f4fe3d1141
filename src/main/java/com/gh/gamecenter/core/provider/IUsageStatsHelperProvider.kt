/*
 * An ARouter service contract that reports usage-stats permission and sets an interval given as an
 * Int.
 */
package com.gh.gamecenter.core.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IUsageStatsHelperProvider : IProvider {
    fun hasUsageStatsPermission(): Boolean
    fun setUsageStatsInterval(context: Context, interval: Int)
}
