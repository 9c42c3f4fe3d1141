/*
 * Records a search made on a page, together with a content item. Invoking it writes the page, the
 * source entrance, the search text and the search type, followed by content_id and content_name.
 */
package app.analytics

import app.json2.JsonBuilder

private class PageSearchContentJson(
    private val pageId: String,
    private val pageName: String,
    private val sourceEntrance: String,
    private val searchContent: String,
    private val searchType: String,
    private val contentId: String,
    private val contentName: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("page_id", pageId)
        json.put("page_name", pageName)
        json.put("source_entrance", sourceEntrance)
        json.put("search_content", searchContent)
        json.put("search_type", searchType)
        json.put("content_id", contentId)
        json.put("content_name", contentName)
    }
}
