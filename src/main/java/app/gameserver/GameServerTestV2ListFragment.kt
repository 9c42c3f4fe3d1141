/*
 * Shows a paged list of game server test entries grouped by day, with a sticky date header and a
 * day filter shared with the activity that both follow the first visible row. The activity-scoped
 * GameServerViewModel is fetched in onCreate and passed into the fragment-scoped
 * ServerTestViewModel, which owns the rows, the positions of each day group and the loading flag.
 * A tab click goes through reportManualClick, which sets pendingScrollTab so the scroll listener
 * stops rewriting the filter until the jump settles or the user drags. AutoPlayManager drives
 * inline video, paused and saved on invisibility and restored on visibility. Download events
 * update the matching rows through apkIndexMap.
 */
package app.gameserver

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.getDrawable
import app.analytics.getOrNullSafe
import app.analytics.setGone
import app.analytics3.AnalyticsEvents
import app.analytics3.DialogHelper
import app.analytics3.GameDownloadHelper
import app.download.exposure.ExposureScrollListener
import app.download3.DownloadManager
import app.paging.ListAdapter
import app.paging.LoadState
import app.ui.IntervalItemDecoration
import app.gameserver.ServerTestViewModel.ServerTestItem
import app.util2.Md5Util
import app.util2.SettingsStore
import app.video.autoplay.AutoPlayManager
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.FragmentGameServerTestV2ListBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.feature.entity.PageLocation
import download2.DownloadEntity
import download2.DownloadListener
import com.ethanhua.skeleton.Skeleton
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameServerTestV2ListFragment : ListFragment<ServerTestItem, ServerTestViewModel>() {

    /**
     * Cached so createAdapter returns the same instance on repeated calls. The exposure listener
     * and the download updates use this same instance.
     */
    private var adapter: GameServerTestAdapter? = null

    /**
     * Created in onViewInflated only when mListRv exists; the release paths check isInitialized
     * before touching it.
     */
    private lateinit var mScrollCalculatorHelper: AutoPlayManager

    /**
     * Shared with the activity; holds the selected day filter and category. It is assigned before
     * super.onCreate so it is already set when createViewModel needs it.
     */
    private var viewModel: GameServerViewModel? = null

    /**
     * Bound in onStubInflated; it is null until the stub inflates, so every use goes through safe
     * calls.
     */
    private var binding: FragmentGameServerTestV2ListBinding? = null

    private lateinit var exposureScrollListener: ExposureScrollListener

    /**
     * Non-null while a jump started by reportManualClick is in progress; onScrolled leaves the day
     * filter alone until a scroll-state change clears it.
     */
    private var pendingScrollTab: String? = null

    override fun createViewModel(): ServerTestViewModel {
        // The "id" argument is passed as the package name; it becomes "none" when it is missing or
        // there are no arguments.
        val packageName = arguments?.getString("id", "none") ?: "none"
        return ViewModelProviders.of(this, ServerTestViewModel.ServerTestViewModelFactory(viewModel, packageName)).get(ServerTestViewModel::class.java)
    }

    @Suppress("UnstableApiUsage")
    override fun createAdapter(): ListAdapter<ServerTestItem> {
        // A single "exposure_source" wins; otherwise the "exposure_source_list" array is used,
        // which may itself be null.
        val entityExposureSource = if (requireArguments().getParcelable<ExposureSource>("exposure_source") != null) {
            listOf(requireArguments().getParcelable<ExposureSource>("exposure_source")!!)
        } else {
            requireArguments().getParcelableArrayList<ExposureSource>("exposure_source_list")
        }

        val position = requireArguments().getInt("position")
        val linkText = requireArguments().getString("name", "")
        // Missing tab arguments default to empty strings and a tab index of -1.
        val location = PageLocation(
            requireArguments().getString("bottom_tab_name", ""),
            requireArguments().getString("multi_tab_nav_name", ""),
            requireArguments().getString("multi_tab_nav_id", ""),
            requireArguments().getInt("tab_index", -1),
            requireArguments().getString("tab_name", "")
        )
        return adapter ?: GameServerTestAdapter(requireContext(), viewModel, entityExposureSource, position, linkText, location).also {
            adapter = it
        }
    }

    override fun onStubInflated(inflatedView: View) {
        super.onStubInflated(inflatedView)
        binding = FragmentGameServerTestV2ListBinding.bind(inflatedView)
    }

    override fun getRealLayoutId(): Int {
        return R.layout.fragment_game_server_test_v2_list
    }

    override fun onViewInflated() {
        super.onViewInflated()
        // Pull-to-refresh is off; reloads come only from refresh() in releasePlayer and
        // onRefreshTab.
        mListRefresh?.isEnabled = false

        mListRv?.let {
            mScrollCalculatorHelper = AutoPlayManager(it, R.id.autoVideoView, 0)
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        val header = binding?.topDate

        // Pads the sticky header by 16dp on the sides, 4dp on top and 12dp at the bottom,
        // converted to pixels.
        header?.root?.setPadding(dpToPx(16f), dpToPx(4f), dpToPx(16f), dpToPx(12f))
        header?.root?.background = getDrawable(R.drawable.bg_game_server_test_v2_filter_gradient_bottom, requireContext())

        if (header != null) {
            // Loads the bold number font from assets and applies it only to the large time digits.
            val typeface = Typeface.createFromAsset(
                requireContext().assets,
                "fonts/d_din_bold_only_number.ttf"
            )
            header.bigTimeTv.typeface = typeface
        }

        // Drops every listener already on the list, so the two added below are the only ones after
        // each lazy load.
        mListRv?.clearOnScrollListeners()

        // Requires createAdapter to have run first, because the adapter is dereferenced here.
        exposureScrollListener = ExposureScrollListener(this, adapter!!).also {
            mListRv?.addOnScrollListener(it)
        }

        mListRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Once a scroll settles, a pending jump is over and filter tracking resumes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!pendingScrollTab.isNullOrEmpty()) {
                        pendingScrollTab = null
                    }
                }
                // A user drag takes over from any programmatic jump at once.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    pendingScrollTab = null
                }

                // Every state change is forwarded so the autoplay helper can react when scrolling
                // stops.
                mScrollCalculatorHelper.onScrollStateChanged(newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val lm = recyclerView.layoutManager
                // Position lookups below need a LinearLayoutManager; other layouts update nothing.
                if (lm !is androidx.recyclerview.widget.LinearLayoutManager) return
                val data = mListViewModel?.idList?.value ?: return
                if (data.isEmpty()) return

                val firstVisiblePosition = lm.findFirstVisibleItemPosition()
                // Maps the first visible row to its day group's label. Example: if the top row
                // belongs to today's group and the filter shows another day, the filter switches
                // to today; while pendingScrollTab is set nothing changes.
                val currentLabel =
                    (mListViewModel as ServerTestViewModel).getReadableDaysOffsetAt(firstVisiblePosition)

                val expectedLabel = viewModel?.toDayFilterLabel(currentLabel)
                if (pendingScrollTab == null
                    && !expectedLabel.isNullOrEmpty()
                ) {
                    val cur = viewModel?.dayFilterLiveData?.value
                    if (cur != expectedLabel) {
                        // Logged only when the filter actually changes, so scrolling within one
                        // group records a single event.
                        AnalyticsEvents.trackNullEvent("", "自动定位", expectedLabel)
                        viewModel?.dayFilterLiveData?.value = expectedLabel
                    }
                }

                // After the initial load clears the loading flag, any scroll hides the pull-down
                // tip.
                if (!(mListViewModel as ServerTestViewModel).loading) {
                    binding?.pullDownTipIv?.visibility = View.GONE
                }

                // Re-shown on each scroll because onLoadStateChanged hides it during the initial
                // states.
                binding?.topDateContainer?.visibility = View.VISIBLE
                binding?.topDate?.let { date ->
                    date.root.visibility = View.VISIBLE

                    val vm = mListViewModel as ServerTestViewModel
                    date.bigTimeTv.text = vm.getBigTimeAt(firstVisiblePosition)
                    date.timeTv.text = vm.getTimeAt(firstVisiblePosition)
                    date.gameCountTv.text = vm.getGameCountTextAt(firstVisiblePosition)
                }

                reportVisibleRange()
            }
        })
    }

    // ============================================================================
    // Scroll / Visibility / Lifecycle
    // ============================================================================

    override fun onVisible() {
        restoreVideoPosition()
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
        super.onVisible()
    }

    override fun onInvisible() {
        pauseAndSaveVideoPosition()
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
        super.onInvisible()

        // -1 when there is no layout manager, which skips the report.
        val firstPosition = mLayoutManager?.findFirstVisibleItemPosition() ?: -1
        if (firstPosition >= 0) {
            // Test time of the top row, or 0 when that row is missing.
            val testTime: Long =
                (mListViewModel as ServerTestViewModel).idList.value?.getOrNullSafe(firstPosition)?.testTime ?: 0L

            // Whole seconds since lastResumeTime; for example, 95,400 ms gives 95.
            val historyStayTime = (System.currentTimeMillis() - lastResumeTime) / 1000
            val dayFilterLabel = viewModel?.dayFilterLiveData?.value.orEmpty()

            AnalyticsEvents.trackTabGameTestTimeEvent("", historyStayTime, testTime, dayFilterLabel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Scoped to the activity, so the same instance is returned to anything else in that
        // activity that requests it.
        viewModel = ViewModelProviders.of(requireActivity(), null).get(GameServerViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The helper may never have been created if the view was not inflated.
        if (::mScrollCalculatorHelper.isInitialized) {
            mScrollCalculatorHelper.currentPlayer?.release()
        }
    }

    // ============================================================================
    // Data / UI States
    // ============================================================================

    @Suppress("UNCHECKED_CAST")
    override fun onDataLoaded(data: List<ServerTestItem>?) {
        super.onDataLoaded(data)

        // Only the first load, while loading is still true, jumps to today's group; later pages
        // keep the user's position.
        if (!data.isNullOrEmpty() && (mListViewModel as ServerTestViewModel).loading) {
            // On the first non-empty load, jumps to today's group.
            scrollToTab(GameServerViewModel.DayFilter.TODAY.value)

            // Delayed so the visible range and the autoplay check see positions after the scrolls
            // that scrollToTab posts.
            mListRv?.postDelayed({
                reportVisibleRange()
                mScrollCalculatorHelper.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
            }, 200)
        }
    }

    /**
     * While the first page loads or fails (or comes back empty) the list is hidden, and so are the
     * sticky date header and the pull-down tip over it.
     */
    override fun onLoadStateChanged(state: LoadState?) {
        super.onLoadStateChanged(state)
        if (state == LoadState.INIT_LOADING || state == LoadState.INIT_FAILED ||
            state == LoadState.INIT_EMPTY || state == LoadState.INIT_EXCEPTION
        ) {
            binding?.topDateContainer?.visibility = View.GONE
            binding?.pullDownTipIv?.visibility = View.GONE
        }
    }

    override fun showSkeleton() {
        if (binding?.skeleton == null) return

        // Stored in the base class field skeletonScreen; when the layout has no skeleton view, no
        // skeleton is shown.
        skeletonScreen = Skeleton.bind(binding?.skeleton)
            .shimmer(true)
            .angle(18)
            .color(R.color.ui_skeleton_highlight)
            .duration(1200)
            .maskWidth(0.8f)
            .gradientCenterColorWidth(0.1f)
            .load(R.layout.fragment_game_server_test_v2_skeleton)
            .show()
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Reloaded so the gradient picks up the current night-mode resources.
        binding?.topDate?.root?.background = getDrawable(R.drawable.bg_game_server_test_v2_filter_gradient_bottom, requireContext())
    }

    // ============================================================================
    // Video / Position Persist
    // ============================================================================

    private fun pauseAndSaveVideoPosition() {
        // Nothing is saved when no player is active.
        val player = mScrollCalculatorHelper.currentPlayer ?: return
        player.resetDetailState()
        player.onVideoPause()

        val position = player.getCurrentPosition()
        val videoUrl = player.getUrl()

        if (videoUrl.isNotEmpty()) {
            // Keyed by the MD5 of the URL, so one position is kept per video URL; an empty URL
            // saves nothing.
            AutoPlayManager.savePlayPosition(Md5Util.stringMd5(videoUrl), position)
        }
    }

    private fun restoreVideoPosition() {
        val player = mScrollCalculatorHelper.currentPlayer ?: return
        val videoUrl = player.getUrl()

        if (videoUrl.isNotEmpty()) {
            // The position is read now but applied 50 ms later. The current player is looked up
            // again at that point.
            val position = AutoPlayManager.getPlayPosition(Md5Util.stringMd5(videoUrl))
            handler.postDelayed({
                // A saved position of zero releases the player instead of resuming it.
                if (position != 0L) {
                    mScrollCalculatorHelper.currentPlayer?.seekTo(position)
                    mScrollCalculatorHelper.currentPlayer?.onVideoResume(false)

                    // The stored "video_play_mute" flag, defaulting to true, chooses between
                    // enableManagerState and disableManagerState.
                    if (SettingsStore.getBoolean("video_play_mute", true)) {
                        mScrollCalculatorHelper.currentPlayer?.enableManagerState()
                    } else {
                        mScrollCalculatorHelper.currentPlayer?.disableManagerState()
                    }
                } else {
                    mScrollCalculatorHelper.currentPlayer?.release()
                }
            }, 50)
        }
    }

    private fun reportVisibleRange() {
        // Sends the first and last visible positions to the autoplay helper so it can decide which
        // item plays.
        val first = (mListRv?.layoutManager as androidx.recyclerview.widget.LinearLayoutManager)
            .findFirstVisibleItemPosition()
        val last = (mListRv?.layoutManager as androidx.recyclerview.widget.LinearLayoutManager)
            .findLastVisibleItemPosition()

        mScrollCalculatorHelper.updateVisibleRange(first, last)
    }

    // ============================================================================
    // Tab Scroll
    // ============================================================================

    private fun scrollToTab(tabValue: String) {
        // A negative position means no group matches the filter, so nothing scrolls.
        val position = (mListViewModel as ServerTestViewModel).findPositionForFilter(tabValue)
        if (position < 0) return

        // Scrolls once now and once more after the next layout pass. The offset of -16dp places
        // the group's first row 16dp above the top edge.
        mLayoutManager?.scrollToPositionWithOffset(position, dpToPx(SCROLL_OFFSET))
        mListRv?.post {
            mLayoutManager?.scrollToPositionWithOffset(position, dpToPx(SCROLL_OFFSET))
            // Clearing loading is posted after the corrected scroll so the pull-down tip's
            // visibility is decided from the final first-visible position: it is hidden at
            // position 0 and shown otherwise.
            if ((mListViewModel as ServerTestViewModel).loading) {
                // A second post runs after the corrected scroll. When the top row is 0 the tip is
                // hidden, otherwise shown, and only then is loading cleared.
                mListRv?.post {
                    val firstVisible = mLayoutManager?.findFirstVisibleItemPosition() ?: 0
                    binding?.pullDownTipIv?.setGone(firstVisible <= 0)
                    (mListViewModel as ServerTestViewModel).loading = false
                }
            }
        }
    }

    /**
     * Stops any playing video before reloading the list.
     */
    fun releasePlayer() {
        if (::mScrollCalculatorHelper.isInitialized) {
            mScrollCalculatorHelper.currentPlayer?.release()
        }
        refresh()
    }

    fun onRefreshTab() {
        if (::mScrollCalculatorHelper.isInitialized) {
            mScrollCalculatorHelper.currentPlayer?.release()
        }
        refresh()

        // Reports the refresh with the current category and day; the final true marks it as a
        // refresh.
        val tabName = viewModel?.getSelectedCategoryText().orEmpty()
        val day = viewModel?.dayFilterLiveData?.value.orEmpty()
        AnalyticsEvents.trackTabGameTestEvent("", tabName, day, true)
    }

    fun reportManualClick() {
        if (::mScrollCalculatorHelper.isInitialized) {
            mScrollCalculatorHelper.currentPlayer?.release()
        }
        val day = viewModel?.dayFilterLiveData?.value.orEmpty()
        AnalyticsEvents.trackNullEvent("", "手动点击", day)

        // pendingScrollTab is set before scrolling, so the scroll events from this jump do not
        // overwrite the filter.
        val target = viewModel?.getDayFilterValue().orEmpty()
        pendingScrollTab = target
        scrollToTab(target)
    }

    // ============================================================================
    // Download
    // ============================================================================

    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            // apkIndexMap maps a package name to every list position showing it, so one download
            // can update several rows.
            val ids = (mListViewModel as? ServerTestViewModel)?.apkIndexMap?.get(downloadEntity.packageName)
            ids?.forEach { id ->
                (mListViewModel as ServerTestViewModel).idList?.value?.getOrNullSafe(id)?.game?.let { game ->
                    GameDownloadHelper.updateDownloadQueue(game, downloadEntity, adapter, id)
                }
            }

            // On unzip failure the dialog appears at most once, and only if some matching row is
            // laid out; return ends the callback after showing it.
            if (downloadEntity.meta["unzip_status"] == "FAILURE") {
                ids?.forEach { id ->
                    mListRv?.layoutManager?.findViewByPosition(id)?.let {
                        DialogHelper.showUnzipFailureDialog(requireContext(), downloadEntity)
                        return
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onEventMainThread(status: EBDownloadStatus) {
        // Removes the platform from the download queue for every status, before status-specific
        // handling.
        DownloadManager.getInstance().removePlatformFromQueue(status.getName(), status.platform)
        when (status.status) {
            "delete" -> {
                // On "delete", drops that platform's entry from each matching game and rebinds the
                // row; packages not in the map are ignored.
                val ids = (mListViewModel as? ServerTestViewModel)?.apkIndexMap?.get(status.packageName) ?: return
                for (id in ids) {
                    ((mListViewModel as? ServerTestViewModel)?.idList?.value?.getOrNullSafe(id)?.game)?.entryMap?.remove(status.platform)
                    adapter?.notifyItemChanged(id)
                }
            }
        }
    }

    companion object {
        private const val SCROLL_OFFSET = -16f
        private const val ITEM_SPACING = 12f
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // Adds 12dp transparent spacing between items.
        return IntervalItemDecoration(requireContext(), ITEM_SPACING, false, false, R.color.transparent)
    }
}
