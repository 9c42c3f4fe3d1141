/*
 * Exposes DorsaniaUtils as an ARouter service, turning its status request callback into two
 * optional lambdas that the caller may leave null.
 */
package com.gh.common.provider

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IDorsaniaUtilsProvider

import app.analytics3.DorsaniaUtils

/**
 * [DorsaniaUtils] 暴露服务
 */
@Route(path = "/services/dorsaniaUtils", name = "DorsaniaUtils暴露服务")
class DorsaniaUtilsProviderImpl : IDorsaniaUtilsProvider {
    override fun init(context: Context?) {}

    override fun receiveDorsania(ids: String, onSuccess: ((Any) -> Unit)?, onFailure: (() -> Unit)?) {
        DorsaniaUtils.requestDorsaniaStatus(ids, object : DorsaniaUtils.ResultCallback {
            override fun onSuccess(data: Any) {
                onSuccess?.invoke(data)
            }

            // The error is dropped, because onFailure takes no argument, so callers learn only
            // that the request failed and not why.
            override fun onError(error: Throwable?) {
                onFailure?.invoke()
            }
        })
    }
}
