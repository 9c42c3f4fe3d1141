/*
 * Writes a click_search event at the fixed search-page location with the search key and entrance,
 * followed by the shared meta and common fields.
 */
package app.analytics3

import app.json2.JsonBuilder

class ClickSearchEvent(
    private val key: String,
    private val entrance: String
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json["event"] = "click_search"
        json["location"] = "搜索页"
        json["search_key"] = key
        json["entrance"] = entrance
        partMeta(json)
        partCommonRequiredOw(json)
    }
}
