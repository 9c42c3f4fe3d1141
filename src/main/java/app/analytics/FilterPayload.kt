/*
 * Writes the filter name under filter_name into a given JSON builder.
 */
package app.analytics

import app.json2.JsonBuilder

class FilterPayload(private val filterName: String) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("filter_name", filterName)
    }
}
