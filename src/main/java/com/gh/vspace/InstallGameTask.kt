/*
 * Starts installing a downloaded game, first posting the game launch screen to the UI thread when
 * asked. pendingPackageSet, keyed by file path, stops the same file from being started twice.
 * Legacy games are also put in launchedPackageSet and open the installer activity on the UI
 * thread; other games install through InstallGameAction via dispatch.
 */
package com.gh.vspace

import android.content.Context
import app.config.dispatch
import app.config.runOnUiThread
import app.util2.ToastUtils
import download2.DownloadEntity

internal class InstallGameTask(private val shouldLaunchGameAfterInstallation: Boolean, private val downloadEntity: DownloadEntity,
                      private val isLegacyGame: Boolean, private val context: Context)  : Function0<Unit> {
    override fun invoke() {
        if (shouldLaunchGameAfterInstallation) {
            LaunchGameAction(downloadEntity, context).runOnUiThread()
        }
        val path = downloadEntity.path
        if (path in VHelper.pendingPackageSet) { return }
        try {
            VHelper.pendingPackageSet.add(path)
            if (isLegacyGame) {
                VHelper.launchedPackageSet.add(path)
                OpenInstallerAction(context, path, downloadEntity).runOnUiThread()
            } else {
                dispatch(f = InstallGameAction(downloadEntity, path))
            }
        } catch (e: Exception) {
            // Only exceptions raised while scheduling are caught here; the path then stays in
            // pendingPackageSet.
            ToastUtils.showToast(e.localizedMessage ?: "")
        }
    }
}
