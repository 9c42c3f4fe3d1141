/*
 * Records a search box event: calling the object with a JSON builder writes the page, the entrance
 * it came from, the tab and custom page context, and the box's pattern, all unconditionally.
 */
package app.analytics

import app.json2.JsonBuilder

class PageSearchBoxPayload(
    private val pageId: String,
    private val pageName: String,
    private val sourceEntrance: String,
    private val bottomTab: String,
    private val multiTabId: String,
    private val multiTabName: String,
    private val customPageId: String,
    private val customPageName: String,
    private val searchBoxPattern: String

) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("page_id", pageId)
        json.put("page_name", pageName)
        json.put("source_entrance", sourceEntrance)
        json.put("bottom_tab", bottomTab)
        // The multiTab values use the several_tab_page_* keys.
        json.put("several_tab_page_id", multiTabId)
        json.put("several_tab_page_name", multiTabName)
        json.put("custom_page_id", customPageId)
        json.put("custom_page_name", customPageName)
        json.put("search_box_pattern", searchBoxPattern)
    }
}
