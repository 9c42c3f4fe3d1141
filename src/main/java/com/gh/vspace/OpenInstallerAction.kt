/*
 * Starts the installer activity that VSpaceRemote builds from a package file path and package
 * name; InstallGameTask posts it to the UI thread.
 */
package com.gh.vspace

import android.content.Context
import download2.DownloadEntity
import vspace.VSpaceRemote

internal class OpenInstallerAction(private val context: Context, private val path: String,
                          private val downloadEntity: DownloadEntity) : Function0<Unit> {
    override fun invoke() {
        context.startActivity(VSpaceRemote.createInstallIntent(context, path, downloadEntity.packageName))
    }
}
