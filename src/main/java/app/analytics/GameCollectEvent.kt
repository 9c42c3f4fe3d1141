/*
 * Builds the property set for a game collection event; invoke writes the seven held values, all
 * Strings, into the given JsonBuilder under fixed keys.
 */
package app.analytics

import app.json2.JsonBuilder

class GameCollectEvent constructor(
        // 页面ID
        val pageId: String,
        // 页面名称
        val pageName: String,
        // 搜索内容
        val searchContent: String,
        // 搜索类型
        val searchType: String,
        // 页面位置排序
        val location: String,
        // 游戏合集ID
        val gameCollectId: String,
        // 游戏合集标题
        val gameCollectTitle: String
) : Function1<JsonBuilder, Unit> {
    override fun invoke(json: JsonBuilder) {
        // 页面ID
        json.put("page_id", pageId)
        // 页面名称
        json.put("page_name", pageName)

        // The search text and search type go in unchanged under their snake_case keys; location is
        // held as a String, so it is sent as text rather than a number.
        json.put("search_content", searchContent)
        json.put("search_type", searchType)
        // 页面位置排序
        json.put("location", location)
        // 游戏合集ID
        json.put("game_collect_id", gameCollectId)
        // 游戏合集标题
        json.put("game_collect_title", gameCollectTitle)
    }
}
