/*
 * Describes a click inside a game column as a function over a JSON builder: calling it writes the
 * navigation context (bottom tab, multi-tab page, custom page), the column, the game and the
 * search text under snake_case keys. Position is the only conditional field.
 */
package app.analytics

import app.json2.JsonBuilder

class GameColumnClickPayload(
    private val bottomTab : String,
    private val multiTabId : String,
    private val multiTabName : String,
    private val tabContent : String,
    private val position : Int,
    private val customPageId : String,
    private val customPageName : String,
    private val gameColumnId : String,
    private val gameColumnName : String,
    private val location : String,
    private val columnPattern: String,
    private val searchContent : String,
    private val gameId : String,
    private val gameName : String
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("bottom_tab", bottomTab)
        // The multiTab fields go out under the several_tab_page_* keys, not multi_tab_*.
        json.put("several_tab_page_id", multiTabId)
        json.put("several_tab_page_name", multiTabName)
        json.put("tab_content", tabContent)
        // -1 means no position, so the key is left out
        if (position != -1) json.put("position", position)
        json.put("custom_page_id", customPageId)
        json.put("custom_page_name", customPageName)
        json.put("game_column_id", gameColumnId)
        json.put("game_column_name", gameColumnName)
        json.put("location", location)
        json.put("column_pattern", columnPattern)
        json.put("search_content", searchContent)
        json.put("game_id", gameId)
        json.put("game_name", gameName)
    }
}
