/*
 * Builds the property set for a game column event from fourteen held values; invoke writes them
 * into the given JsonBuilder, with one key that is only sometimes added.
 */
package app.analytics

import app.json2.JsonBuilder

/**
 * The multiTab values are sent under several_tab_page_id and several_tab_page_name, so field names
 * and keys differ; position is an Int, while location is a separate String.
 */
class GameColumnEvent constructor(
        // 页面底部Tab名称
        val bottomTab: String,
        // 多Tab页pageID
        val multiTabId: String,
        // 多Tab页page_name
        val multiTabName: String,
        // tab内容
        val tabContent: String,
        // 内容位置排序
        val position: Int,
        // 自定义页面ID
        val customPageId: String,
        // 自定义页面名称
        val customPageName: String,
        // 游戏专区id
        val gameColumnId: String,
        // 游戏专区名称
        val gameColumnName: String,
        // 页面位置排序
        val location: String,
        // 板块样式
        val columnPattern: String,
        // 搜索内容
        val searchContent: String,
        // 游戏ID
        val gameId: String,
        // 游戏名称
        val gameName: String
) : Function1<JsonBuilder, Unit> {
    override fun invoke(json: JsonBuilder) {
        // 页面底部Tab名称
        json.put("bottom_tab", bottomTab)
        // 多Tab页pageID
        json.put("several_tab_page_id", multiTabId)
        // 多Tab页page_name
        json.put("several_tab_page_name", multiTabName)
        // tab内容
        json.put("tab_content", tabContent)
        // 内容位置排序，-1 时不上报
        if (position != -1) {
            // Only exactly -1 is skipped: a position of 0 or 5 is written, and so is any other
            // negative such as -2; when skipped, no position key is added at all.
            json.put("position", position)
        }
        // 自定义页面ID
        json.put("custom_page_id", customPageId)
        // 自定义页面名称
        json.put("custom_page_name", customPageName)
        // 游戏专区id
        json.put("game_column_id", gameColumnId)
        // 游戏专区名称
        json.put("game_column_name", gameColumnName)
        // 页面位置排序
        json.put("location", location)
        // 板块样式
        json.put("column_pattern", columnPattern)
        // 搜索内容
        json.put("search_content", searchContent)
        // 游戏ID
        json.put("game_id", gameId)
        // 游戏名称
        json.put("game_name", gameName)
    }
}
