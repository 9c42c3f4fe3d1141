/*
 * Writes a search event's page, entrance, content, type and mongold_id string fields into a
 * JsonBuilder.
 */
package app.analytics

import app.json2.JsonBuilder

class PageSearchParamsBuilder(
    private val pageId: String,
    private val pageName: String,
    private val sourceEntrance: String,
    private val searchContent: String,
    private val searchType: String,
    private val mongoldId: String
) : (JsonBuilder) -> Unit {

    /**
     * Six puts, one per constructor value. A repeated key would overwrite rather than append, but
     * none repeats here.
     */
    override fun invoke(builder: JsonBuilder) {
        builder.put("page_id", pageId)
        builder.put("page_name", pageName)
        builder.put("source_entrance", sourceEntrance)
        builder.put("search_content", searchContent)
        builder.put("search_type", searchType)
        builder.put("mongold_id", mongoldId)
    }
}
