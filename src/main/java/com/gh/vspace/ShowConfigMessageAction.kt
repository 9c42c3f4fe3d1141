/*
 * Starts a game through GameLauncher with the config's 64-bit package name; a null config or
 * arch64 gives a null package name.
 */
package com.gh.vspace

import com.gh.gamecenter.entity.VSetting
import com.fenrovio.assistant.HaloApp
import app.analytics3.GameLauncher

internal class ShowConfigMessageAction(private val config: VSetting.Va?) : Function0<Unit> {
    override fun invoke() {
        val packageName = config?.arch64?.packageName
        GameLauncher.startGame(HaloApp.getInstance(), packageName = packageName)
    }
}
