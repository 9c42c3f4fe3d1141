/*
 * Writes a link type and the linked content's title into the JsonBuilder passed to invoke.
 */
package app.analytics

import app.json2.JsonBuilder

class LinkContentJson(
    private val linkType: String,
    private val contentTitle: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("link_type", linkType)
        json.put("content_title", contentTitle)
    }
}
