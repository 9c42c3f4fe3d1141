/*
 * Records a content click on a column category home page, writing the column and category names
 * and ids, the location and an optional block name, then handing the builder to
 * EventTracker2.jsonBuilder.
 */
package app.analytics3

import app.json2.JsonBuilder

class ColumnCategoryHomeClickEvent(
    private val columnName: String,
    private val columnId: String,
    private val categoryName: String,
    private val categoryId: String,
    private val location: String,
    private val blockName: String,
) : (JsonBuilder) -> Unit{

    override fun invoke(json: JsonBuilder) {
        json.put("event", "column_category_home_content_click")
        json.put("column_name", columnName)
        json.put("column_id", columnId)
        json.put("category_name", categoryName)
        json.put("category_id", categoryId)
        json.put("location", location)
        // An empty block name leaves the block_name key out entirely rather than sending an empty
        // string.
        if (blockName.isNotEmpty()) {
            json.put("block_name", blockName)
        }
        json.put("timestamp", System.currentTimeMillis() / 1000)
        EventTracker2.jsonBuilder.invoke(json)
    }
}
