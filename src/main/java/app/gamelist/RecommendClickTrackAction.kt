/*
 * Builds the JSON for a recommended-item click. It records the clicked position, the clicked
 * entity's name and a fixed "版块" location.
 */
package app.gamelist

import app.json2.JsonBuilder
import com.gh.gamecenter.entity.SubjectRecommendEntity

/**
 * 推荐项点击追踪 trackAction。
 * 用于构建点击推荐项时的 JSON 参数。
 */
class RecommendClickTrackAction(
    private val clickedPosition: Int,
    private val clickedEntity: SubjectRecommendEntity,
    private val blockData: SubjectRecommendEntity?,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("position", clickedPosition)
        json.put("Recommended_location_name", clickedEntity.name)
        json.put("location", "版块")
        // A null blockData makes both block_name and block_id null, while the other keys are still
        // put.
        json.put("block_name", blockData?.text)
        json.put("block_id", blockData?.link)
    }
}
