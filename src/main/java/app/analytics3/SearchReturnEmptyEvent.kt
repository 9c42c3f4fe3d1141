/*
 * Writes a search_return_empty event; the query goes under key, not search_key, and then the meta
 * and common fields follow.
 */
package app.analytics3

import app.json2.JsonBuilder

class SearchReturnEmptyEvent(
    private val searchType: String,
    private val key: String
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json["event"] = "search_return_empty"
        json["search_type"] = searchType
        json["key"] = key
        partMeta(json)
        partCommonRequiredOw(json)
    }

}
