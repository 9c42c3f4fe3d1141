/*
 * Binds a subject card as a horizontally paged game grid. A GridLayoutManager whose span count
 * equals the subject's clampedListCount stacks that many games per column, and a GridSnapHelper
 * snaps one page at a time. Each bind refreshes the title, adapter data and span count, and it
 * replaces the snap helper and the page listener. It also restarts exposure tracking, recording
 * page 0 at once and each page the listener reports later.
 */
package home.custom.holder

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.detail.action.SubjectActionPresenter
import app.custom.item.CardItem
import app.custom.item.CustomSubjectItem
import com.gh.gamecenter.databinding.GameVerticalSlideItemCustomBinding
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.game.vertical.GridSnapHelper
import com.gh.gamecenter.game.vertical.SnapPageScrollListener
import com.gh.gamecenter.home.custom.adapter.SubjectGameAdapter
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder
import app.exposure.CustomAdapter
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import java.util.ArrayList

/**
 * 分页横滑游戏列表
 */
class VerticalSlideViewHolder(
    viewModel: CustomPageViewModel, val binding: GameVerticalSlideItemCustomBinding
) : SubjectTitleViewHolder(viewModel, binding.root) {

    override val eventHelper by lazy(LazyThreadSafetyMode.NONE) {
        SubjectActionPresenter(viewModel)
    }

    override val busListener: CustomAdapter?
        get() = slideAdapter

    private val slideAdapter by lazy {
        SubjectGameAdapter(itemView.context, pageInfo.transparentBackground, eventHelper)
    }

    private var pageScrollListener: RecyclerView.OnScrollListener? = null

    init {
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.itemAnimator = null
    }

    override fun bindItem(item: CardItem) {
        super.bindItem(item)
        if (item is CustomSubjectItem) {
            bindSubjectTitle(binding.layoutTitle, item, eventHelper, "title_type_small")
            val subject = item.data
            // A subject without filtered data returns after the title is bound, leaving the grid
            // with whatever it last held.
            val games = subject.filteredData ?: return

            // Stopping the scroll and clearing onFlingListener lets the new snap helper attach in
            // place of the previous bind's one.
            binding.recyclerView.stopScroll()
            binding.apply {
                recyclerView.onFlingListener = null

                val spanSize = subject.clampedListCount
                val snapHelper = GridSnapHelper(spanSize, true)

                // The layout manager and adapter are set only on the first bind; later binds just
                // change the span count when the subject's page size differs.
                if (recyclerView.layoutManager == null) {
                    recyclerView.layoutManager = GridLayoutManager(itemView.context, spanSize, RecyclerView.HORIZONTAL, false)
                    recyclerView.adapter = slideAdapter
                } else {
                    val oldSpanCount = (recyclerView.layoutManager as? GridLayoutManager)?.spanCount ?: 0
                    if (oldSpanCount != spanSize) {
                        (recyclerView.layoutManager as? GridLayoutManager)?.spanCount = spanSize
                    }
                }

                slideAdapter.setSubjectData(item.data)
                snapHelper.attachToRecyclerView(recyclerView)

                val currentExposure = ArrayList<ExposureEvent>()
                // exposureList is handed to the item and grows as pages are seen, while
                // currentExposure holds only the latest page's events.
                val exposureList = ArrayList<ExposureEvent>()
                item.exposureEvents = exposureList

                val handleVisible = { position: Int ->
                    run {
                        currentExposure.clear()
                        // Page number times page size gives the first index, clipped at the list
                        // end: with clampedListCount 3 and 7 games, page 2 covers index 6 only.
                        val start = position * subject.clampedListCount
                        val end = if (start + subject.clampedListCount >= games.size) games.size else start + subject.clampedListCount
                        for (i in start until end) {
                            val game = games[i]
                            game.isAdIconActive = subject.adIconActive
                            val exposureEvent = ExposureEventFactory.createExposureEvent(
                                game,
                                item.exposureSources,
                                pageInfo.exposureSourceList,
                                i,
                                item.componentPosition,
                                buildTrackData(item)
                            )
                            game.exposureEvent = exposureEvent
                            currentExposure.add(exposureEvent)
                        }
                        exposureList.addAll(currentExposure)
                    }
                }

                // The first page is recorded straight away, without waiting for a scroll.
                handleVisible(0)

                // A scroll listener is added on every bind and the one from the previous bind is
                // removed first, so one page change runs a single listener.
                pageScrollListener?.let { recyclerView.removeOnScrollListener(it) }
                pageScrollListener = SnapPageScrollListener(snapHelper) { position ->
                    val subjectName = subject.name
                    handleVisible(position)
                }.also { recyclerView.addOnScrollListener(it) }
            }
        }
    }
}
