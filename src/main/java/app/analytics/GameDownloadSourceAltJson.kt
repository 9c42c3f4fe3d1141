/*
 * Writes a game download event that starts with its source. Seven strings go into the JsonBuilder
 * with source first and game_id and game_name last, one key for each constructor parameter.
 */
package app.analytics

import app.json2.JsonBuilder

private class GameDownloadSourceAltJson(
    private val source: String,
    private val downloadType: String,
    private val downloadStatus: String,
    private val gameSchemaType: String,
    private val gameType: String,
    private val gameId: String,
    private val gameName: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("source", source)
        json.put("download_type", downloadType)
        json.put("download_status", downloadStatus)
        json.put("game_schema_type", gameSchemaType)
        json.put("game_type", gameType)
        json.put("game_id", gameId)
        json.put("game_name", gameName)
    }
}
