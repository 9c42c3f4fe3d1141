/*
 * Writes a link click inside a tab page into a JSON builder: the navigation context, the link's
 * type, id and text, the game column and game it belongs to, its location and pattern, and the
 * button type. Position is the only optional field; the other seventeen are always written.
 */
package app.analytics

import app.json2.JsonBuilder

class TabLinkClickPayload(
    private val bottomTab : String,
    private val multiTabId : String,
    private val multiTabName : String,
    private val tabContent : String,
    private val position : Int,
    private val customPageId : String,
    private val customPageName : String,
    private val linkType : String,
    private val linkId : String,
    private val linkText : String,
    private val gameColumnId : String,
    private val gameColumnName : String,
    private val gameId : String,
    private val gameName : String,
    private val location : String,
    private val columnPattern : String,
    private val text : String,
    private val buttonType: String) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("bottom_tab", bottomTab)
        // The multiTab values go under the several_tab_page_* keys, matching the column and search
        // box payloads.
        json.put("several_tab_page_id", multiTabId)
        json.put("several_tab_page_name", multiTabName)
        json.put("tab_content", tabContent)
        // -1 means no position, so the key is left out
        if (position != -1) json.put("position", position)
        json.put("custom_page_id", customPageId)
        json.put("custom_page_name", customPageName)
        json.put("link_type", linkType)
        json.put("link_id", linkId)
        json.put("link_text", linkText)
        json.put("game_column_id", gameColumnId)
        json.put("game_column_name", gameColumnName)
        json.put("game_id", gameId)
        json.put("game_name", gameName)
        json.put("location", location)
        json.put("column_pattern", columnPattern)
        json.put("text", text)
        json.put("button_type", buttonType)
    }
}
