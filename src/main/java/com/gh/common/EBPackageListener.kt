package com.gh.common

import com.gh.gamecenter.common.view.dsbridge.CompletionHandler
import com.gh.gamecenter.eventbus.EBPackage
import app.download3.PackageEventDispatcher
import app.util2.JsonUtils

class EBPackageListener(private val handler: CompletionHandler<Any>) : PackageEventDispatcher.PackageListener {

    override fun onPackageEvent(data: EBPackage) {
        // Each package event goes to the handler as a JSON string via setProgressData, not complete.
        handler.setProgressData(JsonUtils.toJson(data))
    }
}
