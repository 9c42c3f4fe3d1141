/*
 * Writes a view_select_forum_panel event at the select-forum panel location, setting the publish
 * content type between the meta and common helpers.
 */
package app.analytics3

import app.json2.JsonBuilder

class ViewSelectForumEvent(private val publishContentType: String) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        partLocation(json, "view_select_forum_panel", "选择论坛面板")
        partMeta(json)
        json["publish_content_type"] = publishContentType
        partCommonRequiredOw(json)
    }

}
