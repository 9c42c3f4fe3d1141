package com.gh.common.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.ITimeUtilProvider
import app.time.ServerClock

@Route(
    name = "TimeUtil暴露服务",
    path = "/services/timeUtil"
)
class TimeUtilProviderImpl : ITimeUtilProvider {
    override fun init(context: Context?) {

    }

    override fun getServerTime(): Long {
        return ServerClock.getServerTimeMillis()
    }

    /**
     * Returns ServerClock.getServerTimeSeconds(), the same value source as getServerTime but in
     * seconds, despite the method name.
     */
    override fun getTimeZoneOffset(): Int {
        return ServerClock.getServerTimeSeconds()
    }
}
