/*
 * Fills a JSON builder with game name, game id and install time for the GameInstallComplete event
 * logged by InstallGameAction.
 */
package com.gh.vspace

import app.json2.JsonBuilder
import download2.DownloadEntity

class InstallCompleteJson(
        private val downloadEntity: DownloadEntity,
        private val gameId: String,
        private val timeCost: Long
) : Function1<JsonBuilder, Unit> {

    override fun invoke(builder: JsonBuilder) {
        builder.put("game_name", downloadEntity.name)
        builder.put("game_id", gameId)
        // Whole seconds as a string, e.g. 12 for a 12,400 ms install.
        builder.put("install_time", timeCost.toString())
    }
}
