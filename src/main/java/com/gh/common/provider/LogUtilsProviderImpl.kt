package com.gh.common.provider

import android.content.Context
import app.analytics3.EventReporter
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.ILogUtilsProvider

/**
 * Login steps reported for other modules: the step, the login type and the entrance.
 */
@Route(path = "/services/logUtils", name = "LogUtils暴露服务")
class LogUtilsProviderImpl : ILogUtilsProvider {

    override fun init(context: Context?) {
    }

    override fun logEvent(collection: String, url: String, key: String) {
        EventReporter.reportLoginStep(collection, url, key)
    }
}
