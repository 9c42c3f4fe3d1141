/*
 * Builds three Retrofit services once, from one OkHttp config taken from the application context:
 * two ApiService instances with different second arguments to provideService, and one
 * WGameCPMApiService. The private constructor leaves the SafeLazy companion as the only way to get
 * the instance.
 */
package com.gh.gamecenter.feature.retrofit

import app.analytics.DebugTools
import app.config.ApiConfig
import app.config.AppHolder
import app.util2.SafeLazy
import com.gh.gamecenter.common.retrofit.BaseRetrofitManager

class RetrofitManager private constructor() : BaseRetrofitManager() {

    companion object : SafeLazy<RetrofitManager>({ RetrofitManager() })

    val api: ApiService

    val newApi: ApiService

    val wGameCPMApiService: WGameCPMApiService

    init {

        // One config object is passed to all three provideService calls.
        val config = getOkHttpConfig(AppHolder.getApp().applicationContext)
        api = provideService(config, DebugTools.getFlavorName(), ApiService::class.java)
        newApi = provideService(config, DebugTools.getBuildSource(), ApiService::class.java)
        wGameCPMApiService = provideService(config, ApiConfig.WGAME_CPM_URL, WGameCPMApiService::class.java)
    }
}
