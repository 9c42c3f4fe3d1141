/*
 * Runs as a no-argument function. If VHelper finds the package installed, it starts an install
 * flow whose callback launches the virtual app; otherwise GameLauncher starts the game.
 */
package com.gh.common

import android.app.Application
import com.gh.vspace.VHelper
import app.analytics3.GameLauncher

class InstallOrLaunchAction(private val packageName: String,
                            private val context: Application): () -> Unit {

    override fun invoke() {
        if (VHelper.isPackageInstalledAnywhere(packageName)) {
            VHelper.startInstallWithCallback(context, packageName, null, LaunchVirtualAppAction(context, packageName))
        } else {
            GameLauncher.startGame(context, packageName = packageName)
        }
    }
}
