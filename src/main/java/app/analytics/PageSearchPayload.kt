/*
 * Writes the five base fields of a search event (page id and name, source entrance, query text and
 * search type) into a JSON builder; the other PageSearch payloads repeat these and add their own.
 */
package app.analytics

import app.json2.JsonBuilder

class PageSearchPayload(private val pageId: String,
                        private val pageName: String,
                        private val sourceEntrance: String,
                        private val searchContent: String,
                        private val searchType: String) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("page_id", pageId)
        json.put("page_name", pageName)
        json.put("source_entrance", sourceEntrance)
        json.put("search_content", searchContent)
        json.put("search_type", searchType)
    }
}
