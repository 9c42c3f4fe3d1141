/*
 * Acts as a function that writes a game button event, the game's id, name and type plus the
 * pressed button's name, into a JSON builder.
 */
package app.analytics

import app.json2.JsonBuilder

class GameButtonPayload(private val gameId: String,
                        private val gameName: String,
                        private val gameType: String,
                        private val buttonName: String) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("game_id", gameId)
        json.put("game_name", gameName)
        json.put("game_type", gameType)
        json.put("button_name", buttonName)
    }
}
