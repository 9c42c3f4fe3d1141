/*
 * Holds the Retrofit client for the OAID certificate endpoint. It is built from the app context's
 * HTTP settings and build source, and the companion is the only way to create it.
 */
package oaid

import app.analytics.DebugTools
import app.config.AppHolder
import app.util2.SafeLazy
import com.gh.gamecenter.common.retrofit.BaseRetrofitManager

class OaidManager private constructor() : BaseRetrofitManager() {

    val apiService: OaidService = provideService(getOkHttpConfig(AppHolder.getApp().applicationContext), DebugTools.getBuildSource(), OaidService::class.java)

    companion object : SafeLazy<OaidManager>({ OaidManager() })
}
