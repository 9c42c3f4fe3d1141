/*
 * Fills a caller-supplied JSON builder with the fields that describe a tap on a home-page column's
 * "more" entry.
 */
package app.home.gameitem

import app.json2.JsonBuilder
import com.gh.gamecenter.entity.SubjectEntity

class ColumnMoreJson(private val column: SubjectEntity) : (JsonBuilder) -> Unit {
    override operator fun invoke(json: JsonBuilder) {
        json.put("location", "首页")
        json.put("game_list_collection_name", column.name)
        json.put("game_list_collection_id", column.id)
        json.put("text", "更多")
        // When moreLink is null, all three link fields are still put, each with a null value.
        json.put("link_type", column.moreLink?.type)
        json.put("link_id", column.moreLink?.link)
        json.put("link_text", column.moreLink?.linkText)
    }
}
