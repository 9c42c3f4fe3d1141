/*
 * Captures the context of a button click and writes it into a JsonBuilder when the instance is
 * called as a (JsonBuilder) -> Unit. The context covers its text, location, tab and custom page,
 * game and link target. The builder comes from the caller and is not stored by the instance.
 */
package app.analytics

import app.json2.JsonBuilder

class ButtonClickJson(
    private val text: String,
    private val location: String,
    private val bottomTab: String,
    private val multiTabId: String,
    private val multiTabName: String,
    private val position: Int,
    private val tabContent: String,
    private val customPageId: String,
    private val customPageName: String,
    private val gameId: String,
    private val gameName: String,
    private val linkType: String,
    private val linkId: String,
    private val linkText: String,
    private val buttonType: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("text", text)
        json.put("location", location)
        json.put("bottom_tab", bottomTab)
        // The multiTab pair is emitted under the several_tab_page_* keys, so the property names
        // and the JSON keys differ here.
        json.put("several_tab_page_id", multiTabId)
        json.put("several_tab_page_name", multiTabName)
        // position is the one Int field and is passed to put as a number rather than a string.
        json.put("position", position)
        json.put("tab_content", tabContent)
        json.put("custom_page_id", customPageId)
        json.put("custom_page_name", customPageName)
        json.put("game_id", gameId)
        json.put("game_name", gameName)
        json.put("link_type", linkType)
        json.put("link_id", linkId)
        json.put("link_text", linkText)
        json.put("button_type", buttonType)
    }
}
