package com.gh.common.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.ITimeUtilProvider
import app.time.ServerClock
import java.util.TimeZone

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
     * Offset of the device's time zone from UTC, in milliseconds, at the server time.
     */
    override fun getTimeZoneOffset(): Int {
        return TimeZone.getDefault().getOffset(ServerClock.getServerTimeMillis())
    }
}
