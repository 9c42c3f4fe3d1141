/*
 * Writes a click on a recommended item into a JSON builder: its location, type and text, the tab
 * and custom page it sat in, the link it opened, the game and the button type. Position is the
 * only optional field; every other field is always written.
 */
package app.analytics

import app.json2.JsonBuilder

class RecommendClickPayload(
    private val location: String,
    private val recommendType: String,
    private val text: String,
    private val bottomTab: String,
    private val multiTabName: String,
    private val multiTabId: String,
    private val position: Int?,
    private val tabContent: String,
    private val customPageName: String,
    private val customPageId: String,
    private val linkText: String,
    private val linkType: String,
    private val linkId: String,
    private val gameId: String,
    private val gameName: String,
    private val buttonType: String) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.put("location", location)
        json.put("recommend_type", recommendType)
        json.put("text", text)
        json.put("bottom_tab", bottomTab)
        json.put("several_tab_page_name", multiTabName)
        json.put("several_tab_page_id", multiTabId)
        // -1 means no position; null is still written
        if (position!=-1) json.put("position", position)
        json.put("tab_content", tabContent)
        json.put("custom_page_name", customPageName)
        json.put("custom_page_id", customPageId)
        json.put("link_text", linkText)
        json.put("link_type", linkType)
        json.put("link_id", linkId)
        json.put("game_id", gameId)
        json.put("game_name", gameName)
        json.put("button_type", buttonType)
    }
}
