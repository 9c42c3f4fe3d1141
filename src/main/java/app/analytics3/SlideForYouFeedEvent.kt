/*
 * Writes a slide_for_you_feed_content event at the recommendation-feed location, with the
 * slid-content count as an Int, then the meta and common fields.
 */
package app.analytics3

import app.json2.JsonBuilder

class SlideForYouFeedEvent(private val slideContentNum: Int) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        partLocation(json, "slide_for_you_feed_content", "推荐信息流")
        json["slide_content_num"] = slideContentNum
        partMeta(json)
        partCommonRequiredOw(json)
    }


}
