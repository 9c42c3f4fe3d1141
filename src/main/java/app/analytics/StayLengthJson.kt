/*
 * Adds the stay length, kept as a String rather than a number, to the builder.
 */
package app.analytics

import app.json2.JsonBuilder

// stay_length
class StayLengthJson(private val stayLength: String) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("stay_length", stayLength)
    }
}
