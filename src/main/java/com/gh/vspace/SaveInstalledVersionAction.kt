/*
 * Loads the plugin at the path and hands the package name and load result code to runPackageTask.
 */
package com.gh.vspace

internal class SaveInstalledVersionAction(private val packageName: String, private val path: String) : Function0<Unit> {
    override fun invoke() {
        VHelper.runPackageTask(packageName, VHelper.vaProvider.loadPluginInfo(path).code)
    }
}
