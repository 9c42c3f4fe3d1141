/*
 * Creates exposure events for the game lists in a home game-collection block. For styles starting
 * with "refresh", only the list at the rotated position is handled; for other styles every list is
 * handled. Each game in a handled list gets its own event, which is stored on the game and
 * appended to the shared exposureList. The list itself gets an event built from a placeholder
 * GameEntity, which is stored on its item data and is not added to exposureList.
 */
package app.home.gameitem

import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class RefreshListExposure(private val itemData: HomeBlockItemData,
                          private val refreshCurrentPosition: Int,
                          private val exposureList: ArrayList<ExposureEvent>,
                          private val homeSubjectAdapter: HomeSubjectAdapter) : () -> Unit {
    override fun invoke() {
        // Returns without adding anything when the block has no game collection or no item list.
        val listData = itemData.gameCollection?.gameCollectionItemDataList ?: return
        val isRefresh = itemData.gameCollection?.style?.startsWith("refresh") == true
        // Refresh styles expose only the collection at the rotated index, e.g.
        // refreshCurrentPosition 7 over 3 items gives index 1. An empty list exposes nothing.
        val currentPosition = if (isRefresh && listData.isNotEmpty()) refreshCurrentPosition % listData.size else -1
        val sources = homeSubjectAdapter.mBasicExposureSources
        listData.forEachIndexed { index, data ->
            val isRefreshCollection = itemData.gameCollection?.style?.startsWith("refresh") == false
            if (isRefreshCollection || currentPosition == index) {
                val collection = data.homeGameCollectionItem ?: return@forEachIndexed
                // The collection block's id, or an empty string when it is null.
                val entrance = itemData.gameCollection?.id ?: ""
                val entranceName = "${collection.title} + ${collection.id}"
                val dimensions = listOf(ExposureSource("游戏单合集", entrance), ExposureSource("游戏单", entranceName))
                // 游戏单的子集游戏
                val exposureArrayList = arrayListOf<ExposureEvent>()
                val gameCollection = collection.games
                // outerSequence is the block position and sequence is the list's index, so every
                // game in one list shares the same sequence value.
                gameCollection?.forEach {
                    it.adData = collection.adIconActive
                    it.outerSequence = itemData.blockPosition
                    it.sequence = index
                    val event = ExposureEvent.createEvent(it, sources, dimensions)
                    it.exposureEvent = event
                    exposureArrayList.add(event)
                }
                // Game events are added in one batch, after all of them are built.
                exposureList.addAll(exposureArrayList)
                // 游戏单
                val exposureEvent = ExposureEvent.createEvent(GameEntity().apply {
                    isAdIconActive = collection.adIconActive
                    outerSequence = itemData.blockPosition
                    sequence = index
                }, sources, dimensions)
                data.exposureEvent = exposureEvent
            }
        }
    }
}
