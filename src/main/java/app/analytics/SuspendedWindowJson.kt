/*
 * Describes a suspended window event. Invoking it writes fifteen values into the JsonBuilder in
 * constructor order: pattern, action, location, tab and page context, position, link details and
 * game. position is the only Int, and all the other values are Strings.
 */
package app.analytics

import app.json2.JsonBuilder

private class SuspendedWindowJson(
    private val pattern: String,
    private val action: String,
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
        // Key names differ from field names here: pattern is written as suspended_window_pattern.
        json.put("suspended_window_pattern", pattern)
        json.put("action", action)
        json.put("location", location)
        json.put("bottom_tab", bottomTab)
        // multiTabId and multiTabName are written under the several_tab_page_id and
        // several_tab_page_name keys.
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
