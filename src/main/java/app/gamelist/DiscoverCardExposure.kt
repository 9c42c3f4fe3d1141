/*
 * Builds exposure events for one visible row of a discovery card's game grid. The outer callback
 * receives a row index and hands the work to `dispatch` as the nested closure. That closure fills
 * the per-row list afresh, then appends the same events to a list shared across rows.
 */
package app.gamelist

import app.config.dispatch
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.entity.DiscoveryCardEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class DiscoverCardExposure(
    private val discoverCard: DiscoveryCardEntity,
    private val listExposureEventList: ArrayList<ExposureEvent>,
    private val spanCount: Int,
    private val homeAdapter: HomeAdapter,
    private val exposureEventList: ArrayList<ExposureEvent>,
    private val position: Int
) : (Int) -> Unit {

    override fun invoke(row: Int) {
        val gameList = discoverCard.games
        dispatch(true, f = DiscoverCardGamesExposure(listExposureEventList, row, spanCount, gameList, homeAdapter, exposureEventList, position))
    }

    class DiscoverCardGamesExposure(
        private val listExposureEventList: ArrayList<ExposureEvent>,
        private val row: Int,
        private val spanCount: Int,
        private val gameList: ArrayList<GameEntity>,
        private val homeAdapter: HomeAdapter,
        private val exposureEventList: ArrayList<ExposureEvent>,
        private val position: Int
    ) : () -> Unit {

        override fun invoke() {
            listExposureEventList.clear()
            var start = row * spanCount
            // The row covers indices start up to start + spanCount, capped at the list size;
            // spanCount 4, row 2 and 10 games give indices 8 and 9.
            val stop = if (spanCount + start >= gameList.size) gameList.size else spanCount + start
            for (i in (start until stop)) {
                // Games carry the card's position as outer sequence and their index in the whole
                // card, not within the row, as sequence.
                gameList[i].outerSequence = position
                gameList[i].sequence = i
                val event = ExposureEvent.createEvent(
                    gameList[i],
                    homeAdapter.mBasicExposureSource,
                    listOf(ExposureSource("发现", gameList[i].typeLabel))
                )
                gameList[i].exposureEvent = event
                listExposureEventList.add(event)
            }
            // The per-row list was cleared above and holds only this row; the shared list keeps
            // growing.
            exposureEventList.addAll(listExposureEventList)
        }
    }
}
