/*
 * Writes a game reminder button event into a JSON builder: the game's identity, the button name
 * and three nullable reminder settings.
 */
package app.analytics

import app.json2.JsonBuilder

class GameRemindPayload(
    private val gameId: String,
    private val gameName: String,
    private val gameType: String,
    private val buttonName: String,
    private val wechatRemind: Boolean?,
    private val messageRemind: Boolean?,
    private val automaticDownload: Boolean?
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("game_id", gameId)
        json.put("game_name", gameName)
        json.put("game_type", gameType)
        json.put("button_name", buttonName)
        // The three reminder flags are Boolean? and are handed to put as they are, with no null
        // check here.
        json.put("wechat_remind", wechatRemind)
        json.put("message_remind", messageRemind)
        json.put("automatic_download", automaticDownload)
    }
}
