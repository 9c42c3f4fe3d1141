package app.analytics

import app.json2.JsonBuilder

/**
 * @param gameId 游戏ID
 * @param gameName 游戏名称
 * @param gameType 游戏类型
 */
class GameInfoPayload(
    private val gameId: String,
    private val gameName: String,
    private val gameType: String
) : (JsonBuilder) -> Unit {
    /**
     * Writes the three game keys; other payloads write the same game_id, game_name and game_type
     * keys.
     */
    override fun invoke(json: JsonBuilder) {
        json.put("game_id", gameId)
        json.put("game_name", gameName)
        json.put("game_type", gameType)
    }

}
