/*
 * Writes a game's id, name and type into a JsonBuilder under fixed keys.
 */
package app.analytics

import app.json2.JsonBuilder

class GameParamsBuilder(
    private val gameId: String,
    private val gameName: String,
    private val gameType: String
) : (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {
        builder.put("game_id", gameId)
        builder.put("game_name", gameName)
        builder.put("game_type", gameType)
    }
}
