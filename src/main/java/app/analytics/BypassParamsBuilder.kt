/*
 * Writes four bypass-related string fields into a JsonBuilder under fixed snake_case keys.
 */
package app.analytics

import app.json2.JsonBuilder

class BypassParamsBuilder(
    private val source: String,
    private val bypassName: String,
    private val bypassId: String,
    private val defeatedReason: String
) : (JsonBuilder) -> Unit {

    /**
     * Every key is written on every call, so callers must supply all four values.
     */
    override fun invoke(builder: JsonBuilder) {
        builder.put("source", source)
        builder.put("bypass_name", bypassName)
        builder.put("bypass_id", bypassId)
        builder.put("defeated_reason", defeatedReason)
    }
}
