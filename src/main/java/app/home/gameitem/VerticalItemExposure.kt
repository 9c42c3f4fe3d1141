/*
 * Produces exposure events for one page of a vertical slide subject, where each page holds
 * clampedListCount games. When invoked with a page position, it casts the RecyclerView adapter to
 * GameVerticalAdapter. Inside dispatch(true) it then rebuilds listExposureEventList for that page,
 * stores each event on its game and appends the page's events to exposureEventList.
 */
package app.home.gameitem

import app.config.dispatch
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.GameVerticalSlideItemBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.game.vertical.GameVerticalAdapter

// GameVerticalSlideItem 的曝光
class VerticalItemExposure(private val binding: GameVerticalSlideItemBinding,
                           private val verticalSlide: SubjectEntity,
                           private val listExposureEventList: ArrayList<ExposureEvent>,
                           private val homeSubjectAdapter: HomeSubjectAdapter,
                           private val exposureEventList: ArrayList<ExposureEvent>) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val adapter = binding.recyclerView.adapter as GameVerticalAdapter
        // filteredData must be non-null, otherwise !! throws; the same holds for
        // verticalSlide.name when events are built.
        val listData = verticalSlide.filteredData!!
        dispatch(true) {
            // Clearing first means listExposureEventList holds only the current page, while
            // exposureEventList keeps accumulating across calls.
            listExposureEventList.clear()
            // Header rows shift the start. For example, with 1 header, clampedListCount 3 and
            // position 2, start is 1 + 6 = 7.
            val start = adapter.getHeaderCount() + position * verticalSlide.clampedListCount
            // end is capped at listData.size. With 9 items the range above is 7 until 9, which is
            // two games; if start is at or past the size, the range is empty.
            val end = if (start + verticalSlide.clampedListCount >= listData.size) listData.size else start + verticalSlide.clampedListCount
            (start until end).forEach { itemPosition ->
                listData[itemPosition].adData = verticalSlide.adIconActive
                val event = ExposureEvent.createEvent(listData[itemPosition], homeSubjectAdapter.mBasicExposureSources,
                    listOf(ExposureSource("专题", verticalSlide.name!!)))
                listData[itemPosition].exposureEvent = event
                listExposureEventList.add(event)
            }
            exposureEventList.addAll(listExposureEventList)
        }
    }
}
