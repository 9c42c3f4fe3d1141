package com.gh.common.provider

import android.content.Context
import apk.server.InstallTrackerHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IBrowserInstallHelperProvider

/**
 * ARouter service at "/services/browserInstallHelper", backed by InstallTrackerHolder.
 */
@Route(path = "/services/browserInstallHelper", name = "BrowserInstallHelper暴露服务")
class BrowserInstallHelperProviderImpl : IBrowserInstallHelperProvider {

    override fun needsInstall(): Boolean {
        return InstallTrackerHolder.checkNeedsInstall()
    }

    override fun getInstalled(): Boolean {
        return InstallTrackerHolder.checkInstalled()
    }

    override fun launchInstall() {
        // Opens the settings screen for the SWITCH_INSTALL_SETTING step only; no other install
        // step is reachable from here.
        InstallTrackerHolder.tracker.openSetting(InstallTrackerHolder.InstallStep.SWITCH_INSTALL_SETTING)
    }

    override fun init(context: Context?) {

    }
}
