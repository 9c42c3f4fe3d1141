/*
 * Records a content click on a column category detail, writing the column and category names and
 * ids and a timestamp, then passing the same builder to EventTracker2.jsonBuilder.
 */
package app.analytics3

import app.json2.JsonBuilder

class ColumnCategoryDetailClickEvent(
    private val columnName: String,
    private val columnId: String,
    private val categoryName: String,
    private val categoryId: String,
) : (JsonBuilder) -> Unit{

    override fun invoke(json: JsonBuilder) {
        json.put("event", "column_category_detail_content_click")
        json.put("column_name", columnName)
        json.put("column_id", columnId)
        json.put("category_name", categoryName)
        json.put("category_id", categoryId)
        json.put("timestamp", System.currentTimeMillis() / 1000)
        EventTracker2.jsonBuilder.invoke(json)
    }
}
