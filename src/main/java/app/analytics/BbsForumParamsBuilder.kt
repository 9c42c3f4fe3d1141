/*
 * Writes five forum-related string fields into a JsonBuilder under fixed snake_case keys.
 */
package app.analytics

import app.json2.JsonBuilder

class BbsForumParamsBuilder(
    private val bbsId: String,
    private val forumName: String,
    private val bbsType: String,
    private val gameForumType: String,
    private val buttonName: String
) : (JsonBuilder) -> Unit {

    /**
     * Each call puts every key once, in declaration order, with the values given at construction.
     */
    override fun invoke(builder: JsonBuilder) {
        builder.put("bbs_id", bbsId)
        builder.put("forum_name", forumName)
        builder.put("bbs_type", bbsType)
        builder.put("game_forum_type", gameForumType)
        builder.put("button_name", buttonName)
    }
}
