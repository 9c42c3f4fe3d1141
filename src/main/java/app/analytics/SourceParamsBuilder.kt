/*
 * Writes a single "source" string into a JsonBuilder.
 */
package app.analytics

import app.json2.JsonBuilder

class SourceParamsBuilder(private val source: String) : (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {
        builder.put("source", source)
    }
}
