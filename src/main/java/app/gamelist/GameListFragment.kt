/*
 * Shows a block's game list in a RecyclerView, with pull-to-refresh, a shimmer skeleton, video
 * autoplay, exposure reporting and live download progress. onLazyLoad builds both view models
 * before calling super.onLazyLoad(), and onViewInflated reads those lateinit fields when it builds
 * the adapter, exposure sources and skeleton. The load-state LiveData then switches between
 * skeleton, list and error views. Scroll listeners drive load-more, autoplay and visibility
 * reporting. Visibility callbacks pause and resume video and register the download watcher, while
 * EventBus handlers refresh rows when package, download or reuse events arrive.
 */
package app.gamelist

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.setGone
import app.analytics.setVisible
import app.analytics3.DialogHelper
import app.config.AppExecutors
import app.download.exposure.ExposureScrollListener
import app.download3.DownloadManager
import app.home.gametest.ExposureListener
import app.home.gametest.HomeGameTestV2ViewHolder
import app.home.gametest.HomeGameTestV2ViewModel
import app.home.gametest.OnViewHolderVisibleChangeListener
import app.paging.LoadState
import app.ui3.LazyStubFragment
import app.util2.Md5Util
import app.util2.SettingsStore
import app.video.autoplay.AutoPlayManager
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.databinding.FragmentGameBinding
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.gh.gamecenter.eventbus.EBDiscoverChanged
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.fenrovio.assistant.HaloApp
import download2.DownloadEntity
import download2.DownloadListener
import item.HomeItemData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

/**
 * Open so a subclass can override createViewModel; the event handlers below cast viewModel to
 * SubjectBlockViewModel, so any override must still return that type or those casts throw.
 */
open class GameListFragment : LazyStubFragment() {
    /**
     * Decides which item's player runs. It is built in onViewInflated against gameList and the
     * autoVideoView id, and it is fed scroll states and the visible range from this fragment.
     */
    private lateinit var scrollCalculator: AutoPlayManager
    private lateinit var viewModel: BaseBlockViewModel
    private lateinit var homeTestViewModel: HomeGameTestV2ViewModel
    private lateinit var binding: FragmentGameBinding
    private lateinit var listAdapter: HomeAdapter
    private lateinit var skeleton: SkeletonScreen
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var exposureListener: ExposureScrollListener

    override fun getRealLayoutId(): Int {
        return R.layout.fragment_game
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()

        // Night-mode changes can arrive before the view is inflated, so the guard skips them;
        // rebinding every row from 0 to itemCount lets each row pick up the new colors.
        if (::listAdapter.isInitialized && ::binding.isInitialized) {
            listAdapter.notifyItemRangeChanged(0, listAdapter.itemCount)
            binding.gameList.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        }
    }

    override fun onLazyLoad() {
        viewModel = createViewModel()
        viewModel.currentKey = entrance
        homeTestViewModel = ViewModelProviders.of(this, null).get(HomeGameTestV2ViewModel::class.java)
        homeTestViewModel.entrance = "板块"
        // The test view model shares the same block entity, and the exposure helper is linked
        // before any data loads, so the first items can be reported.
        homeTestViewModel.subjectRecommend = viewModel.blockData
        viewModel.attachExposureHelper(homeTestViewModel)

        super.onLazyLoad()
        // Maps each state to the views. For example, INIT_FAILED hides the refresh layout and
        // shows the no-connection view, while INIT_LOADING hides the list, paints the surface
        // color, shows the skeleton and clears cached span sizes; every other state hides the
        // skeleton.
        viewModel.blockLiveData.observe(this) { status ->
            if (status != null) {
                binding.gameRefresh.isRefreshing = false
                binding.gameRefresh.setGone(status == LoadState.INIT_FAILED)
                binding.gameList.setGone(status === LoadState.INIT_LOADING)
                binding.reuseNoConnection.root.setGone(status != LoadState.INIT_FAILED)
                listAdapter.setListStatus(status)
                binding.reuseNoConnection.root.visibility =
                    if (status === LoadState.INIT_FAILED) View.VISIBLE else View.GONE
                if (status !== LoadState.INIT_LOADING) {
                    binding.root.setBackgroundColor(Color.TRANSPARENT)
                    skeleton.hide()
                } else {
                    binding.root.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
                    skeleton.show()
                    viewModel.clearSpanSizes()
                }
                if (status === LoadState.INIT_LOADED || status === LoadState.LIST_LOADED || status === LoadState.LIST_OVER) {
                    // Runs once data has loaded; the mini-game list ends its load with LIST_OVER. After a 100
                    // ms delay on the main thread, it recomputes the visible range and sends an
                    // idle scroll state so the autoplay manager picks a player without any user
                    // scroll.
                    AppExecutors.uiExecutor.executeWithDelay({
                        exposeVisibleItems()
                        scrollCalculator.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
                    }, 100)
                }
            }
        }
        viewModel.itemsLiveData.observe(this) { itemDataList ->
            if (itemDataList != null) {
                // The adapter takes a MutableList, so the observed list is cast rather than
                // copied.
                listAdapter.setItemData(itemDataList as MutableList<HomeItemData>)
            }
        }
        // Each update signal jumps the list back to its top.
        viewModel.updateLiveData.observe(this) { binding.gameList.scrollToPosition(0) }
        setSubtitle(viewModel.blockData?.text)
    }

    /**
     * Reads the "blockData" parcelable and the "isHome" flag from arguments; with no arguments,
     * blockData is null and isHome falls back to false. The factory builds a
     * SubjectBlockViewModel, which is fetched under the BaseBlockViewModel key.
     */
    open fun createViewModel(): BaseBlockViewModel {
        val app = HaloApp.getInstance().application
        val blockData: SubjectRecommendEntity? = arguments?.getParcelable("blockData")
        val isHome = arguments?.getBoolean("isHome", false) ?: false

        val factory = SubjectBlockViewModel.Factory(app, blockData, isHome)
        return ViewModelProviders.of(this, factory)[BaseBlockViewModel::class.java]
    }

    /**
     * The position is keyed by the MD5 of the video URL, so restoreVideoPosition can find it again
     * for the same URL; a player with an empty URL is paused but nothing is saved.
     */
    fun pauseAndSavePlayingVideo() {
        if (!::scrollCalculator.isInitialized) return
        val videoView = scrollCalculator.currentPlayer ?: return

        videoView.resetDetailState()
        videoView.onVideoPause()

        val position = videoView.getCurrentPosition()
        val url = videoView.getUrl()
        if (url.isNotEmpty()) {
            AutoPlayManager.savePlayPosition(Md5Util.stringMd5(url), position)
        }
    }

    /**
     * Reads scrollCalculator without an initialization check, so it depends on onViewInflated
     * having run first.
     */
    fun restoreVideoPosition() {
        val videoView = scrollCalculator.currentPlayer ?: return

        val url = videoView.getUrl()
        if (url.isNotEmpty()) {
            val position = AutoPlayManager.getPlayPosition(Md5Util.stringMd5(url))
            // After 50 ms, a stored non-zero position seeks and resumes the current player, then
            // applies the "video_play_mute" setting, which defaults to true. A position of 0
            // releases the player instead.
            handler.postDelayed({
                if (position != 0L) {
                    scrollCalculator.currentPlayer?.seekTo(position)
                    scrollCalculator.currentPlayer?.onVideoResume(false)
                    if (SettingsStore.getBoolean("video_play_mute", true)) {
                        scrollCalculator.currentPlayer?.enableManagerState()
                    } else {
                        scrollCalculator.currentPlayer?.disableManagerState()
                    }
                } else {
                    scrollCalculator.currentPlayer?.release()
                }
            }, 50)
        }
    }

    /**
     * Leaving view pauses and saves the video, stops download callbacks and turns off the head
     * item's auto-scroll.
     */
    override fun onInvisible() {
        super.onInvisible()

        pauseAndSavePlayingVideo()

        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
        if (::listAdapter.isInitialized) {
            listAdapter.isAutoScroll = false
            listAdapter.refreshHeadItem()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (::scrollCalculator.isInitialized) {
            scrollCalculator.pausePlayback()
        }
    }

    /**
     * The download watcher is registered only once the adapter exists, because its callbacks call
     * into listAdapter.
     */
    override fun onVisible() {
        super.onVisible()

        restoreVideoPosition()

        if (::listAdapter.isInitialized) {
            DownloadManager.getInstance().registerDataWatcher(downloadListener)
            listAdapter.isAutoScroll = true
            listAdapter.refreshHeadItem()
        }
    }

    override fun onViewInflated() {
        super.onViewInflated()

        binding = FragmentGameBinding.bind(rootView)
        // The trailing 0 is passed through to AutoPlayManager unchanged.
        scrollCalculator = AutoPlayManager(binding.gameList, R.id.autoVideoView, 0)
        binding.gameRefresh.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.primary_theme
            )
        )
        layoutManager = FixLinearLayoutManager(context)
        // Sources are collected in order: the single "exposure_source" argument, then the
        // "exposure_source_list" argument, and last a "板块" entry named after the block's text, or
        // an empty name when blockData is null.
        val exposureSource = arrayListOf<ExposureSource>()

        (arguments?.getParcelable<ExposureSource>("exposure_source"))?.let {
            exposureSource.add(it)
        }

        (arguments?.getParcelableArrayList<ExposureSource>("exposure_source_list"))?.let {
            exposureSource.addAll(it)
        }

        exposureSource.add(
            ExposureSource(
                "板块",
            viewModel.blockData?.text.orEmpty()
        ))

        // The adapter shares this fragment's layout manager and autoplay manager, so the positions
        // it resolves match the ones the scroll listeners use.
        listAdapter = HomeAdapter(requireContext(), viewModel, this, homeTestViewModel, exposureSource, layoutManager, scrollCalculator)

        binding.gameList.apply {
            (itemAnimator as DefaultItemAnimator).apply {
                // Turning off change animations stops notifyItemChanged calls (progress updates,
                // replace button) from cross-fading rows.
                supportsChangeAnimations = false
            }
            // Qualified because inside apply, a bare layoutManager would mean the RecyclerView's
            // own property.
            layoutManager = this@GameListFragment.layoutManager
            adapter = listAdapter
        }

        // Total vertical scroll since inflation, kept in a variable captured by the listener; it
        // is never reset on refresh.
        var scrolledY = 0
        binding.gameList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val theLastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val itemCount = listAdapter.itemCount
                // Asks the view model for more data only when the list settles with its final item
                // visible, e.g. itemCount 20 and last visible position 19.
                if (theLastVisibleItem == itemCount - 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.loadInitialData()
                }
                // The replace button accepts taps only while the list is idle, so the visible
                // range it reads is stable.
                binding.replaceDataButton.isEnabled = newState == RecyclerView.SCROLL_STATE_IDLE
                scrollCalculator.onScrollStateChanged(newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrolledY += dy
                // For example, with display.refresh true the button appears after more than 100 dp
                // of net downward scroll and hides again below that.
                binding.replaceDataButton.setVisible(
                    viewModel.blockData?.display?.refresh == true &&
                            scrolledY > 100f.dpToPx()
                )

                exposeVisibleItems()
            }
        })
        // The tracker runs on every global layout as well as on every scroll, so visibility is
        // reported for the first layout even before the user scrolls.
        VisibleItemTracker(
            HomeGameTestV2ViewHolder::class.java,
            ExposureListener()
        ).let { tracker ->
            binding.gameList.apply {
                viewTreeObserver.addOnGlobalLayoutListener(
                    GlobalLayoutTrigger(tracker, this)
                )
                addOnScrollListener(tracker)
            }
        }
        exposureListener = ExposureScrollListener(this, listAdapter)
        binding.gameList.addOnScrollListener(exposureListener)
        binding.gameRefresh.setOnRefreshListener {
            // Setting INIT first moves the state observer off its previous state before reload
            // starts a new load.
            viewModel.blockLiveData.value = LoadState.INIT
            viewModel.reload()
        }
        binding.reuseNoConnection.root.setOnClickListener { viewModel.reload() }
        binding.replaceDataButton.setOnClickListener {
            // 刷新可见范围内需要更新的条目
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            // Both positions are NO_POSITION when nothing is laid out, so the loop is skipped
            // then.
            if (firstVisible != RecyclerView.NO_POSITION &&
                lastVisible != RecyclerView.NO_POSITION &&
                firstVisible <= lastVisible) {
                for (position in firstVisible..lastVisible) {
                    val item = listAdapter.getItemDataAt(position)
                    if (item != null && viewModel.isItemVisible(item)) {
                        listAdapter.notifyItemChanged(position)
                    }
                }
            }
        }

        // White stays until the first load state replaces it with transparent or the surface
        // color.
        binding.root.setBackgroundColor(Color.WHITE)
        Skeleton.bind(binding.gameSkeletonContainer)
            .shimmer(true)
            .angle(18)
            .color(R.color.ui_skeleton_highlight)
            .duration(1200)
            .maskWidth(0.8f)
            .gradientCenterColorWidth(0.1f)
            .maskWidth(0.8f)
            .gradientCenterColorWidth(0.1f)
            .apply {
                // The skeleton layout is picked from the block type so the placeholder matches the
                // real rows.
                if (viewModel.matchesBlockType()) {
                    load(R.layout.fragment_game_repo_skeleton)
                } else {
                    load(R.layout.fragment_game_skeleton)
                }
            }
            .show().also { skeleton = it }

    }

    /**
     * Only tells the autoplay manager which positions are on screen; it runs on every scroll and
     * after each completed load.
     */
    private fun exposeVisibleItems() {
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        scrollCalculator.updateVisibleRange(firstVisible, lastVisible)
    }

    /**
     * 可见性 Tracker
     *
     * @param A ViewHolder 的类型，必须是 HomeGameTestV2ViewHolder 的子类
     */
    private class VisibleItemTracker<A>(
        val viewHolderClass: Class<A>,
        val listener: OnViewHolderVisibleChangeListener<HomeGameTestV2ViewHolder>
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            reportVisibleItems(recyclerView)
        }

        /**
         * Returns the visible share of the view's area. For example, a 1080×600 row with a
         * 1080×300 visible rect gives 0.5, and a hidden or fully clipped view gives 0.
         */
        private fun visibleFraction(view: View): Float {
            if (!view.isShown) return 0f
            val rect = Rect()
            val isVisible = view.getLocalVisibleRect(rect)
            if (!isVisible) return 0f
            val visibleArea = rect.width() * rect.height() * 1f / (view.width * view.height)
            return visibleArea
        }

        /**
         * 报告可见范围内每个匹配类型的 ViewHolder 的可见比例
         */
        fun reportVisibleItems(recyclerView: RecyclerView) {
            // Only a LinearLayoutManager can give the visible range, so any other manager ends the
            // report early.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleIndex = layoutManager.findLastVisibleItemPosition()
            val selected = (firstVisibleIndex..lastVisibleIndex).map { index ->
                index to recyclerView.findViewHolderForAdapterPosition(index)
            }
            for ((index, holder) in selected) {
                // The class check is for the exact runtime class, so a subclass of viewHolderClass
                // is not reported; visible is true for any fraction above 0.
                val vh = holder as? HomeGameTestV2ViewHolder
                if (vh != null && vh.javaClass == viewHolderClass) {
                    val visibleFraction = visibleFraction(vh.itemView)
                    listener.onViewHolderVisibleChanged(
                        index,
                        vh,
                        visibleFraction > 0f,
                        visibleFraction
                    )
                }
            }
        }
    }

    /**
     * Reports again after every layout pass of the observed tree, covering changes that come from
     * data or size changes rather than from scrolling.
     */
    private class GlobalLayoutTrigger(
        private val tracker: VisibleItemTracker<*>,
        private val view: RecyclerView
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            tracker.reportVisibleItems(view)
        }
    }

    /**
     * Looks up rows for the package and shows the unzip-failure dialog once, for the first match
     * whose view is attached; the break keeps a second matching row from opening another dialog.
     */
    fun showDownloadFailedHint(downloadEntity: DownloadEntity) {
        val packageName = downloadEntity.packageName
        for (insets in listAdapter.findGamesByPackage(packageName)) {
            val firstViewHolder = layoutManager.findViewByPosition(insets.position)
            if (firstViewHolder != null && firstViewHolder !is RecyclerView) {
                DialogHelper.showUnzipFailureDialog(requireContext(), downloadEntity)
                break
            }
        }
    }

    /**
     * Forwards each download update to the adapter. A "FAILURE" value under the "unzip_status"
     * meta key also triggers the failure hint. It is registered only while the fragment is
     * visible.
     */
    private val downloadListener: DownloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            listAdapter.onDownloadProgress(downloadEntity)
            if (downloadEntity.meta["unzip_status"] == "FAILURE") {
                showDownloadFailedHint(downloadEntity)
            }
        }

        override fun onDataInit(downloadEntity: DownloadEntity) {
            listAdapter.onDownloadProgress(downloadEntity)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Only "delete" status events reach the adapter; the others are ignored here.
        if (::listAdapter.isInitialized && "delete" == status.status) {
            listAdapter.onDownloadStatus(status)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        if (::listAdapter.isInitialized) {
            // Each row showing the installed or removed package is refreshed, and then the view
            // model recomputes its installed games.
            val positions = listAdapter.findGamesByPackage(busFour.packageName)
            for (insets in positions) {
                listAdapter.refreshPackageItem(insets.position, busFour.packageName)
            }
        }

        if (::viewModel.isInitialized) {
            (viewModel as SubjectBlockViewModel).refreshInstalledGames()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        // A "Refresh" reuse event rebinds every row; any reuse event also refreshes installed
        // games.
        if (::listAdapter.isInitialized && "Refresh" == reuse.type) {
            listAdapter.notifyDataSetChanged()
        }

        if (::viewModel.isInitialized) {
            (viewModel as SubjectBlockViewModel).refreshInstalledGames()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changed: EBDiscoverChanged) {
        viewModel.release()
    }
}
