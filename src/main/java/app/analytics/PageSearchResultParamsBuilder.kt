/*
 * Writes a search's page, entrance, content and type, plus a Boolean outcome, into a JsonBuilder.
 */
package app.analytics

import app.json2.JsonBuilder

class PageSearchResultParamsBuilder(
    private val pageId: String,
    private val pageName: String,
    private val sourceEntrance: String,
    private val searchContent: String,
    private val searchType: String,
    private val searchResult: Boolean
) : (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {
        builder.put("page_id", pageId)
        builder.put("page_name", pageName)
        builder.put("source_entrance", sourceEntrance)
        builder.put("search_content", searchContent)
        builder.put("search_type", searchType)
        // The only non-String value among these builders; it is put as a Boolean.
        builder.put("search_result", searchResult)
    }
}
