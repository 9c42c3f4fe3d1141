/*
 * ARouter service at /services/dataUtils; flushData calls DeviceRegistrar.uploadCertification with
 * the gameId held by the HaloApp singleton.
 */
package com.gh.common.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IDataUtilsProvider
import com.fenrovio.assistant.HaloApp
import app.analytics3.DeviceRegistrar

@Route(path = "/services/dataUtils", name = "DataUtils暴露服务")
class DataUtilsProviderImpl : IDataUtilsProvider{

    override fun init(context: Context?) {
    }

    override fun flushData() {
        DeviceRegistrar.uploadCertification(HaloApp.getInstance().gameId)
    }

}
