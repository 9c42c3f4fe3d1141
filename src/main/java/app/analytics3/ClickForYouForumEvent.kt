/*
 * Writes a click_for_you_forum event: partLocation gets the event name and recommendation-feed
 * label first, then the content and forum identifiers, then the shared meta and common helpers.
 */
package app.analytics3

import app.json2.JsonBuilder

class ClickForYouForumEvent(
    private val contentType: String,
    private val contentId: String,
    private val bbsId: String,
    private val bbsType: String
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        partLocation(json, "click_for_you_forum", "推荐信息流")
        json["content_type"] = contentType
        json["content_id"] = contentId
        json["bbs_id"] = bbsId
        json["bbs_type"] = bbsType
        partMeta(json)
        partCommonRequiredOw(json)
    }
}
