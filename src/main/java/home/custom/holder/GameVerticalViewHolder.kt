/*
 * Binds a subject-collection card whose selected subject's games are shown in a horizontal grid
 * with one to three rows that snaps page by page. bindItem works out the row count from the number
 * of games. It records exposure events for the first page and registers a SnapPageScrollListener
 * that runs the same closure for each later page. It then hands the games to GameCardAdapter. The
 * layout manager, snap helper and adapter are created on the first bind and reused, and
 * updateSpanCount keeps their row counts in step with later binds.
 */
package home.custom.holder

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.GameVerticalSlideItemCustomBinding
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.game.vertical.GridSnapHelper
import com.gh.gamecenter.game.vertical.SnapPageScrollListener
import com.gh.gamecenter.home.custom.adapter.GameCardAdapter
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder
import app.custom.item.CardItem
import app.custom.item.HomePageConfig.LinkColumnCollection.CustomSubject
import app.custom.item.SubjectCollectionItem
import app.detail.action.GameItemPresenter
import app.exposure.CustomAdapter
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory

class GameVerticalViewHolder(viewModel: CustomPageViewModel, val binding: GameVerticalSlideItemCustomBinding) : SubjectTitleViewHolder(viewModel, binding.root) {

    /**
     * Nested scrolling is off so the horizontal grid does not pass scrolls to the parent list, and
     * with no item animator the range refresh below redraws cards without change animations.
     */
    init {
        binding.recyclerView.setNestedScrollingEnabled(false)
        binding.recyclerView.itemAnimator = null
    }

    /**
     * Created on first access without synchronization, so it must first be read from a single
     * thread.
     */
    private val helperLazy = lazy(LazyThreadSafetyMode.NONE) { GameItemPresenter(viewModel) }
    override val eventHelper: GameItemPresenter get() {
        return helperLazy.value
    }

    private var verticalHelper: GridSnapHelper? = null

    /**
     * Reads pageInfo.transparentBackground and eventHelper only when first accessed, so pageInfo
     * must be ready by the first bind.
     */
    private val adapterLazy = lazy { GameCardAdapter(itemView.context, pageInfo.transparentBackground, eventHelper) }
    override val busListener: CustomAdapter get() {
        return verticalAdapter
    }
    val verticalAdapter: GameCardAdapter
        get() = adapterLazy.value

    private var spanCount = 3

    private var subjectEntity: CustomSubject? = null

    /**
     * Records whether the last full bind had games, so that a repeat bind of the same subject is
     * rebuilt once when its games first arrive.
     */
    private var subjectHadGames = false

    private var pageScrollListener: SnapPageScrollListener? = null


    override fun bindItem(item: CardItem) {
        super.bindItem(item)
        if (item !is SubjectCollectionItem)
            return
        bindSubjectCollectionTitle(item, binding.layoutTitle, eventHelper, true, "title_type_small")
        val subject = item.selectedItem ?: return
        // The same subject as last bind only refreshes the existing cards, unless its games arrive
        // after an empty bind; the layout, spans and exposure events are kept.
        if (subject.idOrEmpty == subjectEntity?.idOrEmpty && (subjectHadGames || subject.resolvedGames.isEmpty())) {
            verticalAdapter.notifyItemRangeChanged(0, verticalAdapter.itemCount)
            return
        }
        subjectEntity = subject
        val games = subject.resolvedGames
        subjectHadGames = games.isNotEmpty()
        // Examples: 0 games gives 1 row, 2 games gives 2 rows, and 7 games gives 3 rows.
        spanCount = if (games.size < 3) games.size.coerceAtLeast(1) else 3
        val listExposureEventList = arrayListOf<ExposureEvent>()
        val exposureEventList = arrayListOf<ExposureEvent>()
        // toPosition is a snap page index, and the page covers games from toPosition*spanCount up
        // to the list end. With 3 rows and 7 games, page 2 starts at 6 and yields one event. Each
        // call appends to exposureEventList, which is the item's exposureEvents list.
        val exposureClosure: (Int) -> Unit = { toPosition ->
            run {
                listExposureEventList.clear()
                val exposureSource = if (item.isColumnCollection)
                    listOf(ExposureSource("专题合集", item.data.nameOrEmpty + "+" + item.subtitle + "+" + item.data.idOrEmpty), ExposureSource("专题", subject.titleOrEmpty + "+" + subject.styleLabel + "+" + subject.idOrEmpty))
                else
                    listOf(ExposureSource("游戏单合集", item.data.nameOrEmpty + "+" + item.subtitle + "+" + item.data.idOrEmpty), ExposureSource("游戏单", subject.titleOrEmpty + "+" + subject.idOrEmpty))
                val start = toPosition * spanCount
                for (index in start until if (start + spanCount >= games.size) games.size else start + spanCount) {
                    games.getOrNull(index)?.also {
                        it.isAdIconActive = subject.isAdIconActive
                        listExposureEventList += ExposureEventFactory.createExposureEvent(it, exposureSource, pageInfo.exposureSourceList, index, item.componentPosition, buildTrackData(item))
                    }
                }
                exposureEventList.addAll(listExposureEventList)
            }
        }
        item.exposureEvents = exposureEventList
        // The first page counts as seen at once, and later pages are reported by the scroll
        // listener.
        exposureClosure(0)
        // The layout manager and snap helper are set up once; later binds replace the scroll
        // listener and update the span count.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.clearOnScrollListeners()
            verticalHelper = GridSnapHelper(spanCount, true)
            binding.recyclerView.layoutManager = GridLayoutManager(itemView.context, spanCount, RecyclerView.HORIZONTAL, false)
            binding.recyclerView.adapter = verticalAdapter
            verticalHelper?.also {
                it.attachToRecyclerView(binding.recyclerView)
            }
        }
        // The old listener is removed first, so only this bind's closure and games record page
        // exposure.
        pageScrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        pageScrollListener = verticalHelper?.let { SnapPageScrollListener(it, exposureClosure) }
        pageScrollListener?.let { binding.recyclerView.addOnScrollListener(it) }
        // The layout manager and snap helper keep the span count from the first bind until this
        // call updates them.
        updateSpanCount()

        // With no games the adapter is not bound, and the presenter is asked to refresh.
        if (games.isEmpty()) {
            eventHelper.onRefresh()
        } else {
            // The visible flag is used up once, and it returns the grid to its first page before
            // the new cards are bound.
            if (item.visible) {
                item.visible = false
                binding.recyclerView.scrollToPosition(0)
            }
            verticalAdapter.bind(spanCount, item, subject)
        }
    }

    /**
     * Changes the snap helper and the layout manager together, so snapped pages match the row
     * count. It acts only when the count differs. The cast needs the GridLayoutManager that
     * bindItem sets.
     */
    fun updateSpanCount() {
        val recyclerView = binding.recyclerView
        if (spanCount != (recyclerView.layoutManager as GridLayoutManager).spanCount) {
            verticalHelper?.setSpanCount(spanCount)
            (recyclerView.layoutManager as GridLayoutManager).spanCount = spanCount
        }
    }
}
