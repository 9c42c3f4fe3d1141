/*
 * Writes a search event together with whether it found anything: the five common search fields
 * plus the Boolean search_result, into a JSON builder.
 */
package app.analytics

import app.json2.JsonBuilder

class SearchResultPayload(
    private val pageId: String,
    private val pageName: String,
    private val sourceEntrance: String,
    private val searchContent: String,
    private val searchType: String,
    private val searchResult: Boolean
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("page_id", pageId)
        json.put("page_name", pageName)
        json.put("source_entrance", sourceEntrance)
        json.put("search_content", searchContent)
        json.put("search_type", searchType)
        // searchResult is non-null, so this key is always present.
        json.put("search_result", searchResult)
    }
}
