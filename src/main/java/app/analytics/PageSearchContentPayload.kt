/*
 * Writes a search event that ended on a content item into a JSON builder passed to invoke: the
 * page and entrance, the query text and search type, then the chosen content's id and name.
 */
package app.analytics

import app.json2.JsonBuilder

class PageSearchContentPayload(private val pageId: String,
                               private val pageName: String,
                               private val sourceEntrance: String,
                               private val searchContent: String,
                               private val searchType: String,
                               private val contentId: String,
                               private val contentName: String) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("page_id", pageId)
        json.put("page_name", pageName)
        json.put("source_entrance", sourceEntrance)
        json.put("search_content", searchContent)
        json.put("search_type", searchType)

        // The content fields come after the same five search fields that the other PageSearch
        // payloads write.
        json.put("content_id", contentId)
        json.put("content_name", contentName)
    }
}
