/*
 * Builds the property set for an article button tap: the nine constructor values are held
 * unchanged, and invoke, called with a JsonBuilder, writes each one into it under a fixed key.
 */
package app.analytics

import app.json2.JsonBuilder

class ArticleButtonEvent constructor(
        // 是否首次
        val isFirstTime: Boolean,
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
        // 按钮内容
        val buttonName: String
) : Function1<JsonBuilder, Unit> {
    /**
     * Writes into the caller's builder in place and returns nothing; the backslash keeps
     * \$is_first_time from being read as a string template, so the stored key starts with a
     * literal dollar sign.
     */
    override fun invoke(json: JsonBuilder) {
        // 是否首次
        json.put("\$is_first_time", isFirstTime)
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
        // 按钮内容
        json.put("button_name", buttonName)
    }
}
