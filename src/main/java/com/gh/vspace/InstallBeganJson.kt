/*
 * Fills a JSON builder with the game name and id for the GameInstallBegan analytics event logged
 * by InstallGameAction.
 */
package com.gh.vspace

import app.json2.JsonBuilder
import download2.DownloadEntity

internal class InstallBeganJson(
        private val downloadEntity: DownloadEntity,
        private val gameId: String)  : Function1<JsonBuilder, Unit> {

    override fun invoke(builder: JsonBuilder) {
        builder.put("game_name", downloadEntity.name)
        builder.put("game_id", gameId)
    }
}
