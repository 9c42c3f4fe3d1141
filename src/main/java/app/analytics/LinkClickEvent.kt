/*
 * Builds the property set for a link click inside a tabbed page; invoke writes the ten held values
 * into the given JsonBuilder under fixed keys.
 */
package app.analytics

import app.json2.JsonBuilder

/**
 * multiTabId and multiTabName map to the several_tab_page_id and several_tab_page_name keys;
 * position is the only Int, the rest are Strings.
 */
class LinkClickEvent constructor(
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
        // LinkID
        val linkId: String,
        // Link类型
        val linkType: String,
        // Link文字
        val linkText: String
) : Function1<JsonBuilder, Unit> {
    /**
     * Unlike GameColumnEvent, position is written with no check, so a position of -1 is sent as
     * -1.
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
        // LinkID
        json.put("link_id", linkId)
        // Link类型
        json.put("link_type", linkType)
        // Link文字
        json.put("link_text", linkText)
    }
}
