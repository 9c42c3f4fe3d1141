/*
 * Writes btnName under the button_name key of the given JsonBuilder.
 */
package app.analytics

import app.json2.JsonBuilder

private class ButtonTapJson(
    private val btnName: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("button_name", btnName)
    }
}
