/*
 * Writes a search event on a result tab into a JSON builder passed to invoke: the five common
 * search fields plus the tab's content and position.
 */
package app.analytics

import app.json2.JsonBuilder

class PageSearchTabPayload(private val pageId: String,
                           private val pageName: String,
                           private val sourceEntrance: String,
                           private val searchContent: String,
                           private val searchType: String,
                           private val tabContent: String,
                           private val position: Int) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("page_id", pageId)
        json.put("page_name", pageName)
        json.put("source_entrance", sourceEntrance)
        json.put("search_content", searchContent)
        json.put("search_type", searchType)

        json.put("tab_content", tabContent)
        // Unlike the column and link payloads, position is written even when it is -1.
        json.put("position", position)
    }
}
