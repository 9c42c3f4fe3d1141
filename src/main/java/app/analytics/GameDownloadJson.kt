/*
 * Describes a game download. Invoking it writes six strings into the JsonBuilder under snake_case
 * keys: the game's id and name, schema type, download status, game type and download type.
 */
package app.analytics

import app.json2.JsonBuilder

private class GameDownloadJson(
    private val gameId: String,
    private val gameName: String,
    private val gameSchemaType: String,
    private val downloadStatus: String,
    private val gameType: String,
    private val downloadType: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("game_id", gameId)
        json.put("game_name", gameName)
        json.put("game_schema_type", gameSchemaType)
        json.put("download_status", downloadStatus)
        json.put("game_type", gameType)
        json.put("download_type", downloadType)
    }
}
