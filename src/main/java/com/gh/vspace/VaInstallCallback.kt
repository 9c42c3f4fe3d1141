package com.gh.vspace

import app.config.ApiConfig
import callback.ConnectionCallback
import app.config.runOnUiThread
import vspace.VSpaceRemote

internal class VaInstallCallback(private val autoLaunch: Boolean) : ConnectionCallback {

    /**
     * Resets install state after the connection ends; paths queued as legacy installs are dropped
     * from the pending set.
     */
    override fun onDisconnected(code: Int) {
        VHelper.spaceReady = false
        VHelper.pendingPackageSet.removeAll(VHelper.launchedPackageSet)
        VHelper.launchedPackageSet.clear()
        VSpaceRemote.getInstance().reset()
        // Runs once until onConnected clears silentMode: a waiting launch restarts silently,
        // otherwise boot is marked done.
        if (!VHelper.silentMode) {
            VHelper.silentMode = true
            if (VHelper.pendingActions.isNotEmpty()) {
                VHelper.launchVSpace(silentMode = true)
            } else {
                VHelper.bootDone = true
            }
        }
    }

    override fun onFailed(code: Int) {
        VHelper.installCount += 1
        // Every third failure, e.g. counts 3, 6, 9, shows the config message.
        if (VHelper.installCount % 3 == 0) {
            ApiConfig.getVSetting()?.va.let(::ShowConfigMessageAction).runOnUiThread()
        }
    }

    override fun onConnected() {
        VHelper.installCount = 0
        VHelper.bootDone = false
        VHelper.silentMode = false
        VHelper.onVSpaceConnected(autoLaunch)
    }
}
