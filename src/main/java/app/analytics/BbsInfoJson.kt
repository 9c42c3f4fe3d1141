/*
 * Writes four board fields (user, board id, name and type) into a caller-supplied JsonBuilder when
 * invoked as a (JsonBuilder) -> Unit function.
 */
package app.analytics

import app.json2.JsonBuilder

class BbsInfoJson(
    private val userId: String,
    private val bbsId: String,
    private val bbsName: String,
    private val bbsType: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("user_id", userId)
        json.put("bbs_id", bbsId)
        json.put("bbs_name", bbsName)
        json.put("bbs_type", bbsType)
    }
}
