/*
 * Adds content_type and download_task_status to the six game download fields. Invoking the object
 * writes all eight strings into the JsonBuilder in constructor order.
 */
package app.analytics

import app.json2.JsonBuilder

private class GameDownloadTaskJson(
    private val gameId: String,
    private val gameName: String,
    private val gameSchemaType: String,
    private val downloadStatus: String,
    private val gameType: String,
    private val downloadType: String,
    private val contentType: String,
    private val downloadTaskStatus: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("game_id", gameId)
        json.put("game_name", gameName)
        json.put("game_schema_type", gameSchemaType)
        json.put("download_status", downloadStatus)
        json.put("game_type", gameType)
        json.put("download_type", downloadType)
        // Apart from these last two keys, GameDownloadJson writes the same keys in the same order.
        json.put("content_type", contentType)
        json.put("download_task_status", downloadTaskStatus)
    }
}
