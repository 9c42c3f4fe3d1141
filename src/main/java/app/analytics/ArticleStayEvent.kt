/*
 * Builds the property set for time spent on an article; invoke copies the nine held values into
 * the given JsonBuilder, with the entry source in place of a first-time flag.
 */
package app.analytics

import app.json2.JsonBuilder

class ArticleStayEvent constructor(
        // 入口来源
        val sourceEntrance: String,
        // 帖子ID
        val articleId: String,
        // 用户属性
        val customerType: String,
        // 圈子id
        val bbsId: String,
        // 圈子类型
        val bbsType: String,
        // 活动标签信息
        val activityTag: String,
        // 游戏圈类型
        val gameForumType: String,
        // 帖子种类
        val articleType: String,
        // 停留时长
        val stayLength: Double
) : Function1<JsonBuilder, Unit> {
    /**
     * The stay length goes in as the Double passed, with no rounding or unit change here; every
     * other value is a String.
     */
    override fun invoke(json: JsonBuilder) {
        // 入口来源
        json.put("source_entrance", sourceEntrance)
        // 帖子ID
        json.put("article_id", articleId)
        // 用户属性
        json.put("customer_type", customerType)
        // 圈子id
        json.put("bbs_id", bbsId)
        // 圈子类型
        json.put("bbs_type", bbsType)
        // 活动标签信息
        json.put("activity_tag", activityTag)
        // 游戏圈类型
        json.put("game_forum_type", gameForumType)
        // 帖子种类
        json.put("article_type", articleType)
        // 停留时长
        json.put("stay_length", stayLength)
    }
}
