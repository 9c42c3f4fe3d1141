/*
 * Removes a game and its records. Legacy games are removed through VSpaceRemote and the
 * installed-games info reloaded; for other games the isPluginRunning result gates the cleanup. On
 * true, install records are synced, the game's database row deleted and entities reloaded.
 */
package com.gh.vspace

import android.database.sqlite.SQLiteFullException
import app.util2.ToastUtils
import vspace.VSpaceRemote

internal class UninstallGameAction(private val isLegacyGame: Boolean, private val packageName: String) : Function0<Unit> {
    override fun invoke() {
        try {
            val nullable = if (isLegacyGame) {
                VSpaceRemote.getInstance().removeGame(packageName)
            } else {
                VHelper.vaProvider.isPluginRunning(packageName)
            }
            if (nullable) {
                if (isLegacyGame) {
                    VHelper.reloadInstalledGamesInfo()
                }
                VHelper.syncInstallRecords(packageName)
                try {
                    VHelper.vGameDao.deleteByPackageName(packageName)
                    VHelper.reloadVGameEntities()
                } catch (ignore: SQLiteFullException) {
                    ignore.printStackTrace()
                }
            }
        } catch (e: Exception) {
            ToastUtils.showToast(e.localizedMessage ?: "")
        }
    }
}
