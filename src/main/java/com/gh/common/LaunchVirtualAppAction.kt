/*
 * Wraps VHelper.launchVGame as a no-argument function, used as InstallOrLaunchAction's install
 * callback.
 */
package com.gh.common

import android.app.Application
import com.gh.vspace.VHelper

class LaunchVirtualAppAction(private val context: Application, private val packageName: String) : () -> Unit {

    override fun invoke() {
        VHelper.launchVGame(context, packageName)
    }
}
