/*
 * Carries ten tab-context fields: text, bottom tab, several-tab page, position, tab content,
 * custom page and game. It puts them into a JsonBuilder in declaration order whenever it is called
 * as a (JsonBuilder) -> Unit.
 */
package app.analytics

import app.json2.JsonBuilder

class TabContentDetailJson(
    private val text: String,
    private val bottomTab: String,
    private val multiTabId: String,
    private val multiTabName: String,
    private val position: Int,
    private val tabContent: String,
    private val customPageId: String,
    private val customPageName: String,
    private val gameId: String,
    private val gameName: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("text", text)
        json.put("bottom_tab", bottomTab)
        // multiTabId and multiTabName are written under the several_tab_page_* keys, not under
        // keys matching their property names.
        json.put("several_tab_page_id", multiTabId)
        json.put("several_tab_page_name", multiTabName)
        json.put("position", position)
        json.put("tab_content", tabContent)
        json.put("custom_page_id", customPageId)
        json.put("custom_page_name", customPageName)
        json.put("game_id", gameId)
        json.put("game_name", gameName)
    }
}
