/*
 * Builds exposure events for the games shown inside a collection item. setupExposure walks each
 * subject in the item and picks a two-level source path depending on whether the item is a column
 * collection. It then calls createExposureEvent for every resolved game. That call stamps the
 * game's sequence and tracking data before creating the event, and stores the event back on the
 * game. The collected list replaces the item's exposureEvents.
 */
package app.exposure

import app.custom.item.SubjectCollectionItem
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.feature.entity.CustomAlbeDorData
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

object ExposureEventFactory {

/**
 * 创建曝光事件。
 *
 * @param game 游戏实体。
 * @param source 曝光来源列表。
 * @param customAlbeDorData 定制页面跟踪数据。
 * @return 曝光事件。
 */
@JvmStatic
fun createExposureEvent(game: GameEntity?, source: List<ExposureSource>, base: List<ExposureSource>,
                        childPosition: Int, position: Int, customAlbeDorData: CustomAlbeDorData): ExposureEvent {
    // When called from setupExposure, childPosition is the subject's index within the collection
    // and position is the item's position in the list.
    game?.sequence = childPosition
    game?.outerSequence = position
    game?.customAlbeDorData = customAlbeDorData
    // base is passed before source here, the reverse of this method's own parameter order.
    val event = ExposureEvent.createEvent(game, base, source)
    game?.exposureEvent = event
    return event
}

/**
 * 收集曝光事件。
 *
 * @param item 包含曝光事件的游戏子项。
 * @param base 曝光来源列表。
 * @param customAlbeDorData 定制页面跟踪数据。
 */
@JvmStatic
fun setupExposure(item: SubjectCollectionItem, base: List<ExposureSource>, customAlbeDorData: CustomAlbeDorData) {
    // A fresh list is built on each call, so events from an earlier setup are dropped when it is
    // assigned below.
    val events = ArrayList<ExposureEvent>()
    run {
        item.data.dataOrEmpty.forEachIndexed { index, subjectData ->
            val group = if (item.isColumnCollection) {
                listOf(
                        ExposureSource("专题合集", item.data.nameOrEmpty + "+" + item.subtitle + "+" + item.data.idOrEmpty),
                    ExposureSource("专题", subjectData.titleOrEmpty + "+" + subjectData.styleLabel + "+" + subjectData.idOrEmpty)
                )
            } else {
                listOf(
                    ExposureSource("游戏单合集", item.data.nameOrEmpty + "+" + item.subtitle + "+" + item.data.idOrEmpty),
                    ExposureSource("游戏单", subjectData.titleOrEmpty + "+"+ subjectData.idOrEmpty))

            }
            subjectData.resolvedGames.forEach {
                // Each game takes its subject's ad icon flag before its event is built.
                it.isAdIconActive = subjectData.isAdIconActive

                val event = createExposureEvent(it, group, base, index, item.position, customAlbeDorData)

                events.add(event)
            }
        }
    }

    item.exposureEvents = events
}
}
