/*
 * Appends one exposure event for each game index the subject adapter currently covers, starting at
 * positionOffset. Before each event is created, it stamps sequence and isAdIconActive onto the
 * shared GameEntity objects in games.
 */
package app.gamelist

import app.subject.column2.SubjectGameAdapter
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

/**
 * 专题游戏列表曝光 trackAction。
 * 为 adapter 范围内的每个游戏 item 创建 ExposureEvent 并加入曝光事件列表。
 */
class SubjectGameExposureAction(
    private val positionOffset: Int,
    private val subjectAdapter: SubjectGameAdapter,
    private val games: List<GameEntity>,
    private val subjectEntity: SubjectEntity,
    private val homeAdapter: HomeAdapter,
    private val exposureEventList: ArrayList<ExposureEvent>,
) : () -> Unit {
    override fun invoke() {
        // The index is absolute within games. For example, offset 10 and itemCount 5 visit indices
        // 10 to 14, and if games.size is 12, only 10 and 11 produce events.
        for (i in positionOffset until positionOffset + subjectAdapter.itemCount) {
            if (i < games.size) {
                games[i].sequence = i
                games[i].isAdIconActive = subjectEntity.adIconActive
                // The type depends only on whether remark is non-null, so a blank remark still
                // yields "开测表".
                val type = if (subjectEntity.remark != null) "开测表" else "专题"
                // A suffix is added only for a non-blank remark. For example, name "A" with remark
                // "B" gives "A-B", and remark "" gives "A".
                val subjectName = if (subjectEntity.remark != null && !subjectEntity.remark.isNullOrBlank()) {
                    "${subjectEntity.name!!}-${subjectEntity.remark}"
                } else {
                    // name must be non-null here, or the !! throws and the loop stops partway.
                    subjectEntity.name!!
                }
                val exposureSource = ExposureSource(type, subjectName)
                val sourceParams = listOf(exposureSource)

                val exposureEvent = ExposureEvent.createEvent(
                    games[i],
                    homeAdapter.mBasicExposureSource,
                    sourceParams
                )
                // Events are appended to the caller's list with no deduplication, so each
                // invocation adds another full set.
                exposureEventList.add(exposureEvent)
            }
        }
    }
}
