/*
 * Builds the property set for a location search, writing six held values into the given
 * JsonBuilder.
 */
package app.analytics

import app.json2.JsonBuilder

class LocationSearchEvent constructor(
  // 页面ID
  val pageId: String,
  // 页面名称
  val pageName: String,
  // 页面位置排序
  val location: String,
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

    // Location, search text and search type are written unchanged; the search result is stored as
    // a Boolean, not a count.
    json.put("location", location)
    json.put("search_content", searchContent)
    json.put("search_type", searchType)
    // 搜索结果
    json.put("search_result", searchResult)
  }
}
