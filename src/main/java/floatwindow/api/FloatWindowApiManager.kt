/*
 * Singleton that builds a FloatWindowApi once, on first access, from the base manager's OkHttp
 * config and the build flavor name.
 */
package floatwindow.api

import com.gh.gamecenter.common.retrofit.BaseRetrofitManager
import app.analytics.DebugTools
import app.config2.ApplicationDelegate

object FloatWindowApiManager : BaseRetrofitManager() {

    val api: FloatWindowApi =
        provideService(
            getOkHttpConfig(ApplicationDelegate.getApplication().applicationContext, 0, 2),
            DebugTools.getFlavorName(),
            FloatWindowApi::class.java
        ) as FloatWindowApi
}
