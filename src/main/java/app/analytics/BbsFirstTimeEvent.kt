/*
 * Builds the property set for a first visit to a forum, writing five held values into the given
 * JsonBuilder.
 */
package app.analytics

import app.json2.JsonBuilder

class BbsFirstTimeEvent constructor(
        // 圈子id
        val bbsId: String,
        // 圈子类型
        val bbsType: String,
        // 圈子名称
        val forumName: String,
        // 游戏圈类型
        val gameForumType: String,
        // 是否首次
        val isFirstTime: Boolean
) : Function1<JsonBuilder, Unit> {
    /**
     * The first-time flag is written last, under the escaped key with a leading dollar sign.
     */
    override fun invoke(json: JsonBuilder) {
        // 圈子id
        json.put("bbs_id", bbsId)
        // 圈子类型
        json.put("bbs_type", bbsType)
        // 圈子名称
        json.put("forum_name", forumName)
        // 游戏圈类型
        json.put("game_forum_type", gameForumType)
        // 是否首次
        json.put("\$is_first_time", isFirstTime)
    }
}
