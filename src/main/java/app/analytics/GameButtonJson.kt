/*
 * Adds the three game identity fields plus the name of the pressed button to the JsonBuilder it is
 * called with.
 */
package app.analytics

import app.json2.JsonBuilder

class GameButtonJson(
    private val gameId: String,
    private val gameName: String,
    private val gameType: String,
    private val buttonName: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("game_id", gameId)
        json.put("game_name", gameName)
        json.put("game_type", gameType)
        json.put("button_name", buttonName)
    }
}
