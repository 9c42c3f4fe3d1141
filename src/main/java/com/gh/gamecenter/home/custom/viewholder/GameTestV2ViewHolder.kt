/*
 * Binds the new-game test card and keeps it in step with a GameTimelineViewModel loader that the
 * page view model returns for the card's link. bindItem runs the title, label, date-axis and grid
 * binders, then moves the four LiveData observers onto that loader, and it loads the card's own
 * data only when the entity differs from the last one. The loader's game list, load state,
 * selected period and scroll index flow back into the grid adapter, the skeleton and error views,
 * the date axis and the grid position. When a grid scroll settles, the first visible game picks
 * the selected period, which can start a fetch for a period that still holds only placeholders.
 */
package com.gh.gamecenter.home.custom.viewholder

import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DarkModeManager
import app.analytics.dpToPx
import app.analytics.jumpToPosition
import app.analytics.setGone
import app.custom.item.CardItem
import app.custom.item.CustomGameTestV2Item
import app.decoration.ItemDecorationPadding
import app.detail.action.DetailActionPresenter
import app.exposure.CustomAdapter
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import app.exposure.GameTimelineViewModel
import app.home.gametest.ItemSpaceDecoration
import app.paging.LoadState
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.databinding.ItemHomeGameTestV2CustomBinding
import com.gh.gamecenter.entity.GameDataWrapper
import com.gh.gamecenter.entity.HomeItemTestV2Entity
import com.gh.gamecenter.game.vertical.GridSnapHelper
import com.gh.gamecenter.home.custom.adapter.CustomGameTestAdapter
import com.gh.gamecenter.home.custom.adapter.RecommendLabelAdapter
import com.gh.gamecenter.home.custom.adapter.TimePointAdapter
import kotlin.math.abs

/**
 * The new-game test (新游开测) card of a custom page: recommendation labels, a date axis and a
 * three-row grid of games. The games come from the page's loader for the card's link, which keeps
 * them across rebinds.
 */
class GameTestV2ViewHolder(
    viewModel: CustomPageViewModel,
    private val lifecycleOwner: LifecycleOwner,
    val binding: ItemHomeGameTestV2CustomBinding
) : SubjectTitleViewHolder(viewModel, binding.root) {

    /**
     * Lazy, so it is built once per holder, on first use, from the page view model.
     */
    override val eventHelper: DetailActionPresenter by lazy { DetailActionPresenter(viewModel) }

    /**
     * Null until bindGames has put a CustomGameTestAdapter on the grid.
     */
    override val busListener: CustomAdapter?
        get() = binding.recyclerView.adapter as? CustomGameTestAdapter

    private var skeletonScreen: ViewSkeletonScreen? = null

    // The loader the observers below are registered on; a rebind to another link moves them.
    private var loader: GameTimelineViewModel? = null

    // The entity last loaded into the loader, so a rebind with the same data does not reload it.
    private var loadedEntity: HomeItemTestV2Entity? = null

    /**
     * Where the last touch went down in the grid, in whole pixels; each move is measured from here
     * to tell a horizontal drag from a vertical one.
     */
    private var touchDownX = 0
    private var touchDownY = 0

    /**
     * Does nothing until bindGames has set the grid adapter.
     */
    private val gameListObserver = Observer<List<GameDataWrapper>> { list ->
        (binding.recyclerView.adapter as? CustomGameTestAdapter)?.updateData(list)
    }

    private val loadStateObserver = Observer<LoadState> { updateLoadState(it) }

    /**
     * Keeps the date axis on the loader's selected period. For visible items [a, b, c] and period
     * c, the axis scrolls to 2 and selects it. An unknown period (-1) or the period already
     * selected changes nothing, so a repeated value does not restart the scroll.
     */
    private val timeTypeObserver = Observer<String> { timeType ->
        val adapter = binding.timePointRv.adapter as? TimePointAdapter ?: return@Observer
        val position = adapter.visibleItems.indexOf(timeType)
        if (position != -1 && position != adapter.selectedPosition) {
            binding.timePointRv.smoothScrollToPosition(position)
            adapter.selectPosition(position)
        }
    }

    private val scrollIndexObserver = Observer<Int> { index ->
        (binding.recyclerView.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(index, 0)
        // Runs 100 ms after the index has been put at the left edge, so it comes after that layout
        // pass.
        binding.recyclerView.postDelayed({ jumpToPosition(binding.recyclerView, index) }, 100L)
    }

    fun bindItem(item: CardItem, position: Int) {
        super.bindItem(item)
        if (item !is CustomGameTestV2Item) return
        val entity = item.data
        val linkText = item.link.text ?: ""
        // Cards with the same link share one loader; a card with no link uses the key none.
        val loader = viewModel.getOrCreateLinkLoader(item.link.link ?: "none")
        // Games the loader fetches are indexed under this card's position on the page.
        loader.setSelectedPosition(position)

        // These binders run before observe because bindTimePoints and bindGames compare
        // this.loader, which still holds the previous loader here, with the new one to decide
        // whether to rebuild their adapters.
        bindTitle(item, entity)
        bindLabels(entity, linkText)
        bindTimePoints(loader, entity, linkText)
        bindGames(item, loader, linkText)
        observe(loader)

        // Compared with equals; a different entity refills the loader, and an equal one leaves
        // what the loader already holds.
        if (loadedEntity != entity) {
            loadedEntity = entity
            loadEntity(loader, entity)
        }
    }

    private fun bindTitle(item: CardItem, entity: HomeItemTestV2Entity) {
        val title = binding.layoutTitle
        applyTitleTextColor(title)
        title.refreshAnimation.setGone(true)
        title.userGroup.setGone(true)
        // The link's text takes precedence over the card's title when both are set.
        title.titleText.text = item.link.text ?: item.title
        val rightTop = entity.rightTop
        // The right text shows only when the card sets one; it opens the card's link when tapped.
        if (rightTop.text.isEmpty()) {
            title.rightText.setGone(true)
        } else {
            title.rightText.setGone(false)
            title.rightText.text = rightTop.text
            title.rightText.setOnClickListener {
                // A right-top entry with no link shows its text but does nothing when tapped.
                rightTop.link?.let { link -> eventHelper.onLinkClick(link) }
            }
        }
    }

    private fun bindLabels(entity: HomeItemTestV2Entity, linkText: String) {
        // An empty label list hides the row and leaves any existing adapter untouched.
        if (entity.recommendLabel.isEmpty()) {
            binding.labelRecommendRv.visibility = View.GONE
            return
        }
        binding.labelRecommendRv.visibility = View.VISIBLE

        val adapter = binding.labelRecommendRv.adapter as? RecommendLabelAdapter
        // Once the row is built it only takes the new list; the padding decoration is added on the
        // first build only, so rebinding never stacks paddings.
        if (adapter != null) {
            adapter.submitList(entity.recommendLabel)
            return
        }
        val context = binding.labelRecommendRv.context
        val labelAdapter = RecommendLabelAdapter(context, linkText, pageLocation)
        binding.labelRecommendRv.layoutManager = FixLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.labelRecommendRv.adapter = labelAdapter
        binding.labelRecommendRv.isNestedScrollingEnabled = false
        binding.labelRecommendRv.addItemDecoration(
            ItemDecorationPadding(bottomSide = dpToPx(8f), leftSide = dpToPx(16f), rightSide = dpToPx(16f))
        )
        labelAdapter.submitList(entity.recommendLabel)
    }

    private fun bindTimePoints(loader: GameTimelineViewModel, entity: HomeItemTestV2Entity, linkText: String) {
        // One entry per start point, its time type value; these are the strings timeTypeObserver
        // looks up.
        val dates = entity.getStartPoint().map { it.timeTypeValue }
        val adapter = binding.timePointRv.adapter as? TimePointAdapter
        // The date axis talks to one loader, so it is built again when the card now shows another.
        if (adapter != null && this.loader === loader) {
            adapter.submitList(dates)
            return
        }

        val context = binding.timePointRv.context
        // The adapter is handed this loader, which is why the axis is rebuilt when the loader
        // changes.
        val timePointAdapter = TimePointAdapter(context, loader, linkText, pageLocation)
        binding.timePointRv.layoutManager = FixLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.timePointRv.adapter = timePointAdapter
        binding.timePointRv.onFlingListener = null
        binding.timePointRv.isNestedScrollingEnabled = false
        binding.timePointRv.itemAnimator = null
        timePointAdapter.submitList(dates)
    }

    private fun bindGames(item: CustomGameTestV2Item, loader: GameTimelineViewModel, linkText: String) {
        val context = binding.root.context
        // The card shadow is dropped in system dark mode.
        if (DarkModeManager.isSystemDarkMode(context)) {
            binding.container.background = null
        } else {
            binding.container.setBackgroundResource(R.drawable.bg_test_v2_card_shadow)
        }
        binding.containerLl.background = ContextCompat.getDrawable(context, R.drawable.bg_item_game_test_v2)

        val adapter = binding.recyclerView.adapter as? CustomGameTestAdapter
        // With the same loader the adapter already holds its games, so every row is just redrawn
        // for the new bind.
        if (adapter != null && this.loader === loader) {
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
            return
        }

        val gameAdapter = CustomGameTestAdapter(context, eventHelper, linkText, pageLocation) { index, game ->
            val current = currentItem
            ExposureEventFactory.createExposureEvent(
                game,
                listOf(ExposureSource("新游开测", linkText)),
                pageInfo.exposureSourceList,
                index,
                current.componentPosition,
                buildTrackData(current)
            ).also { current.exposureEvents.add(it) }
        }
        // A new loader on a grid that is already built only swaps the adapter. The layout manager,
        // decoration, snap helper and listeners stay from the first build, so none of them is
        // attached twice.
        if (adapter != null) {
            binding.recyclerView.adapter = gameAdapter
            return
        }

        // Three rows laid out horizontally; the snap helper snaps whole columns of three.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = gameAdapter
        // Cleared before the snap helper attaches, since a list holds only one fling listener.
        binding.recyclerView.onFlingListener = null
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(ItemSpaceDecoration())
        GridSnapHelper(3, false).attachToRecyclerView(binding.recyclerView)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // The delay lets the snap settle before the visible positions are read.
                        recyclerView.postDelayed({ onScrollSettled() }, 300L)
                        // Any layout suppression is lifted on the next pass of the message loop
                        // once the grid is idle.
                        recyclerView.post { recyclerView.suppressLayout(false) }
                    }

                    // Layout is left live while the snap animation runs, since suppressing it stops the scroll.
                    RecyclerView.SCROLL_STATE_SETTLING -> {}
                }
            }
        })

        // Horizontal drags keep the page's scrolling parents from taking the touch; vertical ones
        // hand it back.
        binding.recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchDownX = event.x.toInt()
                        touchDownY = event.y.toInt()
                        // A touch-down always claims the gesture for the grid against the
                        // grandparent, until the first move decides.
                        rv.parent.parent.requestDisallowInterceptTouchEvent(true)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val moveX = event.x.toInt() - touchDownX
                        val moveY = event.y.toInt() - touchDownY
                        // For example, a move of 30 px across and 10 px down keeps the claim,
                        // while 10 across and 30 down releases it so the page can scroll.
                        rv.parent.parent.requestDisallowInterceptTouchEvent(abs(moveX) > abs(moveY))
                    }

                    // Lifting the finger releases the claim; other actions such as cancel leave it
                    // as the last move set it.
                    MotionEvent.ACTION_UP -> rv.parent.parent.requestDisallowInterceptTouchEvent(false)
                }
                // Returns false, so the grid still receives and handles every touch itself.
                return false
            }
        })
    }

    private fun observe(loader: GameTimelineViewModel) {
        // Rebinding to the same loader keeps the existing registrations; the same observer objects
        // are always moved, so each LiveData holds at most one of each from this holder.
        if (this.loader === loader) return
        this.loader?.let { old ->
            old.gameList.removeObserver(gameListObserver)
            old.loadState.removeObserver(loadStateObserver)
            old.selectedTimeType.removeObserver(timeTypeObserver)
            old.scrollIndex.removeObserver(scrollIndexObserver)
        }
        // Set only after the old observers are removed, and after the binders have compared
        // against the old value.
        this.loader = loader
        loader.gameList.observe(lifecycleOwner, gameListObserver)
        loader.loadState.observe(lifecycleOwner, loadStateObserver)
        loader.selectedTimeType.observe(lifecycleOwner, timeTypeObserver)
        loader.scrollIndex.observe(lifecycleOwner, scrollIndexObserver)
    }

    /**
     * Puts the card's first page into the loader: the selected period, a placeholder for every
     * game of every period, then the games the card came with. A positive leftover count moves the grid
     * to that index.
     */
    private fun loadEntity(loader: GameTimelineViewModel, entity: HomeItemTestV2Entity) {
        loader.applyStartPoints(entity.getStartPoint(), -1)
        // One placeholder slot per game of every period, so the grid has its full length before
        // most periods are fetched.
        loader.buildPlaceholders(entity.getDataCount())
        loader.appendGameData(
            entity.data,
            entity.timeType,
            entity.pageId,
            GameTimelineViewModel.PageAction.fromCommand(entity.action)
        )

        // Example: a leftover count of 6 puts the grid's seventh game at the left edge 100 ms
        // after loading, and jumpToPosition is called 100 ms after that.
        val jumpPosition = entity.recommendLeftSurplusNum
        if (jumpPosition > 0) {
            binding.recyclerView.postDelayed({
                (binding.recyclerView.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(jumpPosition, 0)
                binding.recyclerView.postDelayed({ jumpToPosition(binding.recyclerView, jumpPosition) }, 100L)
            }, 100L)
        } else {
            // Otherwise the grid starts at the first game, so a recycled view does not keep the
            // scroll of the card it showed before.
            binding.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * After a scroll settles: the visible games are exposed, the date axis follows the period in
     * view, and a period whose first page is still placeholders is loaded.
     */
    private fun onScrollSettled() {
        val adapter = binding.recyclerView.adapter as? CustomGameTestAdapter ?: return
        val layoutManager = binding.recyclerView.layoutManager as? GridLayoutManager ?: return
        val loader = this.loader ?: return
        // Falls back to the first partly visible game when none is fully in view; if that is also
        // -1, getOrNull returns null and nothing happens.
        val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition().takeIf { it != -1 }
            ?: layoutManager.findFirstVisibleItemPosition()
        val item = adapter.visibleItems.getOrNull(firstPosition) ?: return
        adapter.reportExposureRange(firstPosition)
        // Goes through the loader, so the date axis follows by way of timeTypeObserver.
        loader.setSelectedTimeType(item.timeType)
        if (item.isPlaceHolder) {
            // Only a placeholder period asks for its page; a period that already holds games is
            // not fetched again.
            loader.onTimeTypeSelected(item.timeType)
        }
    }

    private fun showSkeleton(view: View) {
        // The previous skeleton is hidden first, so only one overlays the grid.
        skeletonScreen?.hide()
        skeletonScreen = Skeleton.bind(view)
            .shimmer(true)
            .angle(18)
            .color(R.color.ui_skeleton_highlight)
            .duration(1200)
            .maskWidth(0.8f)
            .gradientCenterColorWidth(0.1f)
            .load(R.layout.item_game_test_v2_list_sheleton)
            .show()
    }

    private fun updateLoadState(state: LoadState?) {
        when (state) {
            LoadState.INIT_LOADING -> {
                binding.recyclerView.visibility = View.GONE
                binding.reuseNoConnection.reuseNoConnection.visibility = View.GONE
                // The skeleton is laid over the grid while the first page loads.
                showSkeleton(binding.recyclerView)
            }

            LoadState.INIT_FAILED, LoadState.LIST_FAILED -> {
                binding.recyclerView.visibility = View.GONE
                // Layout is unfrozen on failure, since a fling may have left it suppressed.
                binding.recyclerView.suppressLayout(false)
                binding.reuseNoConnection.reuseNoConnection.visibility = View.VISIBLE
                // Only the bare error view shows; its description and reload texts stay hidden.
                binding.reuseNoConnection.reuseNetworkErrorDescTv.visibility = View.GONE
                binding.reuseNoConnection.connectionReloadTv.visibility = View.GONE
                skeletonScreen?.hide()
            }

            // Loading more pages leaves the current grid as it is.
            LoadState.LIST_LOADING -> {}

            else -> {
                // Any other state, null included, shows the grid and clears the skeleton and error
                // views.
                binding.recyclerView.visibility = View.VISIBLE
                binding.recyclerView.suppressLayout(false)
                binding.reuseNoConnection.reuseNoConnection.visibility = View.GONE
                skeletonScreen?.hide()
            }
        }
    }
}
