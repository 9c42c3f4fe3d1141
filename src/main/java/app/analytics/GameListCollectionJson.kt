/*
 * Builds the analytics payload for a game list collection. The fixed location, collection, tab,
 * custom page and pattern fields are written first. Then every entry of otherParams is added with
 * its own key and its value, which may be null.
 */
package app.analytics

import app.json2.JsonBuilder

class GameListCollectionJson(
    private val location: String,
    private val gameListCollectionId: String,
    private val gameListCollectionName: String,
    private val text: String,
    private val bottomTab: String,
    private val multiTabId: String,
    private val multiTabName: String,
    private val position: Int,
    private val tabContent: String,
    private val customPageId: String,
    private val customPageName: String,
    private val gameCollectPattern: String,
    private val otherParams: HashMap<String, Any?>,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("location", location)
        json.put("game_list_collection_id", gameListCollectionId)
        json.put("game_list_collection_name", gameListCollectionName)
        json.put("text", text)
        json.put("bottom_tab", bottomTab)
        // The multiTab pair goes out under the several_tab_page_* keys.
        json.put("several_tab_page_id", multiTabId)
        json.put("several_tab_page_name", multiTabName)
        json.put("position", position)
        json.put("tab_content", tabContent)
        json.put("custom_page_id", customPageId)
        json.put("custom_page_name", customPageName)
        json.put("game_collect_pattern", gameCollectPattern)
        // extra parameters are appended after the fixed ones
        for ((k, v) in otherParams) {
            // Entries follow HashMap iteration order, not insertion order. A key equal to a fixed
            // one reaches the builder after the fixed value. An empty map leaves just the twelve
            // fixed fields.
            json.put(k, v)
        }
    }
}
