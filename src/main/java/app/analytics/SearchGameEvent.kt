/*
 * Builds the property set for a game picked from search; invoke writes the eight held Strings into
 * the given JsonBuilder.
 */
package app.analytics

import app.json2.JsonBuilder

class SearchGameEvent constructor(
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
        // 游戏ID
        val gameId: String,
        // 游戏名称
        val gameName: String,
        // 游戏类型
        val gameType: String
) : Function1<JsonBuilder, Unit> {
    override fun invoke(json: JsonBuilder) {
        // 页面ID
        json.put("page_id", pageId)
        // 页面名称
        json.put("page_name", pageName)

        // Uses the same first five keys as SearchBbsEvent, then game fields where that class has
        // forum fields; every value goes in as passed.
        json.put("source_entrance", sourceEntrance)
        json.put("search_content", searchContent)
        json.put("search_type", searchType)
        json.put("game_id", gameId)
        json.put("game_name", gameName)
        json.put("game_type", gameType)
    }
}
