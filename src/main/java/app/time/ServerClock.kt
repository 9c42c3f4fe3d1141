/*
 * Computes a clock reading by adding the millisecond value from the IFixedRateJobHelperProvider at
 * the "/services/fixedRateJobHelper" route to the device time; when that route yields no such
 * provider, it adds 0.
 */
package app.time

import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.core.provider.IFixedRateJobHelperProvider

object ServerClock {
    fun getServerTimeSeconds(): Int {
        val provider1 = ARouter.getInstance().build("/services/fixedRateJobHelper").navigation() as? IFixedRateJobHelperProvider
        return (((provider1?.getIntervalMillis() ?: 0L) + System.currentTimeMillis()) / 1000).toInt()
    }

    fun getServerTimeMillis(): Long {
        val provider = ARouter.getInstance().build("/services/fixedRateJobHelper").navigation() as? IFixedRateJobHelperProvider
        return (provider?.getIntervalMillis() ?: 0L) + System.currentTimeMillis()
    }
}
