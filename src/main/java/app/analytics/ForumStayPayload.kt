package app.analytics

import app.json2.JsonBuilder

/**
 * @param bbsId BBS ID
 * @param bbsType BBS 类型
 * @param forumName 版块名称
 * @param gameForumType 游戏论坛类型
 * @param stayLength 停留时长
 */
class ForumStayPayload(
    private val bbsId: String,
    private val forumName: String,
    private val bbsType: String,
    private val gameForumType: String,
    private val stayLength: Double
) : (JsonBuilder) -> Unit {

    /**
     * Writes the forum fields and how long the user stayed there.
     */
    override fun invoke(json: JsonBuilder) {
        json.put("bbs_id", bbsId)
        json.put("forum_name", forumName)
        json.put("bbs_type", bbsType)
        json.put("game_forum_type", gameForumType)
        // stayLength is written as a Double as given; its unit is not fixed here.
        json.put("stay_length", stayLength)
    }
}
