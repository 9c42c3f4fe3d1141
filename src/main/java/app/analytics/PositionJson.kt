package app.analytics

import app.json2.JsonBuilder

/**
 * Writes an Int position under the position key when invoked.
 */
private class PositionJson(
    private val position: Int,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("position", position)
    }
}
