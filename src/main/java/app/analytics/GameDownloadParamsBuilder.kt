/*
 * Writes the same six keys as DownloadGameParamsBuilder, but its constructor takes gameId and
 * gameName first. Positional arguments therefore are not interchangeable between the two classes.
 */
package app.analytics

import app.json2.JsonBuilder

class GameDownloadParamsBuilder(
    private val gameId: String,
    private val gameName: String,
    private val gameSchemaType: String,
    private val downloadStatus: String,
    private val gameType: String,
    private val downloadType: String
) : (JsonBuilder) -> Unit {

    /**
     * Put order follows this class's constructor order, not the other builders'.
     */
    override fun invoke(builder: JsonBuilder) {
        builder.put("game_id", gameId)
        builder.put("game_name", gameName)
        builder.put("game_schema_type", gameSchemaType)
        builder.put("download_status", downloadStatus)
        builder.put("game_type", gameType)
        builder.put("download_type", downloadType)
    }
}
