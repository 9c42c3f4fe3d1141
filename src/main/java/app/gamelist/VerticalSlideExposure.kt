/*
 * Creates exposure events for one page of a vertical-slide subject. The page slice comes from the
 * clamped per-page count, shifted by the adapter's header count. It needs a `GameVerticalAdapter`
 * on the recycler view and non-null filtered data and name, or the cast or `!!` throws. The
 * per-page list is refilled each call, while the shared list accumulates.
 */
package app.gamelist

import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.GameVerticalSlideItemBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.game.vertical.GameVerticalAdapter
import event.EventType

class VerticalSlideExposure(
    private val binding: GameVerticalSlideItemBinding,
    private val verticalSlide: SubjectEntity,
    private val listExposureEventList: ArrayList<ExposureEvent>,
    private val homeAdapter: HomeAdapter,
    private val exposureEventList: ArrayList<ExposureEvent>
) : (Int) -> Unit {

    override fun invoke(page: Int) {
        val adapter = binding.recyclerView.adapter as GameVerticalAdapter
        val list = verticalSlide.filteredData!!

        // A count of 3, one header and page 2 give start 7; stop is start + 3, capped at the list
        // size.
        var start = page * verticalSlide.clampedListCount + adapter.getHeaderCount()
        val stop = if (verticalSlide.clampedListCount + start >= list.size) list.size else verticalSlide.clampedListCount + start
        listExposureEventList.clear()
        for (i in start until stop) {
            // The subject's ad-icon flag is copied onto each exposed game before its event is
            // built.
            list[i].isAdIconActive = verticalSlide.adIconActive
            val event = ExposureEvent.createEvent(
                list[i],
                homeAdapter.mBasicExposureSource,
                listOf(ExposureSource("专题", verticalSlide.name!!)),
                null,
                EventType.EXPOSURE
            )
            list[i].exposureEvent = event
            listExposureEventList.add(event)
        }
        exposureEventList.addAll(listExposureEventList)
    }
}
