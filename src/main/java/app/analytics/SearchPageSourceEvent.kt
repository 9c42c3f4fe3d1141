/*
 * Builds the property set for the source of a search page, writing five held Strings into the
 * given JsonBuilder.
 */
package app.analytics

import app.json2.JsonBuilder

class SearchPageSourceEvent constructor(
        // 页面ID
        val pageId: String,
        // 页面名称
        val pageName: String,
        // 搜索内容
        val searchContent: String,
        // 搜索类型
        val searchType: String,
        // 入口来源
        val sourceEntrance: String
) : Function1<JsonBuilder, Unit> {
    override fun invoke(json: JsonBuilder) {
        // 页面ID
        json.put("page_id", pageId)
        // 页面名称
        json.put("page_name", pageName)

        // Unlike the other search events, the entry source is written after the search text and
        // type rather than before them.
        json.put("search_content", searchContent)
        json.put("search_type", searchType)
        json.put("source_entrance", sourceEntrance)
    }
}
