/*
 * Writes the suspended window payload with no action. Its fourteen values, from pattern through
 * game_name, go into the JsonBuilder in constructor order, and position is the only Int.
 */
package app.analytics

import app.json2.JsonBuilder

private class SuspendedWindowNoActionJson(
    private val pattern: String,
    private val location: String,
    private val bottomTab: String,
    private val multiTabId: String,
    private val multiTabName: String,
    private val position: Int,
    private val tabContent: String,
    private val customPageId: String,
    private val customPageName: String,
    private val linkId: String,
    private val linkType: String,
    private val linkText: String,
    private val gameId: String,
    private val gameName: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        // Apart from the absent action key, the keys and their order match SuspendedWindowJson,
        // including the suspended_window_pattern name for pattern.
        json.put("suspended_window_pattern", pattern)
        json.put("location", location)
        json.put("bottom_tab", bottomTab)
        // multiTabId and multiTabName map to the several_tab_page_id and several_tab_page_name
        // keys.
        json.put("several_tab_page_id", multiTabId)
        json.put("several_tab_page_name", multiTabName)
        json.put("position", position)
        json.put("tab_content", tabContent)
        json.put("custom_page_id", customPageId)
        json.put("custom_page_name", customPageName)
        json.put("link_id", linkId)
        json.put("link_type", linkType)
        json.put("link_text", linkText)
        json.put("game_id", gameId)
        json.put("game_name", gameName)
    }
}
