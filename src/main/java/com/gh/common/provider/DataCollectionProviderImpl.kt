/*
 * ARouter service at /services/dataCollection that forwards event logging to TrackingEvents.
 */
package com.gh.common.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.feature.provider.IDataCollectionProvider
import app.analytics3.TrackingEvents

@Route(path = "/services/dataCollection", name = "DataCollectionUtils暴露服务")
class DataCollectionProviderImpl : IDataCollectionProvider{

    override fun init(context: Context?) {
    }

    /**
     * logEvent reports a concern event and logEvents reports an item click. Both spread the vararg
     * strings unchanged, so their order and count are the callee's contract.
     */
    override fun logEvent(context: Context, vararg args: String) {
        TrackingEvents.reportConcern(context, *args)
    }

    override fun logEvents(context: Context, vararg args: String) {
        TrackingEvents.reportItemClick(context, *args)
    }


}
