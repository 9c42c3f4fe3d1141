package app.gamelist

import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

/**
 * 排行榜曝光 trackAction。
 * 为每个榜单的前5个 GameEntity 创建 ExposureEvent 并加入曝光事件列表。
 */
class RankExposureAction(
    private val rankCollection: SubjectEntity,
    private val homeAdapter: HomeAdapter,
    private val exposureEventList: ArrayList<ExposureEvent>,
) : () -> Unit {
    override fun invoke() {
        // The index is per column, so each ranking contributes at most five events. For example, 3
        // columns of 10 games yield 15 events.
        for (column in rankCollection.columns) {
            column.filteredData?.forEachIndexed { index, gameEntity ->
                if (index <= 4) {
                    // The "排行榜" source has an empty name; the "专题" source falls back to "" when
                    // the column's name is null.
                    val sourceParams = listOf(
                        ExposureSource("排行榜", ""),
                        ExposureSource("专题", column.name ?: "")
                    )
                    exposureEventList.add(
                        ExposureEvent.createEvent(
                            gameEntity,
                            homeAdapter.mBasicExposureSource,
                            sourceParams
                        )
                    )
                }
            }
        }
    }
}
