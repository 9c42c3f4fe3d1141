/*
 * Pushes the account's login state into the plugin through a content provider. On login it inserts
 * user values built from the access token, name and icon; on logout it deletes everything at the
 * same URI, with no selection.
 */
package com.gh.vspace

import android.net.Uri
import app.platform.SentryReporter
import app.user.AccountManager
import com.fenrovio.assistant.HaloApp

internal class SyncLoginStateAction(private val isLogin: Boolean) : Function0<Unit> {
    override fun invoke() {
        if (isLogin) {
            val token = AccountManager.getInstance().accessToken
            val name = AccountManager.getInstance().userInfo?.name
            val icon = AccountManager.getInstance().userInfo?.icon
            // With no token, nothing is inserted; a Sentry event carrying the game id is sent
            // instead.
            if (token == null) {
                SentryReporter.sendSentryEvent("LAUNCH_SUCCESS_BUT_TOKEN_EMPTY", "gid", HaloApp.getInstance().gameId)
                return
            }
            // The provider URI is built from getPluginVersion(); name and icon may be null.
            HaloApp.getInstance().contentResolver.insert(Uri.parse(VHelper.vaProvider.getPluginVersion()), VHelper.vaProvider.createUserValues(token, name, icon))
        } else {
            HaloApp.getInstance().contentResolver.delete(Uri.parse(VHelper.vaProvider.getPluginVersion()), null, null)
        }
    }

}
