package com.gh.vspace

import app.config.ApiConfig
import connection.ConnectionCallback
import app.config.runOnUiThread
import vspace.VSpaceRemote

internal class VaInstallCallback(private val autoLaunch: Boolean) : ConnectionCallback {

    /**
     * Resets install state after the connection ends; paths queued as legacy installs are dropped
     * from the pending set.
     */
    override fun onCompleted(errorCode: Int) {
        VHelper.spaceReady = false
        VHelper.pendingPackages.removeAll(VHelper.mLegacyInstallingVaPathSet)
        VHelper.mLegacyInstallingVaPathSet.clear()
        VSpaceRemote.getInstance().reset()
        // Runs once until onFailed clears silentMode: a waiting launch restarts silently,
        // otherwise boot is marked done.
        if (!VHelper.silentMode) {
            VHelper.silentMode = true
            if (VHelper.hasPendingLaunch) {
                VHelper.launchVSpace(silent = true)
            } else {
                VHelper.bootDone = true
            }
        }
    }

    override fun onInstalled(statusCode: Int) {
        VHelper.installCount += 1
        // Every third install, e.g. counts 3, 6, 9, shows the config message.
        if (VHelper.installCount % 3 == 0) {
            ApiConfig.getVSetting()?.archVariants.let(::ShowConfigMessageAction).runOnUiThread()
        }
    }

    override fun onFailed() {
        VHelper.installCount = 0
        VHelper.bootDone = false
        VHelper.silentMode = false
        VHelper.activateSpace(autoLaunch)
    }
}
