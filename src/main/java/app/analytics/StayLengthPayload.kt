/*
 * Writes a Double stay duration under stay_length into a JSON builder.
 */
package app.analytics

import app.json2.JsonBuilder

class StayLengthPayload(private val stayLength: Double) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("stay_length", stayLength)
    }
}
