/*
 * Builds the property set for a forum picked from search; invoke writes the eight held Strings
 * into the given JsonBuilder under fixed keys.
 */
package app.analytics

import app.json2.JsonBuilder

class SearchBbsEvent constructor(
        // 页面ID
        val pageId: String,
        // 页面名称
        val pageName: String,
        // 入口来源
        val sourceEntrance: String,
        // 搜索内容
        val searchContent: String,
        // 搜索类型
        val searchType: String,
        // 圈子id
        val bbsId: String,
        // 版块名称
        val forumName: String,
        // 版块类型
        val bbsType: String
) : Function1<JsonBuilder, Unit> {
    override fun invoke(json: JsonBuilder) {
        // 页面ID
        json.put("page_id", pageId)
        // 页面名称
        json.put("page_name", pageName)

        // The entry source and both search values are written as passed, followed by the forum's
        // id, name and type.
        json.put("source_entrance", sourceEntrance)
        json.put("search_content", searchContent)
        json.put("search_type", searchType)
        // 圈子id
        json.put("bbs_id", bbsId)
        // 版块名称
        json.put("forum_name", forumName)
        // 版块类型
        json.put("bbs_type", bbsType)
    }
}
