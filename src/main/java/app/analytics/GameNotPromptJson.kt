/*
 * Packs a game's identity, the button pressed, whether prompting is turned off and the link
 * target. It puts these eight values into a JsonBuilder whenever it is invoked.
 */
package app.analytics

import app.json2.JsonBuilder

class GameNotPromptJson(
    private val gameId: String,
    private val gameName: String,
    private val gameType: String,
    private val buttonName: String,
    private val isIgnored: Boolean,
    private val linkText: String,
    private val linkType: String,
    private val linkId: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("game_id", gameId)
        json.put("game_name", gameName)
        json.put("game_type", gameType)
        json.put("button_name", buttonName)
        // The isIgnored boolean goes out as is_not_prompt.
        json.put("is_not_prompt", isIgnored)
        json.put("link_text", linkText)
        json.put("link_type", linkType)
        json.put("link_id", linkId)
    }
}
