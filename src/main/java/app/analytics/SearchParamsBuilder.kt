/*
 * Writes the search content and search type into a JsonBuilder under fixed keys.
 */
package app.analytics

import app.json2.JsonBuilder

class SearchParamsBuilder(
    private val searchContent: String,
    private val searchType: String
) : (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {
        builder.put("search_content", searchContent)
        builder.put("search_type", searchType)
    }
}
