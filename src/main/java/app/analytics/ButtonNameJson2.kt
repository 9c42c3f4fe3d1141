/*
 * Writes the stored buttonName under the button_name key when invoked.
 */
package app.analytics

import app.json2.JsonBuilder

private class ButtonNameJson2(
    private val buttonName: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("button_name", buttonName)
    }
}
