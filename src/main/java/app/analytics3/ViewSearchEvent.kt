/*
 * Writes a view_search event at the fixed search-page location with the entrance, then the meta
 * and common fields.
 */
package app.analytics3

import app.json2.JsonBuilder

class ViewSearchEvent(private val entrance: String) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json["event"] = "view_search"
        json["location"] = "搜索页"
        json["entrance"] = entrance
        partMeta(json)
        partCommonRequiredOw(json)
    }
}
