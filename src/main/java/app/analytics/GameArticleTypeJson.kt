/*
 * Writes a game's id, name and type, followed by verification type and article type, into a
 * JsonBuilder in that order. It does this each time the instance is called as a (JsonBuilder) ->
 * Unit.
 */
package app.analytics

import app.json2.JsonBuilder

class GameArticleTypeJson(
    private val gameId: String,
    private val gameName: String,
    private val gameType: String,
    private val verificationType: String,
    private val articleType: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("game_id", gameId)
        json.put("game_name", gameName)
        json.put("game_type", gameType)
        json.put("verification_type", verificationType)
        json.put("article_type", articleType)
    }
}
