/*
 * Writes a single button name into a JsonBuilder when invoked as a callback.
 */
package app.analytics

import app.json2.JsonBuilder

// button_name
class ButtonNameJson(private val buttonName: String) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("button_name", buttonName)
    }
}
