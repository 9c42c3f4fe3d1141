/*
 * Shows a paged list of game collections in one of two layouts, chosen once in onCreate. One
 * layout is a standalone screen with a collapsing header, an auto-scrolling banner carousel, sort
 * tabs and a tag filter. The other is an embedded home or tab variant: its floating buttons and
 * filter guide are built in code and added to a parent container, and its header data goes into
 * adapter rows. The base ListFragment calls the hooks in order: createViewModel, createAdapter,
 * onStubInflated to bind the chosen layout, then onViewInflated to wire listeners. Every refresh
 * path (button, pull-down, sort change, tag change, load error) ends in reload, which asks the
 * view model for a REFRESH load after a short delay. Banner exposure events and stay time are
 * collected while the page is visible and reported in onPause.
 */
package app.home.collection

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.common.entity.ExposureEntity
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.FragmentGameCollectionSquareAlBinding
import com.gh.gamecenter.databinding.FragmentGameCollectionSquareBinding
import com.gh.gamecenter.databinding.LayoutGameCollectionFilterGuideBinding
import com.gh.gamecenter.databinding.LayoutPostFabBinding
import com.gh.gamecenter.entity.GamesCollectionEntity
import com.gh.gamecenter.entity.TagInfoEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.gamecollection.publish.GameCollectionEditActivity
import com.gh.gamecenter.gamecollection.square.GameCollectionSquareAdapter
import com.gh.gamecenter.gamecollection.tag.GameCollectionTagSelectActivity
import com.google.android.material.appbar.AppBarLayout
import com.ethanhua.skeleton.Skeleton
import app.download.exposure.ExposureManager
import app.download.exposure.ExposureScrollListener
import event.EventType
import app.analytics.Analytics
import app.analytics.StoragePermissionHelper
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDimensionPx
import app.analytics.getDrawable
import app.analytics.getDrawableById
import app.analytics.goneIf
import app.analytics.ifLogin
import app.analytics.observeNonNull
import app.analytics.setVisibilityGone
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.analytics3.GameNavigator
import java.lang.ref.WeakReference
import app.json2.json
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import kotlin.math.abs
import app.paging.ListAdapter
import app.paging.LoadState
import app.paging.LoadType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import app.ui2.PageTracker
import app.util2.ClickThrottle
import app.util2.CountdownTimer
import app.util2.ScreenUtil
import app.util2.SettingsStore
import app.ui.IntervalItemDecoration
import app.ui.PagerScrollListener

/**
 * The base class drives loading and list state through the overridden hooks below, and it owns the
 * shared views referenced with the m prefix (mListRv, mListRefresh and the reuse placeholders).
 */
class GameCollectionSquareFragment : ListFragment<GameCollectionListItemData, GameCollectionViewModel>() {
    /**
     * Assigned only in createAdapter. The carousel adapter and the banner exposure events read it,
     * so createAdapter must run before initDefaultLayout or this lateinit throws.
     */
    private lateinit var exposureSourceList: ArrayList<ExposureSource>
    /**
     * Set inside createViewModel. Every listener that reads viewModel relies on the base class
     * calling that hook before the view is wired.
     */
    private lateinit var viewModel: GameCollectionViewModel
    /**
     * Built in onViewInflated from the adapter and attached to the list, so list scrolling feeds
     * exposure tracking.
     */
    private lateinit var exposureHelper: ExposureScrollListener
    /**
     * Only one of these two bindings is ever initialized, depending on useAlternativeLayout. Code
     * that reads defaultBinding is meant to run only on the default-layout branches.
     */
    private lateinit var defaultBinding: FragmentGameCollectionSquareBinding
    private lateinit var alternativeBinding: FragmentGameCollectionSquareAlBinding

    /**
     * Both of these are created in initDefaultLayout for the horizontal banner list.
     * scrollToNextBanner uses them to find the snapped page.
     */
    private lateinit var snapHelper: PagerSnapHelper
    private lateinit var bannerLayoutManager: LinearLayoutManager

    /**
     * Created once in createAdapter and returned on later calls. It is null until then, which is
     * why the alternative-layout observers use ?. on it.
     */
    private var adapter: GameCollectionSquareAdapter? = null
    /**
     * These three views are built in code only by initAlternativeLayout. In the default layout
     * they stay null, so the ?. calls in onPause and onResume do nothing.
     */
    private var filterGuideLayout: LinearLayout? = null
    private var fabLayout: ConstraintLayout? = null
    private var refreshFabLayout: FrameLayout? = null

    /**
     * Set in onCreate after super.onCreate. getRealLayoutId, onStubInflated and most branches
     * below read it, so it must not change after inflation.
     */
    private var useAlternativeLayout = false
    /**
     * Last scrim state reported by the collapsing toolbar. onNightModeChanged replays it so the
     * title and logo stay consistent after recoloring.
     */
    private var isScrimShown = false
    /**
     * Becomes true on the first onLoadDone. onResume only restores the filter guide after that
     * point, so the guide does not appear before any data has loaded.
     */
    private var hasStarted = false
    private var isHome = false

    /**
     * Created lazily, the first time onResume or onPause asks for it through getStayTimer.
     */
    private val stayTimerLazy: Lazy<CountdownTimer> = lazy {
        CountdownTimer()
    }

    // 轮播图自动滚动
    private val handler = FragmentHandler(this)

    /**
     * The message code that FragmentHandler reacts to. It is an instance value, so the handler
     * reads it through its fragment reference.
     */
    private val MSG_AUTO_SCROLL = 666
    /**
     * Rebuilt on every non-empty banner update and reported in onPause for the default layout.
     */
    private val exposureEvents = ArrayList<ExposureEvent>()

    /**
     * These three are filled from arguments in onCreate and stay empty strings when an argument is
     * absent. They feed the square view event and the stay-time report.
     */
    private var forumName = ""
    private var gameCollectionTitle = ""
    private var gameCollectionId = ""

    override fun getRealLayoutId(): Int {
        return if (useAlternativeLayout) {
            R.layout.fragment_game_collection_square_al
        } else {
            R.layout.fragment_game_collection_square
        }
    }

    /**
     * The stub layout is inflated first. The real layout from getRealLayoutId is bound afterwards
     * in onStubInflated.
     */
    override fun getStubLayoutId(): Int {
        return R.layout.fragment_stub
    }

    /**
     * Binds only the binding class that matches the chosen layout, leaving the other lateinit
     * unset.
     */
    override fun onStubInflated(inflatedView: View) {
        super.onStubInflated(inflatedView)
        if (useAlternativeLayout) {
            alternativeBinding = FragmentGameCollectionSquareAlBinding.bind(inflatedView)
        } else {
            defaultBinding = FragmentGameCollectionSquareBinding.bind(inflatedView)
        }
    }

    /**
     * Turns off the base class's automatic first load. The first fetch happens in onLazyLoad
     * instead.
     */
    override fun isAutoLoadEnabled(): Boolean {
        return false
    }

    /**
     * Keeps the new decoration in mItemDecoration. onNightModeChanged can then remove that exact
     * instance before adding one with the current surface color.
     */
    override fun createItemDecoration(): IntervalItemDecoration {
        return IntervalItemDecoration(context, 16f, false, R.color.ui_surface).apply {
            mItemDecoration = this
        }
    }

    private fun getStayTimer(): CountdownTimer {
        return stayTimerLazy.value
    }

    private fun initAlternativeLayout() {
        // The post button requires login first, then the storage permission check, and only then
        // opens the collection editor with the square as its entrance.
        fabLayout = LayoutPostFabBinding.inflate(layoutInflater).root.apply {
            setOnClickListener {
                ifLogin(entrance) {
                    StoragePermissionHelper.checkStoragePermission(requireContext()) {
                        startActivity(
                            GameCollectionEditActivity.createCreateIntent(requireContext(), entrance, "游戏单广场")
                        )
                    }
                }
            }
        }
        // The Lottie icon inside the refresh button. Its isAnimating state is what blocks repeated
        // refresh clicks below.
        val refreshLottie = LottieAnimationView(requireContext()).apply {
            id = R.id.refreshLottie
            layoutParams = FrameLayout.LayoutParams(
                45f.dpToPx(),
                45f.dpToPx()
            ).apply {
                gravity = Gravity.CENTER
            }
            setAnimation("lottie/icon_fab_change.json")
            setRepeatMode(ValueAnimator.RESTART)
        }
        refreshFabLayout = FrameLayout(requireContext()).apply {
            id = R.id.refreshFab
            background = getDrawableById(R.drawable.bg_fab_container)
            addView(refreshLottie)
            setOnClickListener {
                // Clicks are ignored while the icon animation plays. loadCount goes up before both
                // analytics calls so they report the same number; for example, 0 becomes 1 and
                // both events send 1.
                if (!refreshLottie.isAnimating) {
                    viewModel.loadCount = viewModel.loadCount + 1
                    AnalyticsEvents.trackGameListSquareFlush("点击刷新按钮", viewModel.loadCount)
                    Analytics.trackJson("GameCollectSquareFlush", json {
                        put("action", "点击刷新按钮")
                        put("count_num", viewModel.loadCount)
                    })
                    refreshLottie.playAnimation()
                    reload()
                }
            }
        }

        // Top padding is a quarter of the screen width minus 40dp, plus 16dp. At 1080px wide and
        // density 3, that is (1080 − 120) / 4 + 48 = 288px.
        filterGuideLayout = LayoutGameCollectionFilterGuideBinding.inflate(layoutInflater).root.apply {
            val topPadding =
                (ScreenUtil.getScreenWidth() - 40f.dpToPx()) / 4 + 16f.dpToPx()
            setPadding(0, topPadding, 0, 0)
        }

        // && binds tighter than ||. The wrapper branch runs for the main wrapper, or for the tab
        // wrapper when not on the home page. Every other case uses the parent's coordinator.
        if (isFromMainWrapper || !isHome && isFromTabWrapper) {
            if (isFromMainWrapper) {
                (activity as? ToolBarActivity)?.setNavigationTitle("游戏单广场")
            }
            // If neither the parent nor the grandparent has the wrapper frame, none of the three
            // views is attached.
            findWrapperMainContent()?.let { wrapper ->
                wrapper.addView(fabLayout, FrameLayout.LayoutParams(60f.dpToPx(), 60f.dpToPx()).apply {
                    gravity = Gravity.END or Gravity.BOTTOM
                    setMargins(0, 0, 8f.dpToPx(), 32f.dpToPx())
                })
                // Both buttons are 60dp at the bottom-end corner. The refresh button's 92dp bottom
                // margin is exactly the post button's 32dp plus its 60dp height, so the two stack
                // with no gap.
                wrapper.addView(refreshFabLayout, FrameLayout.LayoutParams(60f.dpToPx(), 60f.dpToPx()).apply {
                    gravity = Gravity.END or Gravity.BOTTOM
                    setMargins(0, 0, 8f.dpToPx(), 92f.dpToPx())
                })
                // The guide fills the whole wrapper. Under a tab wrapper it is pushed down by the
                // tab layout height so the tabs stay uncovered.
                wrapper.addView(filterGuideLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
                    if (!isHome && isFromTabWrapper) {
                        setMargins(0, getDimensionPx(R.dimen.tab_layout_height), 0, 0)
                    }
                })
            }
        } else {
            parentFragment?.view?.findViewById<CoordinatorLayout>(R.id.coordinator)?.let { coordinator ->
                coordinator.addView(fabLayout, CoordinatorLayout.LayoutParams(60f.dpToPx(), 60f.dpToPx()).apply {
                    gravity = Gravity.END or Gravity.BOTTOM
                    setMargins(0, 0, 8f.dpToPx(), 32f.dpToPx())
                })
                coordinator.addView(refreshFabLayout, CoordinatorLayout.LayoutParams(60f.dpToPx(), 60f.dpToPx()).apply {
                    gravity = Gravity.END or Gravity.BOTTOM
                    setMargins(0, 0, 8f.dpToPx(), 92f.dpToPx())
                })
                coordinator.addView(filterGuideLayout, CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT).apply {
                    // ScrollingViewBehavior makes the coordinator place the guide below its
                    // AppBarLayout.
                    behavior = AppBarLayout.ScrollingViewBehavior()

                    // The guide is moved down 48dp only when the parent's tab container is
                    // currently visible.
                    val showTab = parentFragment?.view?.findViewById<View>(R.id.tabContainer)?.visibility == View.VISIBLE
                    if (showTab) {
                        setMargins(0, 48f.dpToPx(), 0, 0)
                    }
                })
            }
        }

        // Buttons hide as soon as the user starts dragging and come back when scrolling stops. The
        // settling state is left unchanged.
        alternativeBinding.listRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    animateVisibility(fabLayout, View.VISIBLE)
                    animateVisibility(refreshFabLayout, View.VISIBLE)
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    animateVisibility(fabLayout, View.GONE)
                    animateVisibility(refreshFabLayout, View.GONE)
                }
            }
        })

        // In this layout, the hot list, banners and title go into adapter rows instead of separate
        // header views. Each list is copied into a mutable list first.
        viewModel.bravimexLiveData.observeNonNull(this) {
            adapter?.updateBravimexComments(it.toMutableList())
        }

        viewModel.bannerLiveData.observeNonNull(this) {
            adapter?.updateBanners(it.toMutableList())
        }

        viewModel.titleLiveData.observeNonNull(this) {
            adapter?.updateTabName(it)
        }
    }

    /**
     * Looks for the wrapper frame in the parent fragment's view, then in the grandparent's.
     * Returns null if neither has it.
     */
    private fun findWrapperMainContent(): FrameLayout? {
        return parentFragment?.view?.findViewById<FrameLayout>(R.id.wrapper_main_content)
            ?: parentFragment?.parentFragment?.view?.findViewById<FrameLayout>(R.id.wrapper_main_content)
    }

    /**
     * Wires the standalone layout: insets, collapsing header, sort and tag filter, buttons, banner
     * carousel and its observers. It needs exposureSourceList, so createAdapter must already have
     * run.
     */
    private fun initDefaultLayout() {
        // 亮色背景下，将状态栏图标调整为暗色
        ScreenUtil.setStatusBarDarkMode(requireActivity(), !nightMode)

        defaultBinding.let { binding ->
            ViewCompat.setOnApplyWindowInsetsListener(binding.appbar) { _, insets ->
                (binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                WindowInsetsCompat.CONSUMED
            }
            // The scrim appears once the collapsing toolbar's visible height drops below 66dp plus
            // the status bar height.
            val headerHeight =
                66f.dpToPx() + ScreenUtil.getStatusBarHeight(requireContext().resources)

            binding.toolbar.setNavigationOnClickListener {
                requireActivity().finish()
            }

            binding.toolbarContainer.layoutParams.let {
                it.height = ScreenUtil.getStatusBarHeight(requireContext().resources) + 48f.dpToPx()
                binding.toolbarContainer.layoutParams = it
            }

            binding.collapsingToolbar.apply {
                setScrimVisibleHeightTrigger(headerHeight)
                // Stores the scrim state for onNightModeChanged and switches between the plain
                // title and the logo with slogan.
                scrimShownAction = { isShow ->
                    isScrimShown = isShow
                    setBannerOverlayVisible(isShow)
                }
            }

            // 双击标题回到顶部
            binding.titleTv.setOnClickListener {
                // scrollToTop runs only when ClickThrottle.checkThrottle returns true for this
                // view id within a 300ms window.
                if (ClickThrottle.checkThrottle(binding.titleTv.id, 300L)) {
                    scrollToTop()
                }
            }

            binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val offset = abs(verticalOffset)
                val fadeRange = ScreenUtil.dpToPx(30f)
                if (offset <= fadeRange) {
                    binding.titleTv.alpha = 1 - offset.toFloat() / fadeRange
                } else {
                    binding.titleTv.alpha = 0f
                }
                // Pull-to-refresh is allowed only while the app bar is within 2px of fully
                // expanded, so collapsing the header is not taken as a refresh.
                mListRefresh?.isEnabled = offset <= 2
            })

            // Runs after layout so orderSfv has a measured width. The tag text may use the screen
            // width minus 80dp minus that width.
            binding.tagFilterContainer.orderSfv.post {
                binding.tagFilterContainer.tagTv.maxWidth =
                    ScreenUtil.getScreenWidth() - 80f.dpToPx() - binding.tagFilterContainer.orderSfv.width
            }

            // Three sort options are shown, with index 0 selected first.
            binding.tagFilterContainer.orderSfv.setItems(
                listOf("推荐", "热门", "最新"),
                0
            )

            // The selected index is turned into the view model's tabType. The label reported to
            // analytics is derived from that tabType, and then the list reloads.
            binding.tagFilterContainer.orderSfv.setOnCheckedCallback { selectedPosition ->
                viewModel.tabType = GameCollectionViewModel.tabTypeAt(selectedPosition)
                Analytics.trackKeyValues(
                    "GameCollectSquareSortClick",
                    "text",
                    GameCollectionViewModel.tabLabelOf(viewModel.tabType)
                )
                reload()
            }

            binding.postFab.root.setOnClickListener {
                ifLogin(entrance) {
                    StoragePermissionHelper.checkStoragePermission(requireContext()) {
                        startActivity(
                            GameCollectionEditActivity.createCreateIntent(requireContext(), entrance, "游戏单广场")
                        )
                    }
                }
            }

            // Same gate and counting as the refresh button built in initAlternativeLayout, applied
            // here to the button from the default binding.
            binding.refreshFab.setOnClickListener {
                if (!binding.refreshLottie.isAnimating) {
                    viewModel.loadCount = viewModel.loadCount + 1
                    AnalyticsEvents.trackGameListSquareFlush("点击刷新按钮", viewModel.loadCount)
                    Analytics.trackJson("GameCollectSquareFlush", json {
                        put("action", "点击刷新按钮")
                        put("count_num", viewModel.loadCount)
                    })
                    binding.refreshLottie.playAnimation()
                    reload()
                }
            }

            binding.listRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        animateVisibility(binding.postFab.root, View.VISIBLE)
                        animateVisibility(binding.refreshFab, View.VISIBLE)
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // 当RecyclerView处于触摸拖拽状态时调用
                        animateVisibility(binding.postFab.root, View.GONE)
                        animateVisibility(binding.refreshFab, View.GONE)
                    }
                }
            })

            // The carousel shares this fragment's view model and exposure source list. It receives
            // both banners and hot-list data through updateLists.
            val bannerAdapter = CarouselAdapter(
                requireContext(),
                viewLifecycleOwner,
                viewModel,
                entrance = "游戏单广场",
                exposureSources = exposureSourceList
            )

            snapHelper = PagerSnapHelper()
            bannerLayoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            binding.headerContainer.bannerRv.apply {
                this.adapter = bannerAdapter
                layoutManager = bannerLayoutManager
                snapHelper.attachToRecyclerView(this)
                // While a finger is down on the banner, pull-to-refresh is turned off so a
                // horizontal swipe is not read as a refresh. It is turned back on when the finger
                // lifts.
                addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        when (e.action) {
                            MotionEvent.ACTION_DOWN -> {
                                binding.listRefresh.isEnabled = false
                            }

                            MotionEvent.ACTION_UP -> {
                                binding.listRefresh.isEnabled = true
                            }
                        }

                        // 手指按下或拖动时暂停自动滚动
                        if (e.action == MotionEvent.ACTION_DOWN || e.action == MotionEvent.ACTION_MOVE) {
                            stopAutoScroll()
                        } else {
                            startAutoScroll()
                        }
                        return false
                    }
                })

                // PagerScrollListener reports RecyclerView scrolling as page callbacks. The
                // adapter position is mapped through getRealPosition before it reaches the
                // indicator, whose page size is getBannerCount.
                val pageChangeListener = PagerScrollListener(this)
                pageChangeListener.registerPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                        binding.headerContainer.bannerIndicator.onPageScrolled(
                            bannerAdapter.getRealPosition(position),
                            positionOffset
                        )
                    }
                })
                addOnScrollListener(pageChangeListener)
            }

            binding.headerContainer.hotListCv.setOnClickListener {
                GameNavigator.openBravimex(requireContext(), entrance = "游戏单广场")
            }

            binding.tagFilterContainer.tagFilter.setOnClickListener {
                EventTracker.logTagSelectEnter("游戏单广场")
                Analytics.trackKeyValues(
                    "GameCollectTagEnter",
                    "label_category",
                    viewModel.searchKeyword,
                    "label_name",
                    viewModel.tagInfo?.name ?: "",
                    "label_id",
                    viewModel.tagInfo?.id ?: ""
                )
                startActivityForResult(
                    GameCollectionTagSelectActivity.createSingleChoiceIntent(requireContext(), true, viewModel.tagInfo),
                    REQUEST_TAG_SELECT
                )
            }

            // Guide top margin uses the same quarter-width formula plus 64dp. At 1080px and
            // density 3, that is 240 + 192 = 432px.
            val height = (ScreenUtil.getScreenWidth() - 40f.dpToPx()) / 4 + 64f.dpToPx()
            binding.guideView.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = height }

            // An empty banner list is ignored entirely, so the previous banners, exposure events
            // and auto-scroll stay as they were.
            viewModel.bannerLiveData.observeNonNull(this) {
                if (it.isNotEmpty()) {
                    bannerAdapter.updateLists(newBannerList = it)
                    // 清空曝光事件
                    exposureEvents.clear()
                    it.forEachIndexed { index, carouselEntity ->
                        val exposureEntity =
                            ExposureEntity(collectionId = carouselEntity.idText, position = index)
                        // Each event gets its own copy of the source list with the carousel source
                        // appended, so the shared exposureSourceList is never changed.
                        val exposureSources = ArrayList(exposureSourceList).apply {
                            add(ExposureSource("轮播图"))
                        }
                        val exposureEvent =
                            ExposureEvent(exposureEntity, exposureSources, event = EventType.EXPOSURE)
                        exposureEvents.add(exposureEvent)
                    }

                    // With more than one banner, the list first jumps to the adapter's start
                    // position. With one banner it stays at position 0.
                    if (bannerAdapter.getBannerCount() > 1) {
                        binding.headerContainer.bannerRv.scrollToPosition(bannerAdapter.findStartPosition())
                    }

                    // 给indicatorView 设置页大小
                    binding.headerContainer.bannerIndicator.apply {
                        pageSize = bannerAdapter.getBannerCount()
                        refresh()
                    }

                    // Auto-scroll actually starts only when there is more than one banner.
                    // startAutoScroll checks this itself.
                    startAutoScroll()
                }
            }

            viewModel.bravimexLiveData.observeNonNull(this) {
                bannerAdapter.updateLists(newBravimexList = it)
            }

            viewModel.titleLiveData.observeNonNull(this) {
                binding.headerContainer.tabNameTv.text = it
            }

            // The refresh spinner is placed 118dp plus the status bar height down, so it appears
            // below the header.
            mListRefresh?.setProgressViewOffset(
                false,
                0,
                118f.dpToPx() + ScreenUtil.getStatusBarHeight(requireContext().resources)
            )
        }
    }

    /**
     * The old decoration is swapped for one with the new surface color, the skeleton is rebuilt,
     * and the skeleton is shown only while the initial load is still running.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        mItemDecoration?.let { mListRv?.removeItemDecoration(it) }
        mListRv?.addItemDecoration(createItemDecoration())

        // The isInitialized checks skip all recoloring when this runs before the layout has been
        // bound.
        if (useAlternativeLayout && ::alternativeBinding.isInitialized) {
            alternativeBinding.let { binding ->
                initSkeleton()
                showSkeleton(viewModel.status.value == LoadState.INIT_LOADING)
                binding.root.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
            }
        } else if (::defaultBinding.isInitialized) {
            defaultBinding.let { binding ->
                initSkeleton()
                showSkeleton(viewModel.status.value == LoadState.INIT_LOADING)

                binding.listRefresh.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
                binding.appbar.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
                binding.toolbar.setNavigationIcon(getDrawable(R.drawable.ic_bar_back, requireContext()))
                binding.collapsingToolbar.setContentScrimColor(getColor(R.color.ui_surface, requireContext()))

                val segTabView = binding.tagFilterContainer.orderSfv
                segTabView.setContainerBackground(getDrawable(R.drawable.button_round_f5f5f5, requireContext()))
                segTabView.setIndicatorBackground(getDrawable(R.drawable.bg_game_collection_sfv_indicator, requireContext()))
                segTabView.updateTextColors(getColor(R.color.text_secondary, requireContext()),
                    getColor(R.color.text_tertiary, requireContext()))

                // 亮色背景下，将状态栏图标调整为暗色
                ScreenUtil.setStatusBarDarkMode(requireActivity(), !nightMode)
                // Reapplies the last scrim state so the title color set in setBannerOverlayVisible
                // follows the new theme.
                setBannerOverlayVisible(isScrimShown)
            }
        }
    }

    /**
     * Marks the first completed load. It shows the tag filter in the default layout and applies
     * the stored filter-guide flag.
     */
    override fun onLoadDone() {
        super.onLoadDone()
        hasStarted = true
        if (!useAlternativeLayout) {
            defaultBinding.tagFilterContainer.root.isVisible = true
        }
        // This local shadows the field. It picks the guide built in code or the binding's
        // guideContainer, depending on layout.
        val filterGuideLayout =
            if (useAlternativeLayout) filterGuideLayout else defaultBinding.guideContainer
        if (filterGuideLayout != null) {
            // The guide is gone once the stored flag is false. Tapping it writes false and hides
            // it, so later loads and resumes keep it hidden.
            filterGuideLayout.setVisibilityGone(
                !SettingsStore.getBoolean("show_game_collection_square_filter_guide", true)
            ) {
                filterGuideLayout.setOnClickListener {
                    SettingsStore.putBoolean("show_game_collection_square_filter_guide", false)
                    filterGuideLayout.isVisible = false
                }
            }
        }
    }

    /**
     * In the alternative layout the list stays visible because header rows live inside it. In the
     * default layout the list is hidden, but the tag filter stays so the user can change the
     * filter.
     */
    override fun onLoadEmpty() {
        showSkeleton(false)
        mReuseNoConn?.isVisible = false
        mReuseNoData?.isVisible = true
        mListLoading?.isVisible = false
        mReuseDataException?.isVisible = false
        mListRv?.isVisible = useAlternativeLayout
        if (!useAlternativeLayout) {
            defaultBinding.tagFilterContainer.root.isVisible = true
        }
    }

    private fun initSkeleton() {
        val skeletonContainer = if (useAlternativeLayout) {
            alternativeBinding.skeletonPlaceholder
        } else {
            defaultBinding.skeletonPlaceholder
        }
        // Stores the new skeleton in the base class's skeletonScreen, which showSkeleton uses. The
        // skeleton layout matches the chosen page layout.
        skeletonScreen = Skeleton.bind(skeletonContainer)
            .shimmer(true)
            .angle(18)
            .color(R.color.ui_skeleton_highlight)
            .duration(1200)
            .maskWidth(0.8f)
            .gradientCenterColorWidth(0.1f)
            .load(
                if (useAlternativeLayout) {
                    R.layout.fragment_game_collection_square_al_skeleton
                } else {
                    R.layout.fragment_game_collection_square_skeleton
                }
            )
            .show()
        requireView().findViewById<View>(R.id.skeletonPlaceholder)?.fitsSystemWindows = true
    }

    /**
     * In the default layout, the tag filter is hidden while a pull-to-refresh runs. reload and
     * onLoadDone show it again.
     */
    override fun onLoadRefresh() {
        super.onLoadRefresh()
        if (!useAlternativeLayout) {
            defaultBinding.tagFilterContainer.root.isVisible = false
        }
    }

    override fun createViewModel(): GameCollectionViewModel {
        // A null factory means the default factory is used. The instance is kept in the field and
        // also returned to the base class.
        viewModel =
            ViewModelProviders.of(this, null).get(GameCollectionViewModel::class.java)
        return viewModel
    }

    /**
     * Each load error goes through reload(true): the skeleton shows in error mode, the list hides
     * in both layouts, and another refresh is scheduled.
     */
    override fun onLoadError() {
        reload(true)
    }

    /**
     * The loading indicator shows only when the pull-to-refresh spinner is not already running.
     * The default layout always hides the list, but the alternative layout hides it only on error,
     * so its header rows stay on screen.
     */
    fun reload(isError: Boolean = false) {
        showSkeleton(isError)
        mReuseNoConn?.isVisible = false
        mListLoading?.isVisible = mListRefresh?.isRefreshing != true
        mReuseNoData?.isVisible = false
        if (!useAlternativeLayout || isError) {
            mListRv?.isVisible = false
        }
        if (!useAlternativeLayout) {
            defaultBinding.tagFilterContainer.root.isVisible = true
        }

        // The collection rows are removed and every row from position 2 onward is reported as
        // removed. The first two rows are left untouched.
        if (useAlternativeLayout) {
            adapter?.apply {
                val countBefore = itemCount
                entityList?.removeAll { item -> item.isGameCollectionItem }
                // itemCount is read again after removal, so the reported range starts at position
                // 2 and its length is the number of rows removed. For example, going from 12 rows
                // to 3 reports 9 rows starting at 2.
                notifyItemRangeRemoved(2, countBefore - itemCount)
            }
        }

        // The fetch is delayed 500ms through the base class's postDelayedTask, so the skeleton or
        // loading state appears before the data request starts.
        postDelayedTask({
            viewModel.loadData(LoadType.REFRESH)
        }, 500L)
    }

    /**
     * Built only on the first call. The exposure sources are the list from arguments plus the
     * square's own source. requireArguments throws if the fragment has no arguments, and the
     * adapter's callback triggers reload.
     */
    override fun createAdapter(): ListAdapter<GameCollectionListItemData> {
        if (adapter == null) {
            val tabIndex = arguments?.getInt("tab_index")
            val exposureSource = arrayListOf<ExposureSource>()
            requireArguments().getParcelableArrayList<ExposureSource>("exposure_source_list")?.let {
                exposureSource.addAll(it)
            }
            exposureSource.add(ExposureSource("游戏单广场"))
            exposureSourceList = exposureSource

            adapter = GameCollectionSquareAdapter(
                requireContext(), viewLifecycleOwner, useAlternativeLayout, this, viewModel, exposureSourceList, tabIndex ?: -1
            ) { reload() }
        }
        return adapter!!
    }

    override fun onRefresh() {
        // Pull-to-refresh shares loadCount with the refresh button. The count is raised before
        // both analytics calls and before the base refresh runs.
        viewModel.loadCount = viewModel.loadCount + 1 // 刷新次数叠加
        AnalyticsEvents.trackGameListSquareFlush("下拉刷新", viewModel.loadCount)
        Analytics.trackJson("GameCollectSquareFlush", json {
            put("action", "下拉刷新")
            put("count_num", viewModel.loadCount)
        })
        super.onRefresh()
    }

    /**
     * In error mode, fitsSystemWindows is set again on the placeholder. Without a skeleton,
     * nothing beyond the base behavior happens.
     */
    override fun showSkeleton(isError: Boolean) {
        super.showSkeleton(isError)
        if (skeletonScreen != null) {
            if (isError) {
                requireView().findViewById<View>(R.id.skeletonPlaceholder)?.apply {
                    fitsSystemWindows = true
                }
            }
        }
    }

    /**
     * Smooth-scrolls one page past the snapped page; for example, snapped at 500, it scrolls to
     * 501. It returns quietly when no page is snapped.
     */
    fun scrollToNextBanner() {
        val snapView = snapHelper.findSnapView(bannerLayoutManager) ?: return
        val targetIndex = bannerLayoutManager.getPosition(snapView) + 1
        bannerLayoutManager.smoothScrollToPosition(
            defaultBinding.headerContainer.bannerRv,
            null, targetIndex
        )
    }

    /**
     * Needs the default layout's banner list to already hold a CarouselAdapter and more than one
     * banner. Any pending message is removed first, so at most one auto-scroll message is ever
     * queued.
     */
    fun startAutoScroll() {
        val adapter =
            defaultBinding.headerContainer.bannerRv.adapter as? CarouselAdapter ?: return
        if (adapter.getBannerCount() > 1) {
            stopAutoScroll()

            handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, AUTO_SCROLL_DELAY)
        }
    }

    fun stopAutoScroll() {
        handler.removeMessages(MSG_AUTO_SCROLL)
    }

    /**
     * The entrance and header flag are set on the view model before the first NORMAL load. The
     * view event then reports the collection ids and names from arguments, or empty strings.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        viewModel.entrance = entrance
        viewModel.showBravimexHeader = useAlternativeLayout
        viewModel.loadData(LoadType.NORMAL)

        val collectionId = arguments?.getString("collectionId", "") ?: ""
        val collectionName = arguments?.getString("collectionName", "") ?: ""
        EventTracker.logSquareView(
            entrance,
            forumName,
            gameCollectionTitle,
            gameCollectionId,
            collectionName,
            collectionId
        )
    }

    override fun onPause() {
        super.onPause()
        // The alternative layout hides the views it added to the parent, since they live outside
        // this fragment's view. The default layout reports banner exposures and stops auto-scroll.
        if (useAlternativeLayout) {
            fabLayout?.isVisible = false
            refreshFabLayout?.isVisible = false
            filterGuideLayout?.isVisible = false
        } else {
            if (exposureEvents.isNotEmpty()) {
                ExposureManager.trackEvents(exposureEvents)
            }
            stopAutoScroll()
        }

        // 记录驻留时长
        val duration = (System.currentTimeMillis() - lastResumeTime) / 1000
        val label = if (useAlternativeLayout) "首页tab栏" else "游戏单广场"
        AnalyticsEvents.trackIntTimeEvent(duration, label)

        getStayTimer().stop()
        // 停留时长达到阈值时才上报
        if (getStayTimer().tickCount >= 3) {
            val obj = JSONObject()
            try {
                obj.put("game_collect_title", gameCollectionTitle)
                obj.put("game_collect_id", gameCollectionId)
                obj.put("page_name", PageTracker.getCurrentPage().pageName)
                obj.put("page_id", PageTracker.getCurrentPage().pageId)
                obj.put("page_business_id", PageTracker.getCurrentPage().pageBusinessId)
                obj.put("last_page_name", PageTracker.getPreviousPage().pageName)
                obj.put("last_page_id", PageTracker.getPreviousPage().pageId)
                obj.put("last_page_business_id", PageTracker.getPreviousPage().pageBusinessId)
                obj.put("stay_length", getStayTimer().tickCount)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Analytics.trackJson("ViewGameCollectSquare", obj)
        }
    }

    /**
     * Only successful results with data are handled. A null selected tag means the filter was
     * cleared, so no tag-click analytics are sent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null || resultCode != Activity.RESULT_OK) return
        if (requestCode == REQUEST_TAG_SELECT) {
            val selectedTag =
                data.getParcelableExtra<TagInfoEntity>("selected_tag")
            val selectedCategory =
                data.getStringExtra("selected_tag_category")

            if (selectedTag != null) {
                val label = if (useAlternativeLayout) "首页tab栏" else "游戏单广场"
                EventTracker.logTagSelected(selectedCategory ?: "", selectedTag.name, label)
                Analytics.trackKeyValues(
                    "GameCollectSquareTagClick",
                    "label_category",
                    selectedCategory ?: "",
                    "label_name",
                    selectedTag.name,
                    "label_id",
                    selectedTag.id,
                    "text",
                    "游戏单标签",
                )
            }

            // Nothing changes and no reload happens when the returned tag equals the current one.
            // A cleared tag resets the tag id to empty and the label to the all-tags text.
            if (selectedTag != viewModel.tagInfo) {
                viewModel.tagInfo = selectedTag
                viewModel.searchKeyword = selectedCategory ?: ""
                viewModel.tagId = selectedTag?.id ?: ""
                viewModel.tagLabel = selectedTag?.name ?: "全部标签"

                if (useAlternativeLayout) {
                    // In the alternative layout the tag filter is drawn by the adapter, so only
                    // row 1 is redrawn.
                    adapter?.notifyItemChanged(1)
                } else {
                    defaultBinding.tagFilterContainer.tagTv.text = selectedTag?.name ?: "全部标签"
                    defaultBinding.tagFilterContainer.tagFilter.background = if (selectedTag != null) {
                        getDrawableById(R.drawable.bg_game_collection_tag_select)
                    } else {
                        getDrawableById(R.drawable.bg_game_collection_tag_unselect)
                    }
                }

                reload()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments are read before super.onCreate. useAlternativeLayout is computed after it and
        // before any layout is inflated.
        forumName = arguments?.getString("forum_name", "") ?: ""
        gameCollectionTitle = arguments?.getString("game_collection_title", "") ?: ""
        gameCollectionId = arguments?.getString("game_collection_id", "") ?: ""

        isHome = arguments?.getBoolean("isHome", false) ?: false

        super.onCreate(savedInstanceState)

        useAlternativeLayout = isHome || isFromTabWrapper
    }

    /**
     * A "Refresh" event redraws every row. A "login_tag" event scrolls to the top and runs
     * onRefresh, which counts as a pull refresh for analytics.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        if ("Refresh" == reuse.type) {
            adapter?.notifyDataSetChanged()
        } else if (reuse.type == "login_tag") {
            scrollToTop()
            onRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores the views hidden in onPause. The filter guide comes back only after a first
        // load, and only if its stored flag is still true.
        if (useAlternativeLayout) {
            fabLayout?.isVisible = true
            refreshFabLayout?.isVisible = true
            if (hasStarted) {
                filterGuideLayout?.goneIf(
                    !SettingsStore.getBoolean(
                        "show_game_collection_square_filter_guide",
                        true
                    )
                )
            }
        } else {
            startAutoScroll()
        }
        // The tick count is reset on every resume, so the onPause threshold applies to each visit
        // separately.
        getStayTimer().resetTickCount()
        getStayTimer().start()
    }

    override fun onViewInflated() {
        super.onViewInflated()
        // Requires createAdapter to have already run, because adapter is force-unwrapped. The
        // skeleton is set up before the layout-specific wiring.
        exposureHelper = ExposureScrollListener(this, adapter!!)
        mListRv?.addOnScrollListener(exposureHelper)
        initSkeleton()
        if (!useAlternativeLayout) {
            initDefaultLayout()
        } else {
            initAlternativeLayout()
        }
    }

    override fun scrollToTop() {
        // 距离较远时先跳到附近，再平滑滚动
        if (mLayoutManager!!.findFirstVisibleItemPosition() >= 10) {
            mListRv?.scrollToPosition(6)
        }
        mListRv?.smoothScrollToPosition(0) // 滚到顶

        if (!useAlternativeLayout) {
            // Also expands the collapsing header, which re-enables pull-to-refresh through the
            // offset listener.
            defaultBinding.appbar.setExpanded(true)
        }
    }

    companion object {
        /**
         * REQUEST_TAG_SELECT matches results from the tag picker. AUTO_SCROLL_DELAY is the time in
         * milliseconds between banner pages.
         */
        const val REQUEST_TAG_SELECT = 100
        const val AUTO_SCROLL_DELAY = 3500L
        const val MSG_UNUSED_ONE = 1
    }

    /**
     * Holds the fragment weakly, so a queued message does not keep a destroyed fragment alive.
     * Each handled message advances one page and queues the next.
     */
    private class FragmentHandler(
        fragment: GameCollectionSquareFragment,
    ) : Handler(Looper.getMainLooper()) {
        private val fragmentRef = WeakReference<GameCollectionSquareFragment>(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = fragmentRef.get()
            if (fragment != null && msg.what == fragment.MSG_AUTO_SCROLL) {
                fragment.scrollToNextBanner()
                fragment.startAutoScroll()
            }
        }
    }

    private fun animateVisibility(view: View?, newVisibility: Int) {
        // A null view also passes this check, because null never equals the target, but every
        // later call on it does nothing.
        if (view?.visibility == newVisibility) {
            // 视图已处于所需状态，无需进行动画
            return
        }

        // 创建动画
        if (newVisibility == View.GONE) {
            // 加载退出动画
            val exitAnimation = AnimationUtils.loadAnimation(context, R.anim.button_anim_exit)
            view?.startAnimation(exitAnimation)
        } else {
            // 加载进入动画
            val enterAnimation = AnimationUtils.loadAnimation(context, R.anim.button_anim_enter)
            view?.startAnimation(enterAnimation)
        }

        // 直接改变视图的可见性，不需要监听动画结束
        view?.visibility = newVisibility
    }

    /**
     * When the scrim is shown, the plain black title replaces the logo and slogan. When the scrim
     * is hidden, the logo and slogan return.
     */
    private fun setBannerOverlayVisible(visible: Boolean) {
        defaultBinding.let { binding ->
            if (visible) {
                binding.titleTv.apply {
                    alpha = 1f
                    visibility = View.VISIBLE
                    setTextColor(getColor(R.color.text_black, requireContext()))
                }
                binding.titleIv.visibility = View.GONE
                binding.sloganTv.visibility = View.GONE
            } else {
                binding.titleTv.visibility = View.GONE
                binding.titleIv.visibility = View.VISIBLE
                binding.sloganTv.visibility = View.VISIBLE
            }
        }
    }
}
