package app.gamelist

import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.GameSubjectData
import com.gh.gamecenter.feature.exposure.ExposureEvent
import event.EventType
import item.HomeItemData

/**
 * 子项曝光事件 trackAction。
 * 为游戏条目创建 ExposureEvent 并写入 itemData。
 */
class ItemExposureAction(
    private val itemData: HomeItemData,
    private val gameEntity: GameEntity,
    private val homeAdapter: HomeAdapter,
    private val subjectData: GameSubjectData,
) : () -> Unit {
    override fun invoke() {
        // Overwrites any earlier exposureEvent on itemData. The source name prefers the game's
        // subjectName and falls back to subjectData.name, which must then be non-null or the !!
        // throws.
        itemData.exposureEvent = ExposureEvent.createEvent(
            gameEntity,
            homeAdapter.mBasicExposureSource,
            listOf(ExposureSource("专题", gameEntity.subjectName ?: subjectData.name!!)),
            null,
            EventType.EXPOSURE
        )
    }
}
