/*
 * Builds a one-key property set, writing the tab type under tab_type into the given JsonBuilder.
 */
package app.analytics

import app.json2.JsonBuilder

class TabTypeEvent constructor(
        // tab类型
        val tabType: String
) : Function1<JsonBuilder, Unit> {
    override fun invoke(json: JsonBuilder) {
        // tab类型
        json.put("tab_type", tabType)
    }
}
