/*
 * Records a page search and whether it gave a result. Five strings and one Boolean are written to
 * the JsonBuilder, with search_result last.
 */
package app.analytics

import app.json2.JsonBuilder

private class PageSearchResultJson(
    private val pageId: String,
    private val pageName: String,
    private val sourceEntrance: String,
    private val searchContent: String,
    private val searchType: String,
    private val searchResult: Boolean,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("page_id", pageId)
        json.put("page_name", pageName)
        json.put("source_entrance", sourceEntrance)
        json.put("search_content", searchContent)
        json.put("search_type", searchType)
        // search_result is written as a Boolean, not as a string.
        json.put("search_result", searchResult)
    }
}
