/*
 * Writes the stored btnName under the button_name key when invoked.
 */
package app.analytics

import app.json2.JsonBuilder

private class ButtonClickJson2(
    private val btnName: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("button_name", btnName)
    }
}
