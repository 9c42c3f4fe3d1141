/*
 * Builds the property set for content inside a tabbed page; invoke writes seven held values into
 * the given JsonBuilder under fixed keys.
 */
package app.analytics

import app.json2.JsonBuilder

class TabContentEvent constructor(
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
        val customPageName: String
) : Function1<JsonBuilder, Unit> {
    /**
     * multiTabId and multiTabName go under the several_tab_page_* keys, and position is written
     * with no -1 check, so any Int is sent.
     */
    override fun invoke(json: JsonBuilder) {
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
    }
}
