/*
 * Builds the property set for a search outcome, writing six held values into the given
 * JsonBuilder.
 */
package app.analytics

import app.json2.JsonBuilder

class SearchResultEvent constructor(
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
        // 搜索结果
        val searchResult: Boolean
) : Function1<JsonBuilder, Unit> {
    override fun invoke(json: JsonBuilder) {
        // 页面ID
        json.put("page_id", pageId)
        // 页面名称
        json.put("page_name", pageName)

        // The entry source and search values are written as passed; search_result is stored as a
        // Boolean, not a count or text.
        json.put("source_entrance", sourceEntrance)
        json.put("search_content", searchContent)
        json.put("search_type", searchType)
        // 搜索结果
        json.put("search_result", searchResult)
    }
}
