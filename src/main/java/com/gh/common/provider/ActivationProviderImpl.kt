/*
 * Registers an ARouter service that forwards activate straight to
 * ActivationReporter.sendActivatedInfo. It keeps no state, and init does nothing, so no setup is
 * needed before calling it.
 */
package com.gh.common.provider

import android.content.Context
import app.analytics3.ActivationReporter
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IActivationProvider

@Route(path = "/services/activation", name = "ActivationHelper暴露服务")
class ActivationProviderImpl : IActivationProvider {

    override fun activate() {
        ActivationReporter.sendActivatedInfo()
    }

    override fun init(context: Context?) {

    }
}
