/*
 * Binds a home-feed card that shows a row of start-time chips, an optional row of recommendation
 * labels and a three-row, horizontally snapping grid of games, all driven by a shared
 * HomeGameTestV2ViewModel. The first bind creates the adapters, layout managers, snap helper,
 * LiveData observers and scroll and touch listeners. Later binds reuse those adapters, refresh
 * their data and compare game ids to decide whether to reload. Load states from the view model
 * switch between the grid, a skeleton and a no-connection view. Whenever scrolling stops or a load
 * finishes, the visible position is reported back so the view model can load data around it and
 * the adapter can preload.
 */
package app.home.gametest

import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DarkModeManager
import app.analytics.dpToPx
import app.analytics.jumpToPosition
import app.decoration.ItemDecorationPadding
import app.home.gameitem.ExposureHolder
import app.ui2.BaseViewHolder
import app.paging.LoadState
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.databinding.ItemHomeGameTestV2Binding
import com.gh.gamecenter.entity.HomeItemTestV2Entity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.game.vertical.GridSnapHelper
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import kotlin.math.abs

class HomeGameTestV2ViewHolder(
    private val mBinding: ItemHomeGameTestV2Binding,
    val viewModel: HomeGameTestV2ViewModel,
    private val lifecycleOwner: LifecycleOwner
) : BaseViewHolder<Any>(mBinding.root) {

    /**
     * Replaced on each showSkeleton call and hidden by updateLoadState once loading fails or
     * finishes.
     */
    private var skeletonScreen: ViewSkeletonScreen? = null
    /**
     * The last index passed to loadAroundIndex, starting at -1, so the first report always
     * triggers a load, because a report only happens when a visible index of at least 0 exists.
     */
    private var lastScrollPosition: Int = -1

    /**
     * Recorded on ACTION_DOWN in whole pixels and compared against each ACTION_MOVE to tell
     * horizontal drags from vertical ones.
     */
    private var touchDownX = 0
    private var touchDownY = 0

    /**
     * The flattened games from the last entity given to updateFromEntity; while it is null,
     * checkDataChanged always reloads.
     */
    private var gameList: List<GameEntity>? = null

    /**
     * Start points and placeholders sized by getDataCount() are set in the view model before the
     * page data is appended.
     */
    fun updateFromEntity(entity: HomeItemTestV2Entity) {
        this.viewModel.setStartPoints(entity.getStartPoint())

        viewModel.buildPlaceholders(entity.getDataCount())

        val direction = HomeGameTestV2ViewModel.Direction.fromCommand(entity.action)
        val jumpPosition = entity.recommendLeftSurplusNum

        viewModel.appendGameData(entity.data, entity.timeType, entity.pageId, direction, jumpPosition, isInit = true, existInit = true)
        // When recommendLeftSurplusNum is positive, the grid scrolls there in two steps: a scroll
        // with offset 0 after 100 ms, then jumpToPosition another 100 ms later, about 200 ms after
        // this call.
        if (jumpPosition > 0) {
            mBinding.recyclerView.postDelayed({
                (mBinding.recyclerView.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(jumpPosition, 0)
                mBinding.recyclerView.postDelayed({ jumpToPosition(mBinding.recyclerView, jumpPosition) }, 100L)
            }, 100L)
        }

        // Groups are flattened in order, so groups of 3 and 2 games give a list of 5 that
        // checkDataChanged later compares.
        val gameList = arrayListOf<GameEntity>()
        for (gameTestData in entity.data) {
            for (game in gameTestData.games) {
                gameList.add(game)
            }
        }
        this.gameList = gameList
    }

    /**
     * The previous skeleton is hidden first, so only one overlays the view at a time.
     */
    fun showSkeleton(view: View) {
        skeletonScreen?.hide()
        skeletonScreen = null
        val builder = Skeleton.bind(view)
            .shimmer(true)
            .angle(18)
            .color(R.color.ui_skeleton_highlight)
            .duration(1200)
            .maskWidth(0.8f)
            .gradientCenterColorWidth(0.1f)
        builder.load(R.layout.item_game_test_v2_list_sheleton)

        skeletonScreen = builder.show()
    }

    /**
     * Start-time chips and labels are bound before the grid, and setSelectedPosition is only
     * called when the view model also implements GameTestListener.
     */
    fun bind(
        data: HomeItemTestV2Entity,
        exposureItemData: ExposureHolder,
        basicExposureSource: List<ExposureSource>,
        position: Int
    ) {
        bindStartPoints(data)
        bindLabels(data)

        (viewModel as? GameTestListener)?.setSelectedPosition(position)

        bindRecyclerView(viewModel, data, exposureItemData, basicExposureSource, position)
    }

    /**
     * Takes one of two paths: reuse when a GameTestAdapter is already attached, otherwise a
     * one-time setup that ends by loading the entity.
     */
    private fun bindRecyclerView(
        viewModel: HomeGameTestV2ViewModel,
        entity: HomeItemTestV2Entity,
        exposureItemData: ExposureHolder,
        basicExposureSource: List<ExposureSource>,
        position: Int
    ) {
        val context = mBinding.root.context
        val adapter = mBinding.recyclerView.adapter as? GameTestAdapter

        if (adapter != null) {
            adapter.exposureItemData = exposureItemData
            // A refresh reloads the data and returns to the start. Because updateFromEntity then
            // caches the same games, the checkDataChanged call below finds no difference.
            if (entity.isRefresh) {
                updateFromEntity(entity)
                mBinding.recyclerView.scrollToPosition(0)
            }
            // Rebinds every existing item so the new exposureItemData is used.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount())

            if (DarkModeManager.isSystemDarkMode(context)) {
                mBinding.container.background = null
            } else {
                mBinding.container.setBackgroundResource(R.drawable.bg_test_v2_card_shadow)
            }
            mBinding.containerLl.background = ContextCompat.getDrawable(context, R.drawable.bg_item_game_test_v2)
            checkDataChanged(adapter, entity)
            return
        }

        // With 3 spans in a horizontal grid, items fill columns of three and the card scrolls
        // sideways.
        val layoutManager = GridLayoutManager(context, 3, GridLayoutManager.HORIZONTAL, false)
        mBinding.recyclerView.layoutManager = layoutManager
        val newAdapter = GameTestAdapter(context, viewModel, basicExposureSource, position, exposureItemData)
        mBinding.recyclerView.adapter = newAdapter
        // The fling listener is cleared because SnapHelper.attachToRecyclerView throws an
        // IllegalStateException if one is already set.
        mBinding.recyclerView.setOnFlingListener(null)
        mBinding.recyclerView.setNestedScrollingEnabled(false)
        mBinding.recyclerView.setItemAnimator(null)
        mBinding.recyclerView.clearOnScrollListeners()
        mBinding.recyclerView.addItemDecoration(ItemSpaceDecoration())
        val gridSnapHelper = GridSnapHelper(3, false)
        gridSnapHelper.attachToRecyclerView(mBinding.recyclerView)

        // These observers are registered only on the setup path, so each holder observes the view
        // model once per lifecycleOwner.
        viewModel.getGameDataLiveData().observe(lifecycleOwner) { list ->
            newAdapter.submitData(list)
        }
        // The same two-step scroll as in updateFromEntity, but the second step comes 100 ms after
        // the first.
        viewModel.getFirstIndexLiveData().observe(lifecycleOwner) { index ->
            layoutManager.scrollToPositionWithOffset(index, 0)
            mBinding.recyclerView.postDelayed({ jumpToPosition(mBinding.recyclerView, index) }, 100L)
        }

        viewModel.getLoadStateLiveData().observe(lifecycleOwner) { updateLoadState(it) }

        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Every callback pending on the view's handler is dropped, including earlier
                    // delayed reports and jumps. getHandler returns null when the view is
                    // detached, hence the NullPointerException catch. A fresh report with scrolled
                    // = true follows 300 ms later.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        try {
                            recyclerView.handler.removeCallbacksAndMessages(null)
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                        recyclerView.postDelayed({ reportVisibleExposure(true) }, 300L)
                        recyclerView.post { recyclerView.suppressLayout(false) }
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        // Layout is left live while the snap animation runs, since suppressing it
                        // stops the scroll
                    }
                }
            }
        })

        // Horizontal drags keep the outer scrolling parents from intercepting the touch
        mBinding.recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            // Disallows interception by the grandparent while the drag is mostly horizontal: a
            // move of 30 px across and 10 px down keeps the touch, while 5 px across and 20 px
            // down releases it. It returns false, so the grid still handles the touch itself.
            override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchDownX = event.x.toInt()
                        touchDownY = event.y.toInt()
                        rv.parent.parent.requestDisallowInterceptTouchEvent(true)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val moveX = event.x.toInt() - touchDownX
                        val moveY = event.y.toInt() - touchDownY

                        rv.parent.parent.requestDisallowInterceptTouchEvent(abs(moveX) > abs(moveY))
                    }

                    MotionEvent.ACTION_UP -> {
                        rv.parent.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                return false
            }
        })

        // Runs after the observers are registered, so the data it pushes into the view model
        // reaches newAdapter.
        updateFromEntity(entity)
    }

    /**
     * An empty label list hides the row and skips all adapter work. On reuse, only the first
     * recommendLabel.size items are rebound.
     */
    private fun bindLabels(entity: HomeItemTestV2Entity) {
        if (entity.recommendLabel.isEmpty()) {
            mBinding.labelRecommendRv.visibility = View.GONE
            return
        }
        mBinding.labelRecommendRv.visibility = View.VISIBLE

        val context = mBinding.labelRecommendRv.context
        val adapter = mBinding.labelRecommendRv.adapter

        if (adapter is RecommendLabelAdapter) {
            adapter.labels = entity.recommendLabel
            adapter.notifyItemRangeChanged(0, entity.recommendLabel.size)
            return
        }

        mBinding.labelRecommendRv.layoutManager = FixLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val title = viewModel.entrance
        val subjectRecommend = viewModel.subjectRecommend
        mBinding.labelRecommendRv.adapter = RecommendLabelAdapter(context, entity.recommendLabel, title, subjectRecommend)
        mBinding.timePointRv.setOnFlingListener(null)
        mBinding.labelRecommendRv.setNestedScrollingEnabled(false)
        // Each label gets 16 dp of padding on the left and right and 8 dp at the bottom.
        val left16 = dpToPx(16f)
        val right16 = dpToPx(16f)
        val bottom8 = dpToPx(8f)
        mBinding.labelRecommendRv.addItemDecoration(ItemDecorationPadding(bottomSide = bottom8, leftSide = left16, rightSide = right16))
    }

    /**
     * Chips show each start point's timeTypeValue, in the same order as getStartPoint().
     */
    private fun bindStartPoints(entity: HomeItemTestV2Entity) {
        val context = mBinding.timePointRv.context
        val adapter = mBinding.timePointRv.adapter

        val dates = ArrayList<String>(entity.getStartPoint().size).also { data ->
            entity.getStartPoint().forEach { data.add(it.timeTypeValue) }
        }
        if (adapter is TimePointAdapter) {
            adapter.dates = dates
            adapter.notifyItemRangeChanged(0, dates.size)
            return
        }

        val startPointAdapter = TimePointAdapter(context, viewModel, dates)
        mBinding.timePointRv.layoutManager = FixLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding.timePointRv.adapter = startPointAdapter
        mBinding.timePointRv.setOnFlingListener(null)
        mBinding.timePointRv.setNestedScrollingEnabled(false)
        mBinding.timePointRv.setItemAnimator(null)

        // Looks up the selected time type in the adapter's current dates, which the reuse path
        // replaces. A value not among the chips (-1) is ignored.
        viewModel.getTimeTypeLiveData().observe(lifecycleOwner) {
            val position = startPointAdapter.dates.indexOf(it)
            if (position != -1) {
                mBinding.timePointRv.smoothScrollToPosition(position)
                startPointAdapter.selectPosition(position, false)
            }
        }
    }

    /**
     * Reloads when there is no cache, when the sizes differ, or at the first index whose gameId
     * differs. For example, old [a,b,c] against new [a,c,b] reloads at index 1. The return inside
     * the inline forEachIndexed leaves the whole method, so at most one reload happens.
     */
    private fun checkDataChanged(adapter: GameTestAdapter, entity: HomeItemTestV2Entity) {
        val oldList = gameList
        val newList = arrayListOf<GameEntity>()
        entity.data.forEach { gameTestData ->
            gameTestData.games.forEach {
                newList.add(it)
            }
        }
        if (oldList == null || oldList.size != newList.size) {
            updateFromEntity(entity)
            adapter.notifyDataSetChanged()
            return
        }

        oldList.forEachIndexed { index, gameEntity ->
            if (gameEntity.gameId != newList[index].gameId) {
                updateFromEntity(entity)
                adapter.notifyDataSetChanged()
                return
            }
        }
    }

    /**
     * INIT_FAILED and LIST_FAILED are handled the same way. The else branch, which also covers
     * null, returns early if the grid is already visible and leaves the skeleton untouched.
     */
    private fun updateLoadState(state: LoadState?) {
        when (state) {
            LoadState.INIT_LOADING -> {
                mBinding.recyclerView.visibility = View.GONE
                mBinding.reuseNoConnection.reuseNoConnection.visibility = View.GONE

                // The skeleton is bound onto the grid while the grid is hidden.
                showSkeleton(mBinding.recyclerView)
            }

            LoadState.INIT_FAILED -> {
                mBinding.recyclerView.visibility = View.GONE
                mBinding.recyclerView.suppressLayout(false)
                mBinding.reuseNoConnection.reuseNoConnection.visibility = View.VISIBLE
                mBinding.reuseNoConnection.reuseNetworkErrorDescTv.visibility = View.GONE
                mBinding.reuseNoConnection.connectionReloadTv.visibility = View.GONE

                skeletonScreen?.hide()
            }
            LoadState.LIST_FAILED -> {
                mBinding.recyclerView.visibility = View.GONE
                mBinding.recyclerView.suppressLayout(false)
                mBinding.reuseNoConnection.reuseNoConnection.visibility = View.VISIBLE
                mBinding.reuseNoConnection.reuseNetworkErrorDescTv.visibility = View.GONE
                mBinding.reuseNoConnection.connectionReloadTv.visibility = View.GONE

                skeletonScreen?.hide()
            }

            LoadState.INIT_LOADED,
            LoadState.LIST_OVER,
            LoadState.LIST_LOADED -> {
                mBinding.recyclerView.visibility = View.VISIBLE
                mBinding.recyclerView.suppressLayout(false)
                mBinding.reuseNoConnection.reuseNoConnection.visibility = View.GONE

                skeletonScreen?.hide()
                // Passes scrolled = false, so a load finishing reports exposure without changing
                // the current time type.
                mBinding.recyclerView.postDelayed({ reportVisibleExposure(false) }, 500L)
            }

            LoadState.LIST_LOADING -> {}

            else -> {
                mBinding.recyclerView.suppressLayout(false)
                if (mBinding.recyclerView.visibility == View.VISIBLE) {
                    return
                }
                mBinding.recyclerView.visibility = View.VISIBLE
                mBinding.reuseNoConnection.reuseNoConnection.visibility = View.GONE

                skeletonScreen?.hide()
            }
        }
    }

    /**
     * Returns null until bindStartPoints has attached a TimePointAdapter.
     */
    fun getStartPointAdapter(): TimePointAdapter? {
        return mBinding.timePointRv.adapter as? TimePointAdapter
    }

    /**
     * The first completely visible item takes priority over the first, possibly partial, one. For
     * example, if item 4 is cut off and item 5 is fully shown, item 5's time type and index are
     * used. When no item is fully visible, -1 makes getOrNull return null and the first visible
     * item is used instead. loadAroundIndex runs only when the index changes, while preloadAround
     * runs on every report.
     */
    private fun reportVisibleExposure(scrolled: Boolean = true) {
        val recyclerView = mBinding.recyclerView
        val adapter = recyclerView.adapter as? GameTestAdapter ?: return
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val firstVisibleItem = adapter.items.getOrNull(firstVisibleItemPosition)

        val lastVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisibleItem = adapter.items.getOrNull(lastVisibleItemPosition)

        if (firstVisibleItem == null) {
            return
        }
        val timeType = lastVisibleItem?.timeType ?: firstVisibleItem.timeType
        if (scrolled) {
            viewModel.setCurrentTimeType(timeType)
        }
        val visibleItemPosition = if (lastVisibleItemPosition != -1) {
            lastVisibleItemPosition
        } else {
            firstVisibleItemPosition
        }
        if (visibleItemPosition != lastScrollPosition) {
            viewModel.loadAroundIndex(visibleItemPosition)
            lastScrollPosition = visibleItemPosition
        }
        adapter.preloadAround(visibleItemPosition)
    }
}
