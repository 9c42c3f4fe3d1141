/*
 * Fills the "BannerSlide" JSON with the page position, a fixed "版块" location, and the block's text
 * and link.
 */
package app.gamelist

import app.json2.JsonBuilder
import com.gh.gamecenter.entity.SubjectRecommendEntity

/**
 * Banner 轮播追踪 trackAction。
 * 用于构建 "BannerSlide" 事件的 JSON 参数。
 */
class BannerSlideTrackAction(
    private val position: Int,
    private val blockData: SubjectRecommendEntity?,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("position", position)
        json.put("location", "版块")
        // When blockData is null, both block fields are put as null.
        json.put("block_name", blockData?.text)
        json.put("block_id", blockData?.link)
    }
}
