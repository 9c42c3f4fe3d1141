package app.gamelist

import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.vspace.VHelper
import item.HomeItemData

/**
 * 最近在玩模块曝光事件收集 trackAction。
 * 为最近在玩条目创建 ExposureEvent。
 */
class RecentPlayExposureAction(
    private val gameItemData: HomeItemData,
    private val homeAdapter: HomeAdapter,
    private val exposureEventList: ArrayList<ExposureEvent>,
) : () -> Unit {
    override fun invoke() {
        // A null recentVGames adds nothing. Each entry's downloadEntity is converted to a
        // GameEntity, and all events share the "最近在玩" source with an empty name.
        gameItemData.recentVGames?.forEach {
            exposureEventList.add(ExposureEvent.createEvent(
                VHelper.getDownloadEntityToGame(it.downloadEntity),
                homeAdapter.mBasicExposureSource,
                listOf(ExposureSource("最近在玩", ""))
            ))
        }
    }
}
