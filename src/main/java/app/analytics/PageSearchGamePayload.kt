/*
 * Writes a search event that ended on a game into a JSON builder: the five common search fields,
 * followed by the chosen game's id, name and type.
 */
package app.analytics

import app.json2.JsonBuilder

class PageSearchGamePayload(private val pageId: String,
                            private val pageName: String,
                            private val sourceEntrance: String,
                            private val searchContent: String,
                            private val searchType: String,
                            private val gameId: String,
                            private val gameName: String,
                            private val gameType: String) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("page_id", pageId)
        json.put("page_name", pageName)
        json.put("source_entrance", sourceEntrance)
        json.put("search_content", searchContent)
        json.put("search_type", searchType)

        // The game fields use the same game_id, game_name and game_type keys as the other game
        // payloads.
        json.put("game_id", gameId)
        json.put("game_name", gameName)
        json.put("game_type", gameType)
    }
}
