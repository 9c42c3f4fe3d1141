/*
 * A (JsonBuilder) -> Unit that adds the three game identity strings to the builder passed in, one
 * put per field.
 */
package app.analytics

import app.json2.JsonBuilder

class GameInfoJson(
    private val gameId: String,
    private val gameName: String,
    private val gameType: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("game_id", gameId)
        json.put("game_name", gameName)
        json.put("game_type", gameType)
    }
}
