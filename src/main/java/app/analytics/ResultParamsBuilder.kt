/*
 * Writes a single "result" string into a JsonBuilder.
 */
package app.analytics

import app.json2.JsonBuilder

class ResultParamsBuilder(private val result: String) : (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {
        builder.put("result", result)
    }
}
