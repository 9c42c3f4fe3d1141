/*
 * Writes a game's id, name and type into a JsonBuilder under game_id, game_name and game_type.
 */
package app.analytics

import app.json2.JsonBuilder

private class GameInfoJson2(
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
