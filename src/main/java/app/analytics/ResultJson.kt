package app.analytics

import app.json2.JsonBuilder

/**
 * Writes a single result string under the result key.
 */
private class ResultJson(
    private val result: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("result", result)
    }
}
