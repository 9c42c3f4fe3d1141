/*
 * Writes a click_search_list event at the fixed search-page location, copying the eight
 * constructor values into their keys, then calls the shared meta and common helpers.
 */
package app.analytics3

import app.json2.JsonBuilder

class ClickSearchListEvent(
    private val tabType: String,
    private val contentType: String,
    private val contentId: String,
    private val sequence: Int,
    private val bbsId: String,
    private val bbsType: String,
    private val userId: String,
    private val searchKey: String
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json["event"] = "click_search_list"
        json["location"] = "搜索页"
        json["tab_type"] = tabType
        json["content_type"] = contentType
        json["content_id"] = contentId
        // sequence is the only numeric field here, so it is written as an Int rather than a
        // string.
        json["sequence"] = sequence
        json["bbs_id"] = bbsId
        json["bbs_type"] = bbsType
        // userId goes under ref_user_id, the same key ClickFollowEvent uses for its user.
        json["ref_user_id"] = userId
        json["search_key"] = searchKey
        partMeta(json)
        partCommonRequiredOw(json)
    }

}
