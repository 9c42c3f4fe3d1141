/*
 * Answers browser-install questions from InstallTrackerHolder and reports one tracking event,
 * keeping no state of its own.
 */
package com.gh.common.provider

import android.content.Context
import apk.server.InstallTrackerHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IBrowserInstallHelperProvider

@Route(path = "/services/browserInstallHelper", name = "BrowserInstallHelper暴露服务")
class BrowserInstallHelperProviderImpl : IBrowserInstallHelperProvider {

    /**
     * Inverts the holder's flag, so needsInstall is true exactly when isBrowserInstallEnabled() is
     * false.
     */
    override fun needsInstall(): Boolean {
        return !InstallTrackerHolder.isBrowserInstallEnabled()
    }

    override fun isInstalled(): Boolean {
        return InstallTrackerHolder.hasBrowser()
    }

    override fun launchInstall() {
        // The caller opens the install method screen; this reports the SWITCH_INSTALL_SETTING step.
        InstallTrackerHolder.track(InstallTrackerHolder.Event.SWITCH_INSTALL_SETTING)
    }

    override fun init(context: Context?) {

    }
}
