/*
 * Holds two ApiService clients that share one OkHttp configuration but are built with the flavor
 * name and the build source respectively. The companion is a SafeLazy given the private
 * constructor, which is how the single instance is obtained.
 */
package com.gh.gamecenter.feedback.retrofit

import app.config.AppHolder
import com.gh.gamecenter.common.retrofit.BaseRetrofitManager
import app.analytics.DebugTools
import app.util2.SafeLazy

class RetrofitManager private constructor() : BaseRetrofitManager() {
    val api: ApiService
    val newApi: ApiService

    // API实例
    init {
        // One configuration object is built and shared, so both clients get the same HTTP
        // settings.
        val okHttpConfig = getOkHttpConfig(AppHolder.getApp().applicationContext)
        api = provideService(okHttpConfig, DebugTools.getFlavorName(), ApiService::class.java)
        newApi = provideService(okHttpConfig, DebugTools.getBuildSource(), ApiService::class.java)
    }

    companion object : SafeLazy<RetrofitManager>(::RetrofitManager)
}
