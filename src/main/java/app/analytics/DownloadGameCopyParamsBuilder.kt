/*
 * Writes six download and game string fields into a JsonBuilder. It uses the same keys, in the
 * same order and with the same constructor order, as DownloadGameParamsBuilder.
 */
package app.analytics

import app.json2.JsonBuilder

class DownloadGameCopyParamsBuilder(
    private val downloadType: String,
    private val downloadStatus: String,
    private val gameSchemaType: String,
    private val gameType: String,
    private val gameId: String,
    private val gameName: String
) : (JsonBuilder) -> Unit {

    /**
     * Values are written as given, with no checks for blank strings.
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
