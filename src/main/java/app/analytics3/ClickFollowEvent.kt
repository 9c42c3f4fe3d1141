/*
 * Fills a JsonBuilder with a click_follow event at the fixed search-page location, copying the
 * four constructor strings into their keys before the shared partMeta and partCommonRequiredOw
 * helpers run.
 */
package app.analytics3

import app.json2.JsonBuilder

class ClickFollowEvent(
    private val followType: String,
    private val bbsId: String,
    private val bbsType: String,
    private val userId: String
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json["event"] = "click_follow"
        json["location"] = "搜索页"
        json["follow_type"] = followType
        json["bbs_id"] = bbsId
        json["bbs_type"] = bbsType
        json["ref_user_id"] = userId
        partMeta(json)
        partCommonRequiredOw(json)
    }

}
