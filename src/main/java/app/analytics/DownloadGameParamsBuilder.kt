/*
 * Writes six download and game string fields into a JsonBuilder under fixed snake_case keys, one
 * put per constructor value.
 */
package app.analytics

import app.json2.JsonBuilder

class DownloadGameParamsBuilder(
    private val downloadType: String,
    private val downloadStatus: String,
    private val gameSchemaType: String,
    private val gameType: String,
    private val gameId: String,
    private val gameName: String
) : (JsonBuilder) -> Unit {

    /**
     * The keys put here match the constructor parameters one to one.
     */
    override fun invoke(builder: JsonBuilder) {
        builder.put("download_type", downloadType)
        builder.put("download_status", downloadStatus)
        builder.put("game_schema_type", gameSchemaType)
        builder.put("game_type", gameType)
        builder.put("game_id", gameId)
        builder.put("game_name", gameName)
    }
}
