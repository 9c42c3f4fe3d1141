/*
 * Writes the tab content string under tab_content into a JSON builder.
 */
package app.analytics

import app.json2.JsonBuilder

class TabContentPayload(private val tabContent: String) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("tab_content", tabContent)
    }
}
