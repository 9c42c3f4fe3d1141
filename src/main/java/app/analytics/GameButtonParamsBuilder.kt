/*
 * Writes a button name plus the game's id, name and type into a JsonBuilder.
 */
package app.analytics

import app.json2.JsonBuilder

class GameButtonParamsBuilder(
    private val buttonName: String,
    private val gameId: String,
    private val gameName: String,
    private val gameType: String
) : (JsonBuilder) -> Unit {

    /**
     * Four puts, one per constructor value, each under a fixed key.
     */
    override fun invoke(builder: JsonBuilder) {
        builder.put("button_name", buttonName)
        builder.put("game_id", gameId)
        builder.put("game_name", gameName)
        builder.put("game_type", gameType)
    }
}
