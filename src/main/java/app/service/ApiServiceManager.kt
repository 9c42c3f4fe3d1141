/*
 * Builds the PkgConfigApi client once, when the manager is constructed, from the app context's
 * OkHttp configuration and the build flavor name.
 */
package app.service

import app.analytics.DebugTools
import app.config.AppHolder
import app.util2.SafeLazy
import com.gh.gamecenter.common.retrofit.BaseRetrofitManager

class ApiServiceManager private constructor() : BaseRetrofitManager() {

    val service: PkgConfigApi =
        provideService(
            getOkHttpConfig(AppHolder.getApp().applicationContext),
            DebugTools.getFlavorName(),
            PkgConfigApi::class.java
        )

    /**
     * The private constructor can be reached only through this SafeLazy companion.
     */
    companion object : SafeLazy<ApiServiceManager>(::ApiServiceManager)
}
