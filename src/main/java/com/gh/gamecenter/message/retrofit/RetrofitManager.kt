/*
 * Builds two ApiService clients that share one OkHttp configuration made from the application
 * context; provideService receives the flavor name for api and the build source for newApi.
 */
package com.gh.gamecenter.message.retrofit

import app.analytics.DebugTools
import app.config.AppHolder
import app.util2.SafeLazy
import com.gh.gamecenter.common.retrofit.BaseRetrofitManager

class RetrofitManager private constructor() : BaseRetrofitManager() {
    val api: ApiService
    val newApi: ApiService

    init {
        val context = AppHolder.getApp().applicationContext
        val okHttpConfig = getOkHttpConfig(context, 0, 2)
        api = provideService(okHttpConfig, DebugTools.getFlavorName(), ApiService::class.java)
        newApi = provideService(okHttpConfig, DebugTools.getBuildSource(), ApiService::class.java)
    }

    /**
     * The constructor is private, so instances come only through this SafeLazy companion.
     */
    companion object : SafeLazy<RetrofitManager>(::RetrofitManager)

}
