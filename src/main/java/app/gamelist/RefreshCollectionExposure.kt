/*
 * Builds exposure events for the game lists inside a game-list collection. With a "refresh" style
 * only the entry currently shown is exposed; otherwise every entry is. Each exposed entry yields
 * one event per game, appended to the shared list, plus one entry-level event stored on the entry.
 */
package app.gamelist

import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import item.HomeItemData

class RefreshCollectionExposure(
    private val itemData: HomeItemData,
    private val refreshCurrentPosition: Int,
    private val exposureList: ArrayList<ExposureEvent>,
    private val homeAdapter: HomeAdapter
) : () -> Unit {

    override fun invoke() {
        val list = itemData.gameListCollection?.gameCollectionItemDataList ?: return
        val isRefresh = itemData.gameListCollection?.style?.contains("refresh") == true
        // Picks one entry by wrapping the position: 3 entries and position 7 give index 1. Other
        // styles use -1, which matches no index.
        val refreshIndex = if (isRefresh && list.isNotEmpty()) refreshCurrentPosition % list.size else -1
        for ((index, item) in list.withIndex()) {
            // When style is null, both flags are false, so no entry is exposed.
            val isNotRefresh = itemData.gameListCollection?.style?.let { !it.contains("refresh") } == true
            if (isNotRefresh || refreshIndex == index) {
                // Entries without a collection item are skipped.
                val data = item.homeGameCollectionItem ?: continue
                val source = listOf(
                    ExposureSource("游戏单合集", itemData.gameListCollection?.id ?: ""),
                    ExposureSource("游戏单", data.title + " + " + data.id),
                )
                val exposureListTemp = ArrayList<ExposureEvent>()
                data.games?.forEach {
                    it.isAdIconActive = data.adIconActive
                    it.outerSequence = item.outerSequence
                    // Sequence is the entry's index in the collection, so all games of one entry
                    // share it.
                    it.sequence = index
                    val event = ExposureEvent.createEvent(it, homeAdapter.mBasicExposureSource, source)
                    it.exposureEvent = event
                    exposureListTemp.add(event)
                }
                exposureList.addAll(exposureListTemp)
                // The entry-level event is built from an empty game carrying only the ad flag and
                // both sequences.
                item.exposureEvent =
                    ExposureEvent.createEvent(
                        GameEntity().apply {
                            isAdIconActive = data.adIconActive
                            outerSequence = item.outerSequence
                            sequence = index
                        },
                        homeAdapter.mBasicExposureSource,
                        source
                    )
            }
        }
    }
}
