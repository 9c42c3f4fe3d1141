/*
 * Writes a caller-named event for the select-forum panel: partLocation, meta and common helpers
 * run first, and then three optional fields follow.
 */
package app.analytics3

import app.json2.JsonBuilder

class ForumPanelSelectEvent(
    private val event: String,
    private val entrance: String,
    private val bbsId: String,
    private val bbsType: String
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        partLocation(json,event, "选择论坛面板")
        partMeta(json)
        partCommonRequiredOw(json)
        // Each of these three fields is written only when non-empty, so passing an empty bbsId
        // leaves out the bbs_id key.
        if (entrance.isNotEmpty()) {
           json["entrance"] = entrance
        }
        if (bbsId.isNotEmpty()) {
           json["bbs_id"] = bbsId
        }
        if (bbsType.isNotEmpty()) {
           json["bbs_type"] = bbsType
        }
    }
}
