/*
 * Builds the property set for a game shown in a tabbed page; invoke writes ten held values into
 * the given JsonBuilder.
 */
package app.analytics

import app.json2.JsonBuilder

/**
 * The button text comes first, then the same seven fields as TabContentEvent, then the game id and
 * name.
 */
class TabGameEvent constructor(
        // 按钮文本
        val text: String,
        // 页面底部Tab名称
        val bottomTab: String,
        // 多Tab页pageID
        val multiTabId: String,
        // 多Tab页page_name
        val multiTabName: String,
        // 内容位置排序
        val position: Int,
        // tab内容
        val tabContent: String,
        // 自定义页面ID
        val customPageId: String,
        // 自定义页面名称
        val customPageName: String,
        // 游戏ID
        val gameId: String,
        // 游戏名称
        val gameName: String
) : Function1<JsonBuilder, Unit> {
    /**
     * Keys follow the field order; the multiTab values map to the several_tab_page_* keys, and
     * position is sent as any Int, including -1.
     */
    override fun invoke(json: JsonBuilder) {
        // 按钮文本
        json.put("text", text)
        // 页面底部Tab名称
        json.put("bottom_tab", bottomTab)
        // 多Tab页pageID
        json.put("several_tab_page_id", multiTabId)
        // 多Tab页page_name
        json.put("several_tab_page_name", multiTabName)
        // 内容位置排序
        json.put("position", position)
        // tab内容
        json.put("tab_content", tabContent)
        // 自定义页面ID
        json.put("custom_page_id", customPageId)
        // 自定义页面名称
        json.put("custom_page_name", customPageName)
        // 游戏ID
        json.put("game_id", gameId)
        // 游戏名称
        json.put("game_name", gameName)
    }
}
