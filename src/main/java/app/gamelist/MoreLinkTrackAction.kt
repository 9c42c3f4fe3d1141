package app.gamelist

import app.json2.JsonBuilder
import com.gh.gamecenter.entity.SubjectEntity

/**
 * 更多链接点击追踪 trackAction。
 * 用于构建点击“更多”时的 JSON 参数。
 */
class MoreLinkTrackAction(
    private val homeAdapter: HomeAdapter,
    private val column: SubjectEntity,
) : (JsonBuilder) -> Unit {
    /**
     * model is read twice, so both block fields come from whatever model the adapter holds
     * at call time. The link fields are null when moreLink is null.
     */
    override fun invoke(json: JsonBuilder) {
        json.put("location", "版块")
        json.put("block_name", homeAdapter.model.blockData?.text)
        json.put("block_id", homeAdapter.model.blockData?.link)
        json.put("game_list_collection_name", column.name)
        json.put("game_list_collection_id", column.id)
        json.put("text", "更多")
        json.put("link_type", column.moreLink?.type)
        json.put("link_id", column.moreLink?.link)
        json.put("link_text", column.moreLink?.text)
    }
}
