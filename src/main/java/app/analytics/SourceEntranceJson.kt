/*
 * Writes the single entrance string into the JsonBuilder each time it is invoked.
 */
package app.analytics

import app.json2.JsonBuilder

// source_entrance
class SourceEntranceJson(private val sourceEntrance: String) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("source_entrance", sourceEntrance)
    }
}
