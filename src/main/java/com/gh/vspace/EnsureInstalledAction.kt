/*
 * Runs the install closure at once when the delegate manager is connected; otherwise it passes the
 * closure to VHelper.launchVSpace with both flags false.
 */
package com.gh.vspace

internal class EnsureInstalledAction(private val installClosure: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        VHelper.delegateManager.run {
            if (isConnected()) {
                installClosure()
            } else {
                VHelper.launchVSpace(false, false, installClosure)
            }
        }
    }
}
