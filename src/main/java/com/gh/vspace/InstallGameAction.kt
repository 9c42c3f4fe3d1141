/*
 * Installs a downloaded game package as a plugin and reports the attempt. It builds host
 * parameters once, sets global params for a began event and logs a began analytics event, then
 * loads the plugin from the package path and reports complete or fail by the result code. Whatever
 * the outcome, the package name and code go to VHelper.runPackageTask.
 */
package com.gh.vspace

import app.analytics.Analytics
import app.json2.json
import com.fenrovio.assistant.HaloApp
import download2.DownloadEntity

internal class InstallGameAction(
        private val downloadEntity: DownloadEntity,
        private val path: String)  : Function0<Unit> {
    override fun invoke() {
        // Host parameters are merged last into each params map below, so a host key with the same
        // name as an event field overwrites that field.
        val hostParams = VHelper.vaProvider.buildHostParams(HaloApp.getInstance().gameId, HaloApp.getInstance().oaid, "5.38.4", HaloApp.getInstance().channel)
        val beginTime = System.currentTimeMillis()
        val gameId = downloadEntity.gameId
        VHelper.vaProvider.setGlobalParams(
                linkedMapOf("event" to "game_install_began",
                        "game_id" to gameId,
                        "package_name" to downloadEntity.packageName)
                        .apply { this.putAll(hostParams) }
        )

        Analytics.logEvent("GameInstallBegan", json(InstallBeganJson(downloadEntity, gameId)))

        val result = VHelper.vaProvider.loadPluginInfo(path)
        // Integer division truncates: 2,999 ms gives 0 and 5,500 ms gives 5.
        val timeCost = (System.currentTimeMillis() - beginTime) / 1000
        // Only code 0 counts as success; the failure branch sends the message and code but logs no
        // analytics event.
        if (result.code == 0) {
            VHelper.vaProvider.setGlobalParams(
                    linkedMapOf("event" to "game_install_complete",
                            "game_id" to gameId,
                            "package_name" to downloadEntity.packageName,
                            "install_time" to timeCost.toString()
                    ).apply { this.putAll(hostParams) }
            )

            Analytics.logEvent("GameInstallComplete", json(InstallCompleteJson(downloadEntity, gameId, timeCost)))
        } else {
            VHelper.vaProvider.setGlobalParams(
                    linkedMapOf("event" to "game_install_fail",
                            "game_id" to downloadEntity.gameId,
                            "package_name" to downloadEntity.packageName,
                            "crash_message" to result.message.toString(),
                            "code" to result.code.toString())
                            .apply { this.putAll(hostParams) }
            )
        }
        // Runs on both branches, so the package task always learns the result code, zero or not.
        VHelper.runPackageTask(downloadEntity.packageName, result.code)
    }

}
