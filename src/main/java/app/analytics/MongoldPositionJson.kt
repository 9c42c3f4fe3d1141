/*
 * Puts the mongold_id string and an Int position into the JsonBuilder it receives.
 */
package app.analytics

import app.json2.JsonBuilder

class MongoldPositionJson(
    private val mongoldId: String,
    private val position: Int,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("mongold_id", mongoldId)
        json.put("position", position)
    }
}
