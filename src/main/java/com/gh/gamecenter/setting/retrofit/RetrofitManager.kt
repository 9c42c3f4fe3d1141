/*
 * Single shared holder that builds the ApiService once from the app-wide OkHttp config and the
 * build flavor name.
 */
package com.gh.gamecenter.setting.retrofit

import app.analytics.DebugTools
import app.config.AppHolder
import app.util2.SafeLazy
import com.gh.gamecenter.common.retrofit.BaseRetrofitManager

class RetrofitManager private constructor() : BaseRetrofitManager() {

    /**
     * Instances come only through this companion, which hands the private constructor to SafeLazy.
     */
    companion object : SafeLazy<RetrofitManager>(::RetrofitManager)

    val api: ApiService

    init {
        val okHttpConfig = getOkHttpConfig(AppHolder.getApp().applicationContext)
        api = provideService(okHttpConfig, DebugTools.getFlavorName(), ApiService::class.java)
    }
}
