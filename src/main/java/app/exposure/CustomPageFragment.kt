/*
 * Shows one configurable list page inside a lazily inflated fragment, driven by the LiveData
 * streams of `CustomPageViewModel`. `onCreate` reads the page identity from the arguments, picks
 * the shared tab view models and sets up the view model. `onViewInflated` binds the views and
 * builds the auto-play manager, adapter and scroll listeners. It also puts the pull-down push,
 * floating window and auto-play handlers into a `PriorityChain`, which goes to the superior
 * `TabContainer` or starts at once. `onLazyLoad` then attaches the observers that switch between
 * list, loading, empty and error states and start navigation on click events; these observers
 * dereference `binding`, `adapter` and `scrollCalculatorHelper` with `!!`, so they rely on
 * `onViewInflated` having run. Visibility changes pair up: they register and unregister the
 * download watcher, save and restore video progress, and insert and remove the chain.
 */
package app.exposure

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.clearRecycler
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.setGone
import app.analytics.setVisible
import app.analytics3.DialogHelper
import app.analytics3.GameNavigator
import app.analytics3.SearchHintHelper
import app.callback2.RefreshableTab
import app.config.AppExecutors
import app.home.gameitem.CustomPageInfo
import app.custom.item.HomePageConfig
import app.download.exposure.ExposureScrollListener
import app.download3.DownloadManager
import game.action.MiniAppLauncher
import app.home.tab.HomeFragment
import app.home.tab.MainWrapperViewModel
import app.home.tab.MultiTabPageFragment
import app.home.tab.SearchToolbarTabWrapperViewModel
import app.launch.ContentHandler
import app.launch.FloatingWindowTask
import app.launch.PriorityChain
import app.launch.ScrollCalculatorTask
import app.lifecycle.event.EventObserver
import app.paging.LoadState
import app.ui3.LazyStubFragment
import app.util2.Md5Util
import app.util2.SettingsStore
import app.video.autoplay.AutoPlayManager
import com.gh.common.iinterface.ISearchToolbarTab
import app.gamecenter.listing.TabContainer
import callback.TabParent
import tabs.TabPage
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.view.ScrollableLinearLayoutManager
import com.gh.gamecenter.databinding.FragmentCustomBinding
import com.gh.gamecenter.databinding.LayoutSearchBarBinding
import com.gh.gamecenter.discovery.DiscoveryActivity
import com.gh.gamecenter.discovery.interestedgame.InterestedGameActivity
import com.gh.gamecenter.entity.BottomTab
import com.gh.gamecenter.entity.PullDownPush
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.PageLocation
import com.gh.gamecenter.game.commoncollection.detail.CustomCommonCollectionDetailActivity
import com.gh.gamecenter.home.custom.adapter.CustomHomeAdapter
import com.gh.gamecenter.home.custom.floatview.CustomFloatViewAnimationHelper
import com.fenrovio.assistant.HaloApp
import download2.DownloadEntity
import download2.DownloadListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 自定义页
 */
class CustomPageFragment : LazyStubFragment(), TabPage, RefreshableTab {

    /**
     * Set in `onViewInflated`; the public entry points `scrollToTop`, `onNightModeChanged` and
     * `getListTopOffset` check it for null before touching views.
     */
    private var binding: FragmentCustomBinding? = null
    private var adapter: CustomHomeAdapter? = null
    private val viewModel: CustomPageViewModel by viewModels()
    /**
     * Holds the three handlers added in `observeViewModel`; this same instance is inserted into
     * and deleted from `superiorChain` as visibility changes.
     */
    private val chain by lazy { PriorityChain() }

    /**
     * Null until the no-connection stub has been inflated; the load-state observer uses this to
     * choose between inflating the stub and just showing it.
     */
    private var noConnectionBinding: ReuseNoConnectionBinding? = null
    private var noneDataBinding: ReuseNoneDataBinding? = null
    /**
     * When non-null, this container decides when `chain` runs; when null, `observeViewModel`
     * starts the chain itself.
     */
    private var superiorChain: TabContainer? = null
    /**
     * Created in `onViewInflated`; `onDestroy` checks `isInitialized` because the fragment can be
     * destroyed before its view was ever inflated.
     */
    private lateinit var scrollCalculatorHelper: AutoPlayManager
    private var searchBarBinding: LayoutSearchBarBinding? = null
    /**
     * Built in `onCreate` and later read with `!!` for analytics, the floating view and the
     * welcome dialog.
     */
    private var pageLocation: PageLocation? = null
    // The pull-down push takes its turn before the floating windows (23) and auto-play (24).
    private val exposureTracker: ContentHandler by lazy { ContentHandler(22) }
    /**
     * Kept so `setVerticalScrollEnabled` can switch scrolling and so visible positions can be
     * read.
     */
    private var layoutManager: ScrollableLinearLayoutManager? = null
    internal val floatViewAnimationHelper = CustomFloatViewAnimationHelper()

    private var customPageId: String = ""
    private var customPageName: String = ""
    private var bottomTabId: String = ""
    private var bottomTabName: String = ""
    /**
     * -1 when the argument is absent; `updateToolbarScroll` treats -1 as matching whichever tab is
     * selected.
     */
    private var tabIndex = -1
    /**
     * Only set when the parent is a `HomeFragment`; `bottomTabViewModel` only when `bottomTabId`
     * is non-empty.
     */
    private var tabViewModel: SearchToolbarTabWrapperViewModel? = null
    private var bottomTabViewModel: MainWrapperViewModel? = null

    /**
     * Returns the fragment so it can be chained at creation; the value is read in
     * `observeViewModel`, `onVisible` and `onInvisible`.
     */
    fun setSuperiorChain(superiorChain: TabContainer?): CustomPageFragment {
        return this.apply {
            this.superiorChain = superiorChain
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Reads `scrollCalculatorHelper.currentPlayer`, so it depends on the view having been
        // inflated.
        restorePlaybackProgress()

        if (adapter != null) {
            // The adapter exists only after `onViewInflated`; until then no download events are
            // watched, and `downloadListener` can use `adapter!!`.
            DownloadManager.getInstance().registerDataWatcher(downloadListener)
        }

        // Re-sends the current pull-down push, if any, so the parent shows this page's push again
        // when the page becomes visible.
        viewModel.pullDown.value?.let { notifyPullDown(it) }
        superiorChain?.onItemInserted(chain)
    }

    /**
     * Mirrors `onVisible`: saves video progress, stops download watching and removes the chain
     * from the superior container.
     */
    override fun onInvisible() {
        super.onInvisible()
        savePlaybackProgress()

        if (adapter != null) {
            DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
        }
        superiorChain?.onItemDeleted(chain)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initial subtitle from the arguments; the `pageState` observer in `onLazyLoad` replaces
        // it with the page's own title.
        setSubtitle(arguments?.getString("navigationTitle", "") ?: "")

        customPageId = arguments?.getString("custom_page_id", "") ?: ""
        customPageName = arguments?.getString("custom_page_name", "") ?: ""
        bottomTabId = arguments?.getString("bottom_tab_id", "") ?: ""
        bottomTabName = arguments?.getString("bottom_tab_name", "") ?: ""
        tabIndex = arguments?.getInt("tab_index", -1) ?: -1

        val tabName = arguments?.getString("tab_name", "") ?: ""
        val multiTabId = arguments?.getString("multi_tab_nav_id", "") ?: ""
        val multiTabName = arguments?.getString("multi_tab_nav_name", "") ?: ""
        val url = arguments?.getParcelable<LinkEntity>(LinkEntity::class.java.simpleName)?.link ?: ""

        // Passed into `CustomPageInfo`; true only when the parent is a `HomeFragment`.
        var superiorTab = false
        if (hasMultiTabParent()) {
            superiorTab = true
            val playVmFactory = SearchToolbarTabWrapperViewModel.ViewModelFactory(multiTabId, url)
            // Activity-scoped key: with both parts empty the default key is used, so all such
            // pages share one instance; otherwise each id+url pair gets its own, e.g. "a" + "b"
            // gives key "ab".
            val key = multiTabId + url
            tabViewModel =
                if (key.isEmpty()) ViewModelProviders.of(requireActivity(), playVmFactory).get(SearchToolbarTabWrapperViewModel::class.java)
                else ViewModelProviders.of(requireActivity(), playVmFactory).get(key, SearchToolbarTabWrapperViewModel::class.java)
        }

        if (bottomTabId.isNotEmpty()) {
            val factory = MainWrapperViewModel.MainWrapperViewModelFactory(HaloApp.getInstance())
            // Activity scope makes this the same `MainWrapperViewModel` instance other fragments
            // of the activity get from this factory.
            bottomTabViewModel = ViewModelProviders.of(requireActivity(), factory).get(MainWrapperViewModel::class.java)
        }

        // Single source first, then the list; either may be absent, giving an empty list when
        // neither is passed.
        val exposureList = arrayListOf<ExposureSource>()
        arguments?.getParcelable<ExposureSource>("exposure_source")?.let { exposureList.add(it) }
        arguments?.getParcelableArrayList<ExposureSource>("exposure_source_list")?.let { exposureList.addAll(it) }

        val customPageInfo = CustomPageInfo(customPageId, 0, entrance, true, exposureList, superiorTab)
        pageLocation = PageLocation(bottomTabName, multiTabName, multiTabId, tabIndex, tabName, customPageName, customPageId)
        // `pageLocation!!` cannot fail here because it was assigned on the previous line.
        viewModel.setup(customPageInfo, tabViewModel, pageLocation!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::scrollCalculatorHelper.isInitialized) {
            scrollCalculatorHelper.pausePlayback()
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The download menu is only added when the page stands alone, not inside the main or tab
        // wrapper.
        if (!isFromMainWrapper && !isFromTabWrapper) {
            inflateMenu(R.menu.menu_download)
        }
        // Reselecting this page's bottom tab scrolls to the top, but only while the page is
        // visible and the tab id matches.
        bottomTabViewModel?.selectedTab?.observe(viewLifecycleOwner, Observer { tab ->
            if (isVisibleNow() && tab.id == bottomTabId) {
                scrollToTop()
            }
        })

        with(viewModel) {
            pageState.observe(viewLifecycleOwner, Observer { setSubtitle(it.title) })

            listData.observe(viewLifecycleOwner, Observer { list ->
                adapter!!.submitList(list)
            })

            // Non-refresh loads switch the whole page between loading, error, empty and list. A
            // pull-to-refresh keeps the old list on screen and only restores list visibility on
            // `INIT_LOADED`.
            loadState.observe(viewLifecycleOwner, Observer { (status, isRefreshed) ->
                binding!!.gameRefresh.isRefreshing = false
                if (!isRefreshed) {
                    // The list is hidden for `INIT_LOADING`, `INIT_FAILED` and `INIT_EMPTY`, and
                    // shown for every other status.
                    binding!!.gameList.setGone(
                        status == LoadState.INIT_LOADING || status == LoadState.INIT_FAILED || status == LoadState.INIT_EMPTY
                    )
                    if (status == LoadState.INIT_FAILED) {
                        // A ViewStub can only be inflated once, so the listener binds the view and
                        // sets the retry click on the first failure; later failures only make the
                        // view visible.
                        if (noConnectionBinding == null) {
                            binding!!.reuseNoConnectionStub.setOnInflateListener { _, inflated ->
                                noConnectionBinding = ReuseNoConnectionBinding.bind(inflated)
                                noConnectionBinding?.root?.visibility = View.VISIBLE
                                noConnectionBinding?.connectionReloadTv?.setOnClickListener {
                                    // Retry uses a non-refresh load, so the full-page loading
                                    // state appears again.
                                    viewModel.loadFirst(false)
                                }
                            }
                            binding!!.reuseNoConnectionStub.inflate()
                        } else {
                            noConnectionBinding?.root?.visibility = View.VISIBLE
                        }
                    } else if (status == LoadState.INIT_EMPTY) {
                        if (noneDataBinding == null) {
                            binding!!.reuseNoDataStub.setOnInflateListener { _, inflated ->
                                noneDataBinding = ReuseNoneDataBinding.bind(inflated)
                                noneDataBinding?.root?.visibility = View.VISIBLE
                            }
                            binding!!.reuseNoDataStub.inflate()
                        } else {
                            noneDataBinding?.root?.visibility = View.VISIBLE
                        }
                    } else {
                        noConnectionBinding?.root?.setGone(true)
                        noneDataBinding?.root?.setGone(true)
                    }

                    // The surface color covers the page only while loading; other states use a
                    // transparent background.
                    if (status == LoadState.INIT_LOADING) {
                        binding!!.reuseLoading.root.setGone(false)
                        binding!!.root.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
                    } else {
                        binding!!.reuseLoading.root.setGone(true)
                        binding!!.root.setBackgroundColor(Color.TRANSPARENT)
                    }
                } else if (status == LoadState.INIT_LOADED) {
                    binding!!.gameList.setVisible(true)
                    noConnectionBinding?.root?.setGone(true)
                    noneDataBinding?.root?.setGone(true)
                }

                // The adapter receives every status, refresh or not.
                adapter!!.setLoadState(status)

                // Posts `refreshVisibleItems` and an idle scroll-state call after 100 ms.
                if (status == LoadState.INIT_LOADED) {
                    // The 100 ms delay lets the RecyclerView lay out the newly submitted list
                    // first. The visible range and the idle-state call then reflect real positions,
                    // which lets auto-play pick a video without the user scrolling.
                    AppExecutors.uiExecutor.executeWithDelay({
                        refreshVisibleItems()
                        scrollCalculatorHelper.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
                    }, 100L)
                }

                // Any status other than `INIT_LOADING` tells the parent tab that loading has
                // finished.
                if (status != LoadState.INIT_LOADING) {
                    (parentFragment as? TabParent)?.onTabLoadingChanged(false)
                }
            })

            refreshClickOrScroll.observe(viewLifecycleOwner, EventObserver { index ->
                (parentFragment as? ISearchToolbarTab)?.switchToTab(index, customPageId)
            })

            pullDown.observe(viewLifecycleOwner, Observer { push ->
                setRefreshEnabled(push == null)
                notifyPullDown(push)
            })

            pageInfo.observe(viewLifecycleOwner, Observer {
                // The search bar is only inflated when the page is not marked `isHome` and a
                // search type is configured; the stub is inflated once and later emissions reuse
                // the binding.
                if (!requireArguments().getBoolean("isHome", false) && it.topSearchText.isNotEmpty()) {
                    if (searchBarBinding == null) {
                        binding!!.reuseSearchBarStub.setOnInflateListener { _, inflated ->
                            searchBarBinding = LayoutSearchBarBinding.bind(inflated)
                            initSearchBar(it)
                        }
                        binding!!.reuseSearchBarStub.inflate()
                    } else {
                        initSearchBar(it)
                    }
                }

                // The parent toolbar's search style is only changed when the page is not inside a
                // multi-tab navigation (empty `multi_tab_nav_id`).
                if (requireArguments().getString("multi_tab_nav_id", "").isEmpty() && it.topSearchText.isNotEmpty()) {
                    (parentFragment as? ISearchToolbarTab)?.updateSearchStyle(BottomTab.SearchStyle(type = it.topSearchText))
                }
            })

            gameClickLive.observe(viewLifecycleOwner, EventObserver { (entrance, game) ->
                if (game.hasMiniGameAppId()) {
                    MiniAppLauncher.launchMiniApp(game)
                } else {
                    GameDetailActivity.openById(
                        requireContext(),
                        game.gameId,
                        entrance,
                        -1,
                        event = game.exposureEvent
                    )
                }
            })

            subjectClickLive.observe(viewLifecycleOwner, EventObserver { subject ->
                GameNavigator.openSubject(
                    requireContext(),
                    subject.id ?: "",
                    subject.name,
                    "自定义页面",
                    null,
                    subject.subjectType
                )
            })

            subjectColumnClickLive.observe(viewLifecycleOwner, EventObserver { (subject, type) ->
                GameNavigator.openSubject(requireContext(), subject.idOrEmpty, subject.titleOrEmpty, "自定义页面", null, type ?: SubjectData.SubjectType.NORMAL)
            })

            userInfoClickLive.observe(viewLifecycleOwner, EventObserver { (userId, entrance, path) ->
                GameNavigator.openUserHome(requireContext(), userId, entrance, path)
            })

            subjectCollectionRefClickLive.observe(
                viewLifecycleOwner,
                EventObserver(GameCollectExposureHandler(this, this@CustomPageFragment))
            )

            subjectCollectionClickLive.observe(viewLifecycleOwner, EventObserver { (item, _, _) ->
                GameNavigator.openColumnCollection(requireContext(), item.data.idOrEmpty, 0, "自定义页面", item.data.nameOrEmpty)
            })

            more.observe(viewLifecycleOwner, EventObserver {
                // The entrance is the page's configured entrance plus the card suffix, e.g. "X"
                // becomes "X-发现页卡片".
                requireContext().startActivity(
                    InterestedGameActivity.createIntent(requireContext(), pageConfigure.entrance + "-发现页卡片")
                )
            })

            itemClickLive.observe(viewLifecycleOwner, EventObserver {
                requireContext().startActivity(
                    DiscoveryActivity.createIntent(requireContext(), pageConfigure.entrance + "-发现页卡片")
                )
            })

            // The pair's first value is passed as the link and its second as the last argument of
            // `openLink`.
            exposureEventLiveData.observe(viewLifecycleOwner, EventObserver { data ->
                GameNavigator.openLink(requireContext(), data.first, "自定义页面", "", data.second)
            })

            detailTabClickData.observe(viewLifecycleOwner, EventObserver {
                GameNavigator.openBravimex(requireContext(), entrance = "(游戏-专题:安利墙-全部)", path = "")
            })

            ratingCommentClickData.observe(
                viewLifecycleOwner,
                EventObserver(RatingReplyLauncher(this, this@CustomPageFragment))
            )

            ratingExposureData.observe(viewLifecycleOwner, EventObserver { (gameId, exposureEvent) ->
                GameDetailActivity.openById(
                    requireContext(),
                    gameId,
                    "自定义页面",
                    -1,
                    event = exposureEvent
                )
            })

            linkDetailClick.observe(viewLifecycleOwner, EventObserver { (collection, blockId) ->
                val intent = CustomCommonCollectionDetailActivity.createIntent(
                    requireContext(),
                    collection.idOrEmpty,
                    collection.layoutValue,
                    "自定义页面"
                )
                startActivity(intent)
            })
        }

        tabViewModel?.alpha?.observe(viewLifecycleOwner, Observer {
            // Only the view holder at adapter position 0 gets the alpha, and only if it implements
            // `AlphaRecyclerAware`; if that position is not laid out, the lookup returns null and
            // nothing changes.
            val holder = binding!!.gameList.findViewHolderForAdapterPosition(0)
            if (holder is AlphaRecyclerAware) {
                holder.setAlpha(it)
            }
        })

        // Tracked once per lazy load from the location built in `onCreate`.
        Analytics.trackCustomPageView(
            pageLocation!!.bottomTabName,
            pageLocation!!.multiTabNavName,
            pageLocation!!.multiTabNavId,
            pageLocation!!.tabIndex,
            pageLocation!!.tabName,
            pageLocation!!.customPageName,
            pageLocation!!.customPageId
        )
        // All observers are registered before the first load is requested.
        viewModel.reload()
    }

    override fun onViewInflated() {
        super.onViewInflated()
        binding = FragmentCustomBinding.bind(rootView)
        // Must come before `observeViewModel` and the adapter, both of which take this manager.
        scrollCalculatorHelper = AutoPlayManager(binding!!.gameList, R.id.autoVideoView, 0, false)
        observeViewModel()

        adapter = CustomHomeAdapter(viewModel, viewLifecycleOwner, scrollCalculatorHelper)
        layoutManager = ScrollableLinearLayoutManager(requireContext())
        // With no item animator, the full rebind in `onNightModeChanged` and the list updates run
        // without change animations.
        binding!!.gameList.itemAnimator = null
        binding!!.gameList.layoutManager = layoutManager
        binding!!.gameList.adapter = adapter

        var totalDY = 0
        binding!!.gameList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The floating view is told whether the list is moving; any state other than idle
                // counts as moving.
                floatViewAnimationHelper.onTouchChanged(newState != RecyclerView.SCROLL_STATE_IDLE)
                scrollCalculatorHelper.onScrollStateChanged(newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalDY += dy
                // Every scroll step reports the new offset to the parent toolbar without smooth
                // scrolling, then updates the auto-play visible range.
                updateToolbarScroll(false)
                refreshVisibleItems()
            }
        })

        // A second listener handles exposure reporting alongside the one above.
        binding!!.gameList.addOnScrollListener(ExposureScrollListener(this, adapter!!))
        binding!!.gameRefresh.setOnRefreshListener { dismissDialog() }
    }

    override fun getRealLayoutId(): Int {
        return R.layout.fragment_custom
    }

    /**
     * After a theme change, cached and pooled holders are discarded so rows are recreated with the
     * new colors. All items are then rebound, and the toolbar is updated with smooth scrolling.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()

        if (adapter == null || binding == null) return

        binding!!.gameList.clearRecycler()
        binding!!.gameList.recycledViewPool.clear()
        adapter?.notifyItemRangeChanged(0, adapter!!.itemCount)
        binding!!.gameList.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))

        searchBarBinding?.searchText?.let { it.setHintTextColor(getColor(R.color.text_instance, requireContext())) }

        updateToolbarScroll(true)
    }

    /**
     * Ignored while the adapter is null, so bus events that arrive before the view is inflated are
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        adapter?.onPackageEvent(busFour)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        // Only the "Refresh" type is handled: the search hint is reapplied from the current page
        // info and the whole list is rebound.
        if (adapter != null && "Refresh" == reuse.type) {
            val pageInfo = viewModel.pageInfo.value
            val searchText = pageInfo?.topSearchText ?: ""
            updateSearchHint(searchText)
            adapter!!.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Only "delete" download statuses reach the adapter.
        if (adapter != null && "delete" == status.status) {
            adapter!!.onDownloadStatus(status)
        }
    }

    override fun scrollToTop() {
        if (binding == null) {
            return
        }
        // `stopScroll` first, so a fling in progress does not fight the smooth scroll to position
        // 0.
        binding!!.gameList.stopScroll()
        binding!!.gameList.smoothScrollToPosition(0)
    }

    override fun setVerticalScrollEnabled(enable: Boolean) {
        layoutManager?.verticalScrollEnabled = enable
    }

    override fun setRefreshEnabled(enable: Boolean) {
        binding?.gameRefresh?.isEnabled = enable
    }

    override fun dismissDialog() {
        viewModel.dismissDialog()
    }

    override fun onRefresh() {
        viewModel.loadFirst(true)
    }

    /**
     * Reports the header height and current scroll offset to a parent `ISearchToolbarTab`, but
     * only when this page is the selected tab or `tabIndex` is -1. When position 0 is scrolled
     * off-screen, `findViewByPosition` returns null and the header height is reported as 0.
     */
    fun updateToolbarScroll(needSmoothScroll: Boolean = false) {
        val parent = parentFragment
        if (parent is ISearchToolbarTab) {
            if (tabIndex == parent.getSelectedTabIndex() || tabIndex == -1) {
                if (layoutManager != null) {
                    val firstView = layoutManager!!.findViewByPosition(0)
                    val headItemHeight = firstView?.height ?: 0
                    (parentFragment as ISearchToolbarTab).onTabPageScroll(headItemHeight, binding!!.gameList.computeVerticalScrollOffset(), needSmoothScroll)
                }
            }
        }
    }

    private fun observeViewModel() {
        // The numbers are the handlers' priorities in the chain, matching the ones described at
        // `exposureTracker`.
        val floatingWindowHandler = FloatingWindowTask(23)
        val homeScrollCalculatorFeature = ScrollCalculatorTask(24, scrollCalculatorHelper)

        // 添加到优先级链中处理
        chain.addHandler(exposureTracker)
        chain.addHandler(floatingWindowHandler)
        chain.addHandler(homeScrollCalculatorFeature)

        val multiTabPageFragment = parentFragment
        // A `MultiTabPageFragment` parent sees the chain before it is started or handed on.
        if (multiTabPageFragment is MultiTabPageFragment) {
            multiTabPageFragment.onChainIntercept(chain)
        }

        // ===== 基础数据观察 =====

        viewModel.floatingWindowData.observe(viewLifecycleOwner, EventObserver {
            // Floating window data goes to the handler first; the handler's own `data` stream,
            // observed below, then drives the view.
            floatingWindowHandler.setFloatingWindows(it)
        })

        floatingWindowHandler.data.observe(viewLifecycleOwner, EventObserver { data ->
            binding!!.floatingView.bindEntities(
                data,
                pageLocation!!,
                viewModel.pageConfigure.exposureSourceList,
                floatingWindowHandler
            )
            // The animation helper is attached again after each bind of the floating view.
            floatViewAnimationHelper.attach(binding!!.floatingView)
        })

        binding!!.floatingView.setExpandListener { entity, isPlayableVideo ->
            val homeDialog = WelcomeDialog.newInstance(entity, true, this, isPlayableVideo, pageLocation!!)
            // Closing the welcome dialog reports a close to the floating window handler.
            homeDialog.setOnDismissListener { floatingWindowHandler.onCloseClicked() }
            homeDialog.show(childFragmentManager, "custom_welcome_dialog")
        }

        // With a superior container, that container controls when the chain runs; otherwise the
        // chain starts immediately.
        if (superiorChain != null) {
            superiorChain!!.onItemInserted(chain)
        } else {
            chain.startNext()
        }
    }

    /**
     * Returns the floating view's y coordinate in the window (index 1 of the x/y pair), or 0 when
     * the view is not bound.
     */
    fun getListTopOffset(): Int {
        if (binding == null) return 0

        val floatViewTopLocation = IntArray(2)
        binding!!.floatingView.getLocationInWindow(floatViewTopLocation)
        return floatViewTopLocation[1]
    }

    private fun hasMultiTabParent(): Boolean {
        // Only a `HomeFragment` parent counts here; this decides whether a tab view model is
        // created in `onCreate`.
        return parentFragment is HomeFragment
    }

    /**
     * 下载项监听
     */
    private val downloadListener = object : DownloadListener {
        // Every change is forwarded to the adapter; when `unzip_status` in the entity's meta is
        // "FAILURE", an unzip-failure dialog may also be shown.
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            adapter!!.onGeneralEvent(downloadEntity)
            if ("FAILURE" == downloadEntity.meta["unzip_status"]) {
                refreshDownloadItem(downloadEntity)
            }
        }

        override fun onDataInit(downloadEntity: DownloadEntity) {
            adapter!!.onGeneralEvent(downloadEntity)
        }
    }

    /**
     * Looks through the adapter positions for the package and shows the dialog for the first one
     * whose view is laid out and is not a nested RecyclerView. `break` keeps it to one dialog, and
     * no dialog appears when no matching item is on screen.
     */
    fun refreshDownloadItem(downloadEntity: DownloadEntity) {
        val indices = adapter!!.findItemsForPackage(downloadEntity.packageName)
        for (index in indices) {
            val itemView = layoutManager!!.findViewByPosition(index.position)
            if (itemView != null && itemView !is RecyclerView) {
                DialogHelper.showUnzipFailureDialog(requireContext(), downloadEntity)
                break
            }
        }
    }

    /**
     * 自动播放
     */

    fun savePlaybackProgress() {
        // Does nothing when no player is current.
        val currentPlayer = scrollCalculatorHelper.currentPlayer
        if (currentPlayer != null) {
            currentPlayer.resetDetailState()
            currentPlayer.onVideoPause()
            // The position is read after pausing and stored under the MD5 of the video URL;
            // players with an empty URL are not saved.
            val progress = currentPlayer.currentPositionWhenPlaying
            val videoUrl = currentPlayer.getUrl()
            if (videoUrl.isNotEmpty()) {
                AutoPlayManager.savePlayPosition(Md5Util.stringMd5(videoUrl), progress.toLong())
            }
        }
    }

    fun restorePlaybackProgress() {
        val currentPlayer = scrollCalculatorHelper.currentPlayer
        if (currentPlayer != null) {
            val videoUrl = currentPlayer.getUrl()
            if (videoUrl.isNotEmpty()) {
                // The lookup uses the same MD5 key as `savePlaybackProgress`, and playback is
                // restored after `VIDEO_RESTORE_DELAY` ms.
                val savedProgress = AutoPlayManager.getPlayPosition(Md5Util.stringMd5(videoUrl))
                handler.postDelayed({
                    restoreVideoPlayback(savedProgress)
                }, VIDEO_RESTORE_DELAY)
            }
        }
    }

    private fun refreshVisibleItems() {
        // Both positions can be `RecyclerView.NO_POSITION` (-1) when nothing is laid out; they are
        // passed to the auto-play manager as they are.
        val firstVisibleItem = layoutManager!!.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
        scrollCalculatorHelper.updateVisibleRange(firstVisibleItem, lastVisibleItem)
    }

    private fun initSearchBar(switch: HomePageConfig.PageSwitch) {
        // The read-only text view is shown and the edit field hidden. On Android O and later the
        // edit field is also made non-focusable.
        searchBarBinding?.root?.setPadding(dpToPx(16F), dpToPx(8F), dpToPx(16F), dpToPx(8F))
        searchBarBinding?.root?.visibility = View.VISIBLE
        searchBarBinding?.searchEditText?.visibility = View.GONE
        searchBarBinding?.searchText?.visibility = View.VISIBLE
        updateSearchHint(switch.topSearchText)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            searchBarBinding?.searchEditText?.setFocusable(View.NOT_FOCUSABLE)
        }
        // Both the bar and its text open search, passing the configured type and the hint shown at
        // click time.
        listOf(searchBarBinding?.root, searchBarBinding?.searchText).forEach { view ->
            view?.setOnClickListener {
                GameNavigator.directToSearch(
                    requireContext(),
                    switch.topSearchText,
                    searchBarBinding?.searchText?.hint.toString(),
                    "搜索栏",
                    "自定义页面",
                    bottomTabName,
                    customPageId = customPageId,
                    customPageName = customPageName
                )
            }
        }
    }

    /**
     * Does nothing before the search bar is inflated; unknown types leave the current hint as it
     * is.
     */
    private fun updateSearchHint(text: String) {
        if (searchBarBinding == null) return
        when (text) {
            "halo_game" -> SearchHintHelper.startHintAnimation(searchBarBinding!!.searchText)
            "mini_game" -> searchBarBinding!!.searchText.hint = "请输入小游戏关键词"
            "bbs" -> searchBarBinding!!.searchText.hint = "搜索论坛内容、用户"
        }
    }

    private fun notifyPullDown(push: PullDownPush?) {
        (parentFragment as? TabParent)?.onPullDownPush(push, exposureTracker)
    }

    private fun restoreVideoPlayback(progress: Long) {
        // A saved progress of 0 releases the player instead of resuming it. Any other value seeks
        // there, resumes, and applies the `video_play_mute` setting (default true) to choose the
        // manager state.
        if (progress != 0L) {
            scrollCalculatorHelper.currentPlayer?.seekTo(progress)
            scrollCalculatorHelper.currentPlayer?.onVideoResume(false)
            if (SettingsStore.getBoolean("video_play_mute", true)) {
                scrollCalculatorHelper.currentPlayer?.enableManagerState()
            } else {
                scrollCalculatorHelper.currentPlayer?.disableManagerState()
            }
        } else {
            scrollCalculatorHelper.currentPlayer?.release()
        }
    }

    companion object {
        /**
         * Delay in milliseconds before saved video progress is restored in
         * `restorePlaybackProgress`.
         */
        private const val VIDEO_RESTORE_DELAY = 50L
    }
}
