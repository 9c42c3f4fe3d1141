package app.home.tab

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProviders
import app.adapter2.TabPagerAdapter
import app.download2.GameDownloadViews
import app.launch.AccelerateNotificationTask
import app.launch.PriorityChain
import app.launch.ContentHandler
import app.launch.MultiTabGuideHandler
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.view.TabIndicatorView
import com.gh.gamecenter.databinding.FragmentSearchToolbarTabWrapperBinding
import com.gh.gamecenter.databinding.LayoutAutoVideoViewBinding
import com.gh.gamecenter.entity.BottomTab
import com.gh.gamecenter.entity.GameUpdateEntity
import com.gh.gamecenter.entity.MultiTabNav
import com.gh.gamecenter.entity.PullDownPush
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.home.video.AutomaticVideoView
import com.gh.gamecenter.res.R
import com.gh.gamecenter.teenagermode.TeenagerModeActivity
import com.gh.vspace.VHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.fenrovio.assistant.HaloApp
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import app.analytics.checkLogin
import app.analytics3.LoginGuard
import app.analytics3.GameNavigator
import app.analytics3.GameDownloadHelper
import app.analytics3.EventTracker2
import app.analytics3.AnalyticsEvents
import app.analytics3.SearchHintHelper
import app.analytics3.TrackingEvents
import app.analytics3.EventReporter
import app.config.ApiConfig
import app.gamecenter.listing.TabContainer
import callback.TabParent
import app.content.ContentView
import com.gh.common.iinterface.ISearchToolbarTab
import app.exposure.CustomPageFragment
import download2.DataWatcher
import download2.DownloadEntity
import app.download.exposure.ExposureManager
import app.home.collection.GameCollectionSquareFragment
import app.gameitem.GameItemViewHolder
import app.analytics.NetworkUtils2
import app.analytics.Analytics
import helper.TrackHelper
import app.analytics.dpToPx
import app.analytics.goneIf
import app.analytics.getOrNullSafe
import app.analytics.toColor
import app.analytics.toDrawable
import app.download3.DownloadManager
import message.MessageUnreadViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tabs.TabPage
import app.platform.SentryReporter
import tabpage.ColorPageFragment
import app.time.ServerClock
import app.json2.json
import app.filter.FilterViewModel
import app.util2.ScreenUtil
import app.util2.CountdownTimer
import app.util2.Md5Util
import app.util2.SettingsStore
import app.video.autoplay.AutoPlayManager
import app.adapter.GameViewHolder
import kotlin.math.abs
import kotlin.math.roundToInt
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener

/**
 * Implements the container and callback roles its child pages and the parent wrapper call into;
 * tabMode, fixed in onCreate, decides which toolbar layout, tab layout and indicator the rest of
 * the class works with.
 */
class HomeFragment : MultiTabPageFragment(), TabParent, ContentView, ISearchToolbarTab, TabContainer {
    // Pull distance at which the pull-down push card is fully shown
    private var collapseOffset = 0
    // Number of times the pull-down push has been shown or triggered
    private var pushSequence = 0
    // Pull distance from which the header starts fading
    private var floorHeight = 0
    /**
     * Bound by bindPullDownPush, or taken from the repository in onFinishRequested when none is
     * bound yet; while null onFinishRequested runs its callback at once and the push analytics
     * blocks are skipped.
     */
    private var pullDownPush: PullDownPush? = null
    /**
     * Created only when the push carries a game; its timestamps and sequence are overwritten each
     * time the two-level header opens, and the same object is passed to the detail page and the
     * download button.
     */
    private var exposureEvent: ExposureEvent? = null
    // Download state holder of the pull-down push card
    private var downloadHelper: GameViewHolder? = null
    /**
     * Read from arguments in onCreate; a "custom_page" type makes setupTabPager add a page, and
     * its link is part of the pageCacheVm key.
     */
    private var linkEntity: LinkEntity? = null
    // Last applied light status bar state
    private var statusBarDark: Boolean? = null
    // Last applied toolbar icon style
    private var searchDark: Boolean? = null
    // Last applied refresh header style
    private var toolbarDark: Boolean? = null
    // Sub chain registered by a child page
    internal var chain: PriorityChain? = null
    /**
     * Set through setSuperiorChain before onLazyLoad; when null initChain starts mainChain itself
     * instead of registering it upward.
     */
    private var superiorChain: TabContainer? = null
    // Closes the pull-down push after its configured time
    internal var messageHandler: Handler? = null
    // Invoked when the pull-down push is closed
    private var pendingFinishCallback: (() -> Unit)? = null
    // Video view of the pull-down push
    internal var videoView: AutomaticVideoView? = null
    /**
     * The setter refreshes the hint on every assignment, including the one in onCreate and each
     * updateSearchStyle call.
     */
    private var searchStyle: BottomTab.SearchStyle? = null
        set(value) {
            field = value
            updateSearchHint()
        }
    /**
     * Assigned in onCreateView; any method touching binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSearchToolbarTabWrapperBinding
    // Download count badge
    private var tabTitleView: TextView? = null
    // Search hint
    private var searchHintView: TextView? = null
    // Search bar background
    private var searchBgView: View? = null
    private var tabSearchView: View? = null
    // Unread message badge
    private var badgeView: TextView? = null
    // Search icon on the right
    private var searchIconView: ImageView? = null
    // Round background of the right search icon
    private var searchRoundBg: View? = null
    // Current tab color
    private var currentTabColor = 0
    /**
     * Both are passed to updateTabColors with B before A; updateTabTextColors compares against
     * them to skip repaints, and pulled-down state freezes them in onPageScrolled and
     * onTabPageScroll.
     */
    private var indicatorColorA = 0
    private var indicatorColorB = 0
    // Indicator drawable resource id
    private var indicatorIconRes = 0
    /**
     * Activity scoped and assigned in onLazyLoad; initChain dereferences it with !! so it must be
     * set before initChain runs.
     */
    private var pushViewModel: MainWrapperViewModel? = null
    // Measures how long the pull-down push stays open
    private lateinit var elapsedHelper: CountdownTimer
    /**
     * May be changed in onCreate only; setupToolbarViews, setupHeaderRefresh and toolbarHeight
     * read it, so it must be final before onLazyLoad.
     */
    private var tabMode = TabMode.TWO_LINES_TAB
    // Whether the toolbar uses light content
    private var isLight = false
    // Scroll ratio below which the toolbar uses light content
    private var alphaThreshold = 0.7F
    // How the pull-down push was expanded
    internal var pullState = ""
    // Whether the pull-down push is open
    private var isPulledDown = false
    // Whether the header is being dragged
    private var isTwoLevelActive = false
    // Set when the push card was clicked, skips the next auto close
    private var skipNextAutoClose = false
    // Set while the pull-down push is closing after a jump
    private var autoCloseSuppressed = false
    // Current header offset
    private var scrollOffset = 0
    // Whether the content clips its children
    private var clipEnabled = true

    /**
     * Activity scoped and keyed by multiTabNavId plus the link, so each wrapper instance gets its
     * own cache: id "12" with no link uses key "12". An empty key falls back to the default key,
     * shared by every instance whose key is empty.
     */
    private val pageCacheVm: SearchToolbarTabWrapperViewModel by lazy {
        val factory = SearchToolbarTabWrapperViewModel.ViewModelFactory(multiTabNavId, linkEntity?.link ?: "")
        val key = multiTabNavId + (linkEntity?.link ?: "")
        if (key.isEmpty()) {
            ViewModelProviders.of(requireActivity(), factory).get(SearchToolbarTabWrapperViewModel::class.java)
        } else {
            ViewModelProviders.of(requireActivity(), factory).get(key, SearchToolbarTabWrapperViewModel::class.java)
        }
    }
    /**
     * Scoped to this fragment; feeds the unread badge and the message-icon click.
     */
    private val searchVm: MessageUnreadViewModel by lazy {
        ViewModelProviders.of(this, MessageUnreadViewModel.Factory(HaloApp.getInstance().application))
            .get(MessageUnreadViewModel::class.java)
    }
    /**
     * Scoped to this fragment; its merged update list drives the download count badge.
     */
    private val updateVm: FilterViewModel by lazy {
        ViewModelProviders.of(this, FilterViewModel.Factory()).get(FilterViewModel::class.java)
    }
    /**
     * Needs an attached context, so it is first read in setupHeaderRefresh during onLazyLoad.
     */
    private val statusBarHeight: Int by lazy { ScreenUtil.getStatusBarHeight(requireContext().resources) }
    /**
     * The chain's completion action runs the sub chain registered through onItemInserted.
     */
    private val mainChain: PriorityChain by lazy { PriorityChain { chain?.startNext() } }
    /**
     * One instance is shared so the guide is added to either this page's chain or the parent
     * chain, never built twice.
     */
    private val guideHandler: MultiTabGuideHandler by lazy { MultiTabGuideHandler(24) }
    private val toolbarHeightSingle = 56F.dpToPx()
    private val toolbarHeightTwo = 48F.dpToPx()
    /**
     * Pixel height for the current mode, 56 dp for the single-line toolbar and 48 dp otherwise;
     * being a getter, it follows tabMode as set in onCreate.
     */
    private val toolbarHeight: Int
        get() = if (tabMode == TabMode.SINGLE_LINE_TAB) toolbarHeightSingle else toolbarHeightTwo

    /**
     * Forwards only events for the pushed game to refreshDownloadState; registered in onVisible
     * and unregistered in onInvisible, so the card is not updated while hidden.
     */
    private val downloadListener = object : DataWatcher {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            if (downloadEntity.gameId == pullDownPush?.game?.id) {
                refreshDownloadState()
            }
        }

        // Initial state is handled exactly like a change.
        override fun onDataInit(downloadEntity: DownloadEntity) {
            onDataChanged(downloadEntity)
        }
    }

    /**
     * Records the tab name per bottom tab in VHelper.tabTitleMap before reporting, and collection
     * tabs also report a collection entrance; the smart cast on tabEntity.link is valid because
     * the type check above needs a non-null link.
     */
    override fun reportTabSelect(tabEntity: MultiTabNav.LinkMultiTabNav, position: Int) {
        super.reportTabSelect(tabEntity, position)
        VHelper.tabTitleMap[bottomTabName] = tabEntity.name
        EventReporter.reportTopTabClick(
            tabEntity.name,
            tabEntity.link?.type,
            tabEntity.link?.text,
            tabEntity.link?.link,
            position,
            "首页"
        )
        if (tabEntity.link?.type == "common_collection") {
            EventTracker2.trackCollectionEntrance(
                tabEntity.link.link ?: "",
                tabEntity.link.text ?: "",
                "首页顶部Tab栏"
            )
        }
    }

    /**
     * Derives the toolbar color for a pager position between two tabs and decides light or dark
     * content, then recolors the tab titles with the position rounded to the nearer tab.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        tabEntityList: ArrayList<MultiTabNav.LinkMultiTabNav>
    ) {
        var currentPosition = position
        val nextPosition = position + 1
        var currentStyle = tabEntityList.getOrNullSafe(position)?.style

        // Between two tabs the color is blended; on the last tab there is no neighbor, so the else
        // branch uses the current tab's color alone.
        if (nextPosition != tabEntityList.size) {
            val nextStyle = tabEntityList.getOrNullSafe(nextPosition)?.style
            var startColor = currentStyle?.primaryColor ?: surfaceColor
            var endColor = nextStyle?.primaryColor ?: surfaceColor
            // A primaryColor of -1 marks a tab with no color of its own and is replaced by the
            // surface color.
            if (startColor == -1) startColor = surfaceColor
            if (endColor == -1) endColor = surfaceColor

            // A ColorPageFragment's own day or night color overrides the style, and is written
            // back into the current style so later reads of primaryColor see it; the next page's
            // color is used but not stored.
            val currentPage = getFragmentAt(position)
            if (currentPage is ColorPageFragment) {
                startColor = if (nightMode) currentPage.getNightPageColor() else currentPage.getDayPageColor()
                currentStyle?.primaryColor = startColor
            }
            val nextPage = getFragmentAt(nextPosition)
            if (nextPage is ColorPageFragment) {
                endColor = if (nightMode) nextPage.getNightPageColor() else nextPage.getDayPageColor()
            }
            // Past the halfway point the next tab's style decides light or dark content, for
            // example at offset 0.6.
            if (positionOffset >= 0.5) {
                currentStyle = nextStyle
            }

            // Worked blend: start 0xFFFF0000, end 0xFF0000FF, offset 0.25 gives 0xFFBF003F, since
            // each channel is weighted 0.75 and 0.25 and truncated.
            var color = startColor
            if (startColor != endColor) {
                color = ColorUtils.blendARGB(startColor, endColor, positionOffset)
            }

            // An open push always forces light content, whatever the tab style says.
            val isLightStyle = currentStyle?.useLightStyle == true || isPulledDown
            // Only a flip between light and dark redraws the search icon, indicator and status
            // bar, so a plain drag only recolors the background.
            val styleChanged = isLightStyle != isLight
            isLight = isLightStyle
            // While the push is open the indicator colors are left as they were.
            if (!isPulledDown) {
                indicatorColorA = if (isLightStyle) R.color.white.toColor(requireContext()) else unselectedTextColor
                indicatorColorB = if (isLight) R.color.white.toColor(requireContext()) else selectedTextColor
            }

            if (styleChanged) {
                binding.searchIv.setImageResource(
                    if (isLight) R.drawable.toolbar_search_light else R.drawable.toolbar_search
                )
                if (!isPulledDown) {
                    updateIndicatorDrawable(getIndicatorView())
                }
                updateStatusBar()
            }

            currentTabColor = color
            setToolbarBackgroundColor(color, isLight)
        } else {
            // Last page: no blending; in night mode a -1 color becomes the surface color.
            var color = currentStyle?.primaryColor ?: surfaceColor
            if (nightMode && color == -1) {
                color = surfaceColor
            }

            // Same page-color override as above, also written back into the style.
            val currentPage = getFragmentAt(position)
            if (currentPage is ColorPageFragment) {
                color = if (nightMode) currentPage.getNightPageColor() else currentPage.getDayPageColor()
                currentStyle?.primaryColor = color
            }

            isLight = currentStyle?.useLightStyle == true || isPulledDown
            if (!isPulledDown) {
                indicatorColorA = if (isLight) R.color.white.toColor(requireContext()) else unselectedTextColor
                indicatorColorB = if (isLight) R.color.white.toColor(requireContext()) else selectedTextColor
            }
            setToolbarBackgroundColor(color, isLight)
            binding.searchIv.setImageResource(
                if (isLight) R.drawable.toolbar_search_light else R.drawable.toolbar_search
            )
            if (!isPulledDown) {
                updateIndicatorDrawable(getIndicatorView())
            }
            updateStatusBar()
        }

        try {
            // Rounds to the tab nearer the viewport: position 2 with offset 0.7 gives 3;
            // roundToInt throws IllegalArgumentException for NaN, leaving position unchanged.
            currentPosition = (position + positionOffset).roundToInt()
        } catch (e: IllegalArgumentException) {
        }
        // The offset is made relative to the rounded tab: 0.7 becomes -0.3 toward tab 3, while 0.3
        // stays 0.3 from tab 2.
        updateTabColors(
            currentPosition,
            if (positionOffset >= 0.5) positionOffset - 1 else positionOffset,
            indicatorColorB,
            indicatorColorA
        )
    }

    /**
     * Shortens both floor animations to 100 ms so the push closes quickly when leaving the tab;
     * the None state handler restores 1000 ms.
     */
    override fun onTabLeave() {
        if (isPulledDown) {
            binding.twoLevelHeader.setFloorDuration(100)
            binding.refreshLayout.setFloorDuration(100)
            onActionRequested("跳转收起")
        }
    }

    private fun setupTabPager() {
        // Called only from onLazyLoad in NO_TAB mode; the list holds one custom page at most and
        // is empty when linkEntity is not a custom page.
        fragments.clear()
        viewPager = getViewPagerView()
        getTabLayoutView()?.visibility = View.GONE

        val entity = linkEntity
        // The child gets all of this fragment's arguments plus its id and name, and uses this
        // fragment as its superior chain.
        if (entity != null && entity.type == "custom_page") {
            val bundle = Bundle()
            bundle.putAll(arguments)
            bundle.putString("custom_page_id", entity.link)
            bundle.putString("custom_page_name", entity.text)
            fragments.add(CustomPageFragment().setSuperiorChain(this).withArguments(bundle))
        }

        viewPager?.let {
            // Keeps every page alive; with one page this is 1.
            it.offscreenPageLimit = fragments.size
            initialPosition = 0
            // The saved position is restored before the adapter is attached.
            restoreViewPagerPosition(it)
            it.adapter = TabPagerAdapter(childFragmentManager, fragments)
        }
    }

    /**
     * In single-line mode the indicator sits inside the search toolbar row rather than the base
     * class's tab container.
     */
    override fun getIndicatorView(): TabIndicatorView? {
        return if (tabMode == TabMode.SINGLE_LINE_TAB) {
            binding.tabSearchToolbar.indicatorView
        } else {
            super.getIndicatorView()
        }
    }

    /**
     * Chooses which of the two toolbars is shown and points the shared view fields at its views,
     * so later code can update the badge, hint and search background without checking the mode.
     * badgeView, searchIconView and searchRoundBg are only set in the two-line branch and stay
     * null in single-line mode, so their updates do nothing there. Called once from onLazyLoad.
     */
    private fun setupToolbarViews() {
        binding.contentBgView.visibility = if (tabMode != TabMode.TWO_LINES_TAB) View.VISIBLE else View.GONE
        binding.tabContainer.visibility = if (tabMode == TabMode.TWO_LINES_TAB) View.VISIBLE else View.GONE
        // When the download menu is hidden the two-line toolbar shows a round search icon instead
        // of the full search bar.
        val showFullToolbar = ApiConfig.shouldShowDownloadMenu()

        if (tabMode == TabMode.SINGLE_LINE_TAB) {
            binding.tabSearchToolbar.root.visibility = View.VISIBLE
            tabTitleView = binding.tabSearchToolbar.menuDownloadCountHint
            searchHintView = binding.tabSearchToolbar.searchTv
            searchBgView = binding.tabSearchToolbar.searchContainer
            tabSearchView = binding.tabSearchToolbar.downloadContainer
            // Scroll flags of 0 keep the single-line toolbar from collapsing with the content.
            binding.collapsingToolbar.updateLayoutParams<AppBarLayout.LayoutParams> {
                scrollFlags = 0
            }
            binding.tabSearchToolbar.searchContainer.setOnClickListener(this)
            binding.tabSearchToolbar.downloadContainer.setOnClickListener(this)
        } else {
            binding.searchToolbar.root.visibility = View.VISIBLE
            tabTitleView = binding.searchToolbar.actionTipText
            searchHintView = binding.searchToolbar.actionbarSearchInputText
            searchBgView = binding.searchToolbar.actionbarSearchLayout
            tabSearchView = binding.searchToolbar.actionbarDownloadLayout
            badgeView = binding.searchToolbar.messageUnreadHintText
            searchIconView = binding.searchToolbar.actionbarSearchRightIcon
            searchRoundBg = binding.searchToolbar.searchRightBg
            searchRoundBg?.visibility = if (!showFullToolbar) View.VISIBLE else View.GONE
            searchBgView?.visibility = if (showFullToolbar) View.VISIBLE else View.GONE
            searchIconView?.visibility = if (!showFullToolbar) View.VISIBLE else View.GONE
            tabSearchView?.setOnClickListener(this)
            binding.searchToolbar.actionbarNotificationLayout.setOnClickListener(this)
            binding.searchToolbar.actionbarSearchLayout.setOnClickListener(this)
            searchRoundBg?.setOnClickListener(this)
            searchHintView?.setOnClickListener(this)
            searchIconView?.setOnClickListener(this)
        }

        // The download entry follows the same setting in both modes.
        tabSearchView?.visibility = if (showFullToolbar) View.VISIBLE else View.GONE
        // Both badges use the bundled digits font; the asset path must exist or createFromAsset
        // throws.
        tabTitleView?.typeface = Typeface.createFromAsset(
            requireContext().assets,
            "fonts/d_din_bold_only_number.ttf"
        )
        badgeView?.typeface = Typeface.createFromAsset(
            requireContext().assets,
            "fonts/d_din_bold_only_number.ttf"
        )

        // Both observers use the fragment as owner and keep updating the badges while it is
        // started.
        updateVm.getMergedUpdates().observe(this) { updateList -> updateDownloadCount(updateList) }
        searchVm.getUnreadCountLiveData().observe(this) { updateMessageCount(it) }

        updateSearchHint()
    }

    override fun getTabLayoutView(): TabLayout? {
        return if (tabMode == TabMode.SINGLE_LINE_TAB) {
            binding.tabSearchToolbar.tabLayout
        } else {
            super.getTabLayoutView()
        }
    }

    private fun setupHeaderRefresh() {
        binding.run {
            // The holder wraps the card so the shared download helpers can drive its button,
            // animation and version text.
            val holder = GameViewHolder(headerContainer)
            holder.downloadButton = downloadBtn
            holder.lottieView = downloadTipsLottie
            holder.infoText = multiVersionDownloadTv
            downloadHelper = holder

            // The mask spans status bar plus toolbar, for example 72 + 144 = 216 px.
            topMaskView.updateLayoutParams {
                height = statusBarHeight + toolbarHeight
            }
            // The same value is used as the refresh layout's floor height below, so the card fully
            // opens at exactly this offset.
            collapseOffset = ScreenUtil.getScreenHeight() - toolbarHeight - statusBarHeight
            floorHeight = 139F.dpToPx() - statusBarHeight
            classicsHeader.setArrowResource(R.drawable.icon_arrow)

            // The negative top margin is applied in a posted runnable, after the current layout
            // pass, and pulls the two-level header up behind the toolbar.
            statusBarBackground.post {
                twoLevelHeader.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = -(statusBarHeight + toolbarHeight)
                }
            }

            refreshLayout.setFloorHeight(ScreenUtil.getScreenHeight() - toolbarHeight - statusBarHeight)
            refreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
                // A pull-to-refresh on the header is reported and handed to the current child's
                // callback; the header closes when that child reports through onTabRefresh or
                // onTabLoadingChanged(false).
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    val currentTabEntity = getCurrentTabNav()
                    Analytics.trackEventWithJson("CustomPageFlush", json {
                        "bottom_tab" to bottomTabName
                        "several_tab_page_name" to multiTabNavName
                        "several_tab_page_id" to multiTabNavId
                        "position" to getCurrentPosition()
                        "tab_content" to currentTabEntity?.name
                        "custom_page_name" to currentTabEntity?.link?.text
                        "custom_page_id" to currentTabEntity?.link?.link
                    })
                    getFragmentCallback()?.onRefresh()
                }

                override fun onHeaderMoving(
                    header: RefreshHeader?,
                    isDragging: Boolean,
                    percent: Float,
                    offset: Int,
                    headerHeight: Int,
                    maxDragHeight: Int
                ) {
                    // isTwoLevelActive records whether the latest movement came from a drag; the
                    // collapse branch uses it to tell a user close from a programmatic one.
                    isTwoLevelActive = isDragging
                    scrollOffset = offset
                    updateToolbarAlpha(offset)
                    // Slides the card with the header: with collapseOffset 1784 an offset of 0
                    // puts it 1784 px up, 892 puts it 892 px up, 1784 puts it in place.
                    headerContainer.translationY = -(collapseOffset - offset).toFloat()
                }

                override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
                    // autoExpand is the programmatic open from onFinishRequested, triggerExpand is
                    // the user dragging past the two-level threshold, manualExpand is the release
                    // after that drag.
                    val autoExpand = oldState == RefreshState.None && newState == RefreshState.TwoLevel
                    val triggerExpand = oldState == RefreshState.ReleaseToRefresh && newState == RefreshState.ReleaseToTwoLevel
                    val expand = triggerExpand || autoExpand
                    // The manual release after a trigger drag reports a show without bumping
                    // pushSequence, since the trigger already did.
                    val manualExpand = oldState == RefreshState.TwoLevelReleased && newState == RefreshState.TwoLevel
                    val collapse = oldState == RefreshState.TwoLevel && newState == RefreshState.TwoLevelFinish
                    val currentTabEntity = getCurrentTabNav()

                    // All three analytics blocks are skipped when no push is bound; the visual
                    // state changes below still run.
                    pullDownPush?.let { push ->
                        if (autoExpand) {
                            pullState = "自动展开"
                            pushSequence++
                            Analytics.trackEventWithJson("DropDownPushShow", json {
                                "action" to pullState
                                "drop_down_push_id" to push.id
                                "game_name" to push.game?.name
                                "game_id" to push.game?.id
                                "bottom_tab" to bottomTabName
                                "several_tab_page_name" to multiTabNavName
                                "several_tab_page_id" to multiTabNavId
                                "position" to getCurrentPosition()
                                "tab_content" to currentTabEntity?.name
                                "custom_page_name" to currentTabEntity?.link?.text
                                "custom_page_id" to currentTabEntity?.link?.link
                            })
                            AnalyticsEvents.trackHomePushShow(
                                push.id,
                                "自动展开",
                                pushSequence,
                                push.game?.id ?: "",
                                push.game?.name ?: ""
                            )
                        }
                        if (manualExpand) {
                            pullState = "主动展开"
                            Analytics.trackEventWithJson("DropDownPushShow", json {
                                "action" to pullState
                                "drop_down_push_id" to push.id
                                "game_name" to push.game?.name
                                "game_id" to push.game?.id
                                "bottom_tab" to bottomTabName
                                "several_tab_page_name" to multiTabNavName
                                "several_tab_page_id" to multiTabNavId
                                "position" to getCurrentPosition()
                                "tab_content" to currentTabEntity?.name
                                "custom_page_name" to currentTabEntity?.link?.text
                                "custom_page_id" to currentTabEntity?.link?.link
                            })
                            AnalyticsEvents.trackHomePushShow(
                                push.id,
                                "主动展开",
                                pushSequence,
                                push.game?.id ?: "",
                                push.game?.name ?: ""
                            )
                        }
                        if (triggerExpand) {
                            pushSequence++
                            Analytics.trackEventWithJson("DropDownPushTrigger", json {
                                "drop_down_push_id" to push.id
                                "game_name" to push.game?.name
                                "game_id" to push.game?.id
                                "bottom_tab" to bottomTabName
                                "several_tab_page_name" to multiTabNavName
                                "several_tab_page_id" to multiTabNavId
                                "position" to getCurrentPosition()
                                "tab_content" to currentTabEntity?.name
                                "custom_page_name" to currentTabEntity?.link?.text
                                "custom_page_id" to currentTabEntity?.link?.link
                            })
                            AnalyticsEvents.trackHomePushTrigger(
                                push.id,
                                pushSequence,
                                push.game?.id ?: "",
                                push.game?.name ?: ""
                            )
                        }
                    }

                    // isPulledDown must be set before updateStatusBar, which then computes a
                    // non-light status bar for the open card.
                    if (expand) {
                        isPulledDown = true
                        updateStatusBar()
                    }
                    // pauseVideoAndCache runs before isPulledDown is cleared because it only saves
                    // the position while the flag is true.
                    if (collapse) {
                        pauseVideoAndCache()
                        isPulledDown = false
                        // Only a drag-driven close is reported here; onActionRequested performs
                        // its own timer stop, callback and reporting before calling
                        // finishTwoLevel.
                        if (isTwoLevelActive) {
                            messageHandler?.removeMessages(MSG_HIDE_PUSH)
                            pendingFinishCallback?.invoke()
                            pendingFinishCallback = null
                            elapsedHelper.stop()
                            pullDownPush?.let { push ->
                                Analytics.trackEventWithJson("DropDownPushClick", json {
                                    "action" to "主动收起"
                                    "drop_down_push_id" to push.id
                                    "game_name" to push.game?.name
                                    "game_id" to push.game?.id
                                    "bottom_tab" to bottomTabName
                                    "several_tab_page_name" to multiTabNavName
                                    "several_tab_page_id" to multiTabNavId
                                    "position" to getCurrentPosition()
                                    "tab_content" to currentTabEntity?.name
                                    "custom_page_name" to currentTabEntity?.link?.text
                                    "custom_page_id" to currentTabEntity?.link?.link
                                })
                                AnalyticsEvents.trackHomePushClose(
                                    push.id,
                                    "主动收起",
                                    pushSequence,
                                    push.game?.id ?: "",
                                    push.game?.name ?: "",
                                    elapsedHelper.tickCount
                                )
                            }
                        }
                    }

                    // While the card is open the child page cannot scroll, and content touches
                    // disabled by onFinishRequested are enabled again.
                    when (newState) {
                        RefreshState.TwoLevel -> {
                            getFragmentCallback()?.setVerticalScrollEnabled(false)
                            binding.refreshLayout.setDisableContent(false)
                        }

                        // Back at rest every push flag is cleared and the classic header, hidden
                        // during an automatic open, is shown again.
                        RefreshState.None -> {
                            getFragmentCallback()?.setVerticalScrollEnabled(true)
                            isPulledDown = false
                            isTwoLevelActive = false
                            // Back at rest, animation durations go back to 1000 ms after
                            // onTabLeave shortened them to 100 ms.
                            twoLevelHeader.setFloorDuration(1000)
                            binding.refreshLayout.setFloorDuration(1000)
                            classicsHeader.visibility = View.VISIBLE
                        }

                        // Places the classic header just under the toolbar: with toolbar 144 px,
                        // status bar 72 px and 59 dp of 177 px, the top margin is 39 px.
                        RefreshState.PullDownToRefresh -> {
                            isPulledDown = false
                            binding.classicsHeader.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                topMargin = toolbarHeight + statusBarHeight - 59F.dpToPx()
                            }
                        }

                        RefreshState.PullDownCanceled, RefreshState.ReleaseToRefresh -> {
                            isPulledDown = false
                        }

                        else -> {
                        }
                    }

                    // While open or closing, the pager and toolbar are hidden and the content card
                    // gets 8 dp corners with clipping off so the card can draw outside it; every
                    // other state restores full opacity, square corners and clipping.
                    val clip = when (newState) {
                        RefreshState.TwoLevel, RefreshState.TwoLevelFinish -> {
                            viewPager.alpha = 0F
                            toolbarContainer.alpha = 0F
                            contentContainer.radius = 8F.dpToPx().toFloat()
                            false
                        }

                        RefreshState.ReleaseToTwoLevel, RefreshState.TwoLevelReleased -> {
                            viewPager.alpha = 0F
                            toolbarContainer.alpha = 0F
                            twoLevelContentView.alpha = 0F
                            contentContainer.radius = 8F.dpToPx().toFloat()
                            false
                        }

                        else -> {
                            viewPager.alpha = 1F
                            toolbarContainer.alpha = 1F
                            twoLevelContentView.alpha = 1F
                            contentContainer.radius = 0F
                            true
                        }
                    }
                    // clipChildren is only written when the computed value differs from the stored
                    // one.
                    if (clipEnabled != clip) {
                        clipEnabled = clip
                        contentContainer.clipChildren = clipEnabled
                        binding.refreshLayout.clipChildren = clipEnabled
                    }
                }
            })

            // Runs when the header enters the two-level state: the exposure gets local
            // milliseconds, server seconds and the current sequence before it is tracked, the open
            // timer restarts from zero and the video starts or resumes; returning true lets the
            // header proceed into the two-level state.
            twoLevelHeader.setOnTwoLevelListener {
                exposureEvent?.timeInMillisecond = System.currentTimeMillis()
                exposureEvent?.time = ServerClock.getServerTimeSeconds().toLong()
                exposureEvent?.payload?.sequence = pushSequence
                exposureEvent?.let { ExposureManager.trackEvent(it) }
                elapsedHelper.resetTickCount()
                elapsedHelper.start()
                resetVideoIfNeeded()
                true
            }
        }
    }

    override fun getViewModel(): TabWrapperViewModel = pageCacheVm

    /**
     * When the selected page is a plain page, the guide joins the chain handed in here;
     * showTabGuide adds it to mainChain in the other case.
     */
    override fun onChainIntercept(chain: PriorityChain) {
        if (isViewPagerFragmentPlain()) {
            chain.addHandler(guideHandler)
        }
    }

    /**
     * Maps a child page's vertical scroll onto the toolbar: the ratio scrollY / scrollRange fades
     * the page color toward the surface color and picks white or default text. A scrollRange of 0
     * yields a float NaN or infinity rather than an exception, which is how refreshTabStyles calls
     * it with (0, 0, true).
     */
    override fun onTabPageScroll(scrollRange: Int, scrollY: Int, isReset: Boolean) {
        val style = getCurrentTabStyle()
        style?.offsetRatio = scrollY.toFloat() / scrollRange
        val immersive = style != null && style.isSlideBackgroundColorShow

        // The first branch runs while the page is still inside its range, or when nothing is
        // immersive and this is not a reset, and only when slide coloring is off or the tab is not
        // a custom tab. Both ways of failing this condition need a non-null style, so the else
        // branch's style!! cannot be null.
        if ((!immersive && (style == null || !isReset) || scrollY < scrollRange)
            && (!(style != null && style.isSlideBackgroundColorEnable) || !pageCacheVm.isCustomTab(getCurrentPosition()))
        ) {
            // Worked blend: page color red, surface white and ratio 0.5 give a mid pink; at ratio
            // 1 the toolbar reaches the surface color.
            if (scrollY < scrollRange) {
                val originColor = style?.primaryColor ?: 0
                val useWhiteText = (style?.offsetRatio ?: 0F) < alphaThreshold
                style?.isSlideBackgroundColorShow = true

                val currentPage = getFragmentAt(binding.viewPager.currentItem)
                val startColor = if (currentPage is ColorPageFragment) {
                    if (nightMode) currentPage.getNightPageColor() else currentPage.getDayPageColor()
                } else {
                    originColor
                }
                val color = ColorUtils.blendARGB(startColor, surfaceColor, style?.offsetRatio ?: 0F)
                updateTabBackgroundColor(color)
                style?.currentSelectColor = color
                style?.useLightStyle = useWhiteText
                if (style == null || isLight != style.useLightStyle) {
                    isLight = useWhiteText
                }

                // The status bar update is posted rather than run inline.
                handler.post { updateStatusBar() }

                if (!isPulledDown) {
                    indicatorColorA = if (useWhiteText) R.color.white.toColor(requireContext()) else unselectedTextColor
                    indicatorColorB = if (useWhiteText) R.color.white.toColor(requireContext()) else selectedTextColor
                    getIndicatorView()?.setIndicatorDrawable(
                        if (useWhiteText) {
                            R.drawable.ic_home_tab_indicator_white.toDrawable()
                        } else {
                            R.drawable.ic_commodity_selected.toDrawable()
                        }
                    )
                    binding.searchIv.setImageResource(
                        if (useWhiteText) R.drawable.toolbar_search_light else R.drawable.toolbar_search
                    )
                    updateTabColors(getCurrentPosition(), 0F, indicatorColorB, indicatorColorA)
                }
            }
        } else {
            // Out of range or reset: the style is returned to the surface color with dark text,
            // and isLight stays true only for an open push with slide coloring enabled.
            style!!.isSlideBackgroundColorShow = false
            style.currentSelectColor = surfaceColor
            style.useLightStyle = false
            isLight = isPulledDown && style.isSlideBackgroundColorEnable

            updateTabBackgroundColor(surfaceColor)

            handler.post { updateStatusBar() }

            // Text colors and indicator are reset unless a push is open on a tab without slide
            // coloring.
            if (!isPulledDown || style.isSlideBackgroundColorEnable) {
                indicatorColorA = MultiTabPageFragment.primaryTextColor.toColor(requireContext())
                indicatorColorB = MultiTabPageFragment.secondaryTextColor.toColor(requireContext())
                getIndicatorView()?.setIndicatorDrawable(R.drawable.ic_commodity_selected.toDrawable())
                binding.searchIv.setImageResource(R.drawable.toolbar_search)
                updateTabColors(getCurrentPosition(), 0F, indicatorColorB, indicatorColorA)
            }
        }
    }

    /**
     * Every style is reapplied with force, since the cached flags still hold values computed for
     * the previous mode.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        updateToolbarIconStyle(nightMode || isLight, true)
        updateRefreshHeaderColor(true)
        refreshTabStyles()
        refreshDownloadState()
    }

    /**
     * Stores the playback position under the MD5 of the video URL, where resumeVideoIfReady looks
     * it up; nothing is saved when the card is closed or the push has no video.
     */
    private fun pauseVideoAndCache() {
        binding.run {
            if (isPulledDown) {
                if (!pullDownPush?.video?.url.isNullOrEmpty()) {
                    videoView?.onVideoPause()
                    val currentPosition = videoView?.getCurrentPosition() ?: 0L
                    val videoUrl = videoView?.getUrl()
                    if (!videoUrl.isNullOrEmpty()) {
                        AutoPlayManager.savePlayPosition(Md5Util.stringMd5(videoUrl), currentPosition)
                    }
                }
            }
        }
    }

    /**
     * Opens the push automatically when one is bound and the current page is a TabPage, and
     * arranges for finishCallback to run when it closes; otherwise the callback runs at once.
     */
    override fun onFinishRequested(finishCallback: () -> Unit) {
        // Before lazy load the request is deferred: the listener re-enters once the page has
        // loaded and removes itself, so it fires once.
        if (needsLazyLoad) {
            setVisibilityListener { loaded ->
                if (loaded) {
                    onFinishRequested(finishCallback)
                    setVisibilityListener(null)
                }
            }
            return
        }

        binding.run {
            // A collapsed app bar is expanded and the current page scrolled to top so the open
            // card starts from a clean position.
            if (pageCacheVm.appBarOffset != 0) {
                appbar.setExpanded(true)
            }
            (getFragmentAt(viewPager.currentItem) as? TabPage)?.scrollToTop()

            // Only the wrapper whose id matches the repository's designated tab picks up the
            // shared push, and only when none is bound yet.
            if (multiTabNavId == MainWrapperRepository.getInstance().multiTabNavLink) {
                pullDownPush = pullDownPush
                    ?: MainWrapperRepository.getInstance().unionInfo.value?.linkPullDownPush
            }

            // The push only opens when the current page is a TabPage; otherwise
            // finishCallback runs at once below.
            if (pullDownPush != null
                && fragments.isNotEmpty()
                && fragments.getOrNullSafe(viewPager.currentItem) is TabPage
            ) {
                // Content touches stay disabled until the TwoLevel state handler enables them
                // again.
                refreshLayout.setDisableContent(true)
                // The open runs in a posted runnable and re-reads pullDownPush, so a push cleared
                // in between is skipped.
                handler.post {
                    val push = pullDownPush
                    if (push != null) {
                        // A copy of the stored set is modified and written back; recording the id
                        // here makes bindPullDownPush report no popup for this push afterward.
                        val popUpSet = HashSet(SettingsStore.getStringSet("pull_down_push_pop_up_set"))
                        twoLevelHeader.openTwoLevel(true)
                        contentContainer.clipChildren = false
                        refreshLayout.clipChildren = false
                        twoLevelContentView.animate().alpha(0F).duration = ANIMATION_DURATION
                        toolbarContainer.animate().alpha(0F).duration = ANIMATION_DURATION
                        viewPager.animate().alpha(0F).duration = ANIMATION_DURATION
                        classicsHeader.visibility = View.INVISIBLE
                        popUpSet.add(push.id)
                        SettingsStore.putStringSet("pull_down_push_pop_up_set", popUpSet)

                        // The callback is parked so the handler, onActionRequested or a manual
                        // drag close can run it.
                        pendingFinishCallback = finishCallback
                        // A fresh handler per open; any MSG_HIDE_PUSH message runs and clears the
                        // parked callback.
                        messageHandler = object : Handler(Looper.getMainLooper()) {
                            override fun handleMessage(msg: Message) {
                                pendingFinishCallback?.invoke()
                                pendingFinishCallback = null
                            }
                        }

                        // Close rule: "video_finished" waits for the video to complete, a numeric
                        // value waits that many seconds, and anything else parks the callback
                        // until onActionRequested runs it.
                        if (push.putAwaySwitch == "video_finished" && push.video != null) {
                            // On video completion the close message is sent with no delay.
                            videoView?.setVideoAllCallBack(object : GSYSampleCallBack() {
                                override fun onAutoComplete(url: String?, vararg objects: Any?) {
                                    super.onAutoComplete(url, *objects)
                                    messageHandler?.sendEmptyMessage(MSG_HIDE_PUSH)
                                }
                            })
                        } else if (push.putAwaySwitch.toIntOrNull() != null) {
                            // putAwaySwitch holds a count of seconds here; each unit is
                            // LONG_DELAY ms, so "5" closes the push after 5000 ms via
                            // MSG_HIDE_PUSH.
                            val delay = push.putAwaySwitch.toInt() * LONG_DELAY
                            // A non-positive value such as "0" sends the message with no delay.
                            messageHandler?.sendEmptyMessageDelayed(MSG_HIDE_PUSH, delay)
                        } else {
                            // No close rule: the callback stays parked until onActionRequested or
                            // a drag close runs it.
                            pendingFinishCallback = finishCallback
                        }
                    }
                }
                return
            }

            // Reached when there is no push or the current page is not a TabPage.
            finishCallback()
        }
    }

    /**
     * Starts the push video when the header opens: a paused video is resumed from its saved
     * position, otherwise playback restarts after SHORT_DELAY according to the stored autoplay
     * option.
     */
    private fun resetVideoIfNeeded() {
        binding.run {
            if (!pullDownPush?.video?.url.isNullOrEmpty()) {
                // 5: the video is paused
                if (videoView?.currentState == 5) {
                    resumeVideoIfReady()
                } else {
                    // "video_option_all" always restarts, the default "video_option_wifi" only
                    // restarts on a Wi-Fi connection, and any other stored value leaves the video
                    // stopped.
                    handler.postDelayed({
                        val videoOption = SettingsStore.getString("home_or_detail_video_option", "video_option_wifi")
                            ?: "video_option_wifi"
                        if (videoOption == "video_option_all") {
                            videoView?.onVideoReset()
                            videoView?.startAutoPlay(false)
                        } else if (videoOption == "video_option_wifi"
                            && NetworkUtils2.isWifi(HaloApp.getInstance().application)
                        ) {
                            videoView?.onVideoReset()
                            videoView?.startAutoPlay(false)
                        }
                    }, SHORT_DELAY)
                }
            }
        }
    }

    /**
     * A child page registers its chain here; it is processed at once only if mainChain has already
     * run through, otherwise mainChain's completion action starts it.
     */
    override fun onItemInserted(chain: PriorityChain) {
        this.chain = chain
        if (mainChain.isQueueEmpty()) {
            this.chain?.processHead()
        }
    }

    /**
     * lightStatusBar is true only when the card is closed, content is not light and night mode is
     * off; the activity-wide status bar is written only when that value changes or force is set,
     * and never before lazy load.
     */
    private fun updateStatusBar(force: Boolean = false) {
        val lightStatusBar = !isPulledDown && !isLight && !nightMode
        if ((lightStatusBar != statusBarDark || force) && !needsLazyLoad) {
            statusBarDark = lightStatusBar
            ScreenUtil.setTransparentStatusBar(requireActivity())
            ScreenUtil.setStatusBarDarkMode(requireActivity(), lightStatusBar)
        }
    }

    /**
     * Does nothing while a delayed auto close is pending or the card is closed.
     */
    private fun resumeVideoIfReady() {
        binding.run {
            if (!autoCloseSuppressed && isPulledDown) {
                if (!pullDownPush?.video?.url.isNullOrEmpty()) {
                    val videoUrl = videoView?.getUrl()
                    if (!videoUrl.isNullOrEmpty()) {
                        val position = AutoPlayManager.getPlayPosition(Md5Util.stringMd5(videoUrl))
                        handler.postDelayed({
                            // A saved position of 0 means nothing was stored for this URL, so the
                            // player is released instead of resumed.
                            if (position != 0L) {
                                videoView?.seekTo(position)
                                videoView?.onVideoResume(false)
                                // The mute setting defaults to true when never stored.
                                if (SettingsStore.getBoolean("video_play_mute", true)) {
                                    videoView?.enableManagerState()
                                } else {
                                    videoView?.disableManagerState()
                                }
                            } else {
                                // After release the next open goes through resetVideoIfNeeded's
                                // restart path, since the player is no longer in its paused state.
                                videoView?.release()
                            }
                        }, SHORT_DELAY)
                    }
                }
            }
        }
    }

    private fun updateDownloadCount(list: List<GameUpdateEntity>) {
        tabTitleView?.let { view ->
            val countText = DownloadManager.getInstance().computeHomeBadge(list)
            // A null count hides the badge; otherwise the text is set and an empty string selects
            // the dot style while a number selects the pill style.
            view.goneIf(countText == null) {
                view.text = countText
                applySearchBadgeStyle(view, countText.isNullOrEmpty())
            }
        }
    }

    /**
     * Switches a badge between a 6 dp dot offset by -4 dp and a pill 14 dp high with 4 dp side
     * padding and a 14 dp minimum width. The view's layout params must be MarginLayoutParams or
     * the cast throws ClassCastException.
     */
    internal fun applySearchBadgeStyle(view: TextView, isSmall: Boolean) {
        val layoutParams = view.layoutParams
        if (isSmall) {
            layoutParams.width = 6F.dpToPx()
            layoutParams.height = 6F.dpToPx()
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.rightMargin = (-4F).dpToPx()
            params.topMargin = 0
            view.setPadding(0, 0, 0, 0)
            view.minWidth = 0
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = 14F.dpToPx()
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.rightMargin = (-8F).dpToPx()
            params.topMargin = (-4F).dpToPx()
            view.setPadding(4F.dpToPx(), 0, 4F.dpToPx(), 0)
            view.minWidth = 14F.dpToPx()
        }
        view.layoutParams = layoutParams
    }

    private fun updateMessageCount(count: Int) {
        badgeView?.visibility = if (count != 0) View.VISIBLE else View.GONE
        // A count of 0 hides the badge, -1 shows an empty dot, and any other value is shown as
        // text in a pill.
        if (count == -1) {
            badgeView?.text = ""
            badgeView?.let { applySearchBadgeStyle(it, true) }
        } else {
            badgeView?.let { GameDownloadViews.setUnreadCount(it, count) }
            badgeView?.let { applySearchBadgeStyle(it, false) }
        }
    }

    /**
     * Queued actions go through the same path as finish requests, so they wait for the push to
     * close.
     */
    override fun runWhenReady(action: () -> Unit) {
        onFinishRequested(action)
    }

    /**
     * Ends the header's pull-to-refresh as successful.
     */
    override fun onTabRefresh() {
        binding.refreshLayout.finishRefresh(true)
    }

    override fun onTabLoadingChanged(show: Boolean) {
        // The page reports the end of its loading; the pull-to-refresh header closes then.
        if (!show) onTabRefresh()
    }

    /**
     * A visible tab stores false so pull-down push is off on it; changeItem later reads this flag
     * back.
     */
    override fun onTabVisibilityChanged(visible: Boolean) {
        getCurrentTabNav()?.isShowPullDownPush = !visible
    }

    override fun getSelectedTabIndex(): Int? = getViewPagerView()?.currentItem

    /**
     * Only the index is used; pageId is ignored here.
     */
    override fun switchToTab(index: Int, pageId: String) {
        getViewPagerView()?.currentItem = index
    }

    /**
     * Back closes an open push first and consumes the press.
     */
    override fun shouldInterceptBack(): Boolean {
        if (isPulledDown) {
            onActionRequested("主动收起")
            return true
        }
        return super.shouldInterceptBack()
    }

    /**
     * Binds a push into the card, then reports through callback whether it should pop up
     * automatically.
     */
    private fun bindPullDownPush(push: PullDownPush?, callback: ContentHandler?) {
        var shouldPopUp = false
        if (push != null) {
            onPullDownVisibilityChanged(true)
            // The same id as the one already bound returns here, so the card is not rebound and
            // callback is not called; a null push skips binding but still reports the popup
            // decision for the current push.
            if ((pullDownPush?.id ?: "") == push.id) return

            pullDownPush = push
            if (push.game != null) {
                // The pushed game is the single exposed item, so its sequence is fixed at 1.
                push.game.sequence = 1
                exposureEvent = ExposureEvent.createEvent(
                    push.game,
                    listOf(ExposureSource("自定义页面", push.customPageName + "+" + push.customPageId)),
                    listOf(ExposureSource("下拉推送", push.id))
                )
            }

            binding.run {
                if (push.game != null) {
                    gameNameTv.text = push.game.name
                    GameItemViewHolder.applySubtitle(push.game, gameSubtitleTv)
                    refreshDownloadState()
                    // Clicks act only while the card is open; skipNextAutoClose keeps the next
                    // finish event from closing the card behind the detail page.
                    headerContainer.setOnClickListener {
                        if (isPulledDown) {
                            skipNextAutoClose = true
                            val currentTabEntity = getCurrentTabNav()
                            Analytics.trackEventWithJson("DropDownPushClick", json {
                                "action" to pullState
                                "drop_down_push_id" to push.id
                                "game_name" to push.game.name
                                "game_id" to push.game.id
                                "bottom_tab" to bottomTabName
                                "several_tab_page_name" to multiTabNavName
                                "several_tab_page_id" to multiTabNavId
                                "position" to getCurrentPosition()
                                "tab_content" to currentTabEntity?.name
                                "custom_page_name" to currentTabEntity?.link?.text
                                "custom_page_id" to currentTabEntity?.link?.link
                            })
                            GameDetailActivity.openByIdFromEntrance(
                                requireContext(),
                                push.game.gameId,
                                "(自定义页面-下拉推送)",
                                exposureEvent
                            )
                        }
                    }
                }
                descTv.text = push.description
                // The static image is shown only for a push without video.
                gameImageIv.goneIf(push.video != null) {
                    gameImageIv.setImageURI(push.imgUrl)
                }
                // The player is reset before each bind, and a new option set is built only when it
                // is not already playing.
                videoView?.onVideoReset()
                videoView?.goneIf(push.video == null) {
                    if (videoView?.isInPlayingState == false) {
                        GSYVideoOptionBuilder()
                            .setIsTouchWiget(false)
                            .setUrl(push.video?.url ?: "")
                            .setRotateViewAuto(false)
                            .setCacheWithPlay(true)
                            .setRotateWithSystem(false)
                            .setReleaseWhenLossAudio(true)
                            .setLooping(false)
                            .setShowFullAnimation(false)
                            .build(videoView)
                        videoView?.loadThumbImage(push.imgUrl)
                        videoView?.bindEntity(push.game, null)
                        videoView?.setOnVideoClickListener {
                            headerContainer.performClick()
                        }
                    }
                }
            }
        }

        // Pops up only when popSwitch is "on" and the id is not yet in the stored set: push "7"
        // with "on" pops once, and after onFinishRequested records "7" it no longer does.
        val popUpSet = SettingsStore.getStringSet("pull_down_push_pop_up_set")
        if (pullDownPush != null
            && "on" == pullDownPush!!.popSwitch
            && !popUpSet.contains(pullDownPush!!.id)
        ) {
            shouldPopUp = true
        }
        callback?.setContent(this, shouldPopUp)
    }

    override fun onPullDownPush(push: PullDownPush?, callback: ContentHandler?) {
        if (!isAdded) return

        if (videoView == null) {
            // The video stub is inflated on first use; binding waits for the inflate callback so
            // videoView is set before bindPullDownPush reads it.
            binding.autoVideoViewStub.setOnInflateListener { _, inflated ->
                videoView = LayoutAutoVideoViewBinding.bind(inflated).root
                bindPullDownPush(push, callback)
            }
            binding.autoVideoViewStub.inflate()
        } else {
            bindPullDownPush(push, callback)
        }
    }

    private fun updateSearchHint() {
        if (!needsLazyLoad) {
            // Only the three known search types change the hint; "apposition" layouts use the
            // short hint, and other types keep the current hint.
            when (searchStyle?.type) {
                "halo_game" -> {
                    searchHintView?.let { SearchHintHelper.startHintAnimation(it) }
                }

                "bbs" -> {
                    searchHintView?.hint = if (searchStyle?.layout != "apposition") "搜索论坛内容、用户" else "搜索"
                }

                "mini_game" -> {
                    searchHintView?.hint = if (searchStyle?.layout != "apposition") "请输入小游戏关键词" else "搜索"
                }
            }
        }
    }

    override fun onItemDeleted(chain: PriorityChain) {
        if (this.chain == chain) {
            this.chain = null
        }
    }

    /**
     * Returns this so it can be chained onto construction.
     */
    fun setSuperiorChain(superiorChain: TabContainer?): HomeFragment {
        this.superiorChain = superiorChain
        return this
    }

    private fun updateTabBackgroundColor(color: Int) {
        val style = getCurrentTabStyle()
        // When fully scrolled (ratio at least 1) to a non-surface color, the color is stored as
        // the style's own, so later reads keep it.
        if ((style?.offsetRatio ?: 0F) >= 1F && color != R.color.ui_surface.toColor(requireContext())) {
            style?.primaryColor = color
            style?.currentSelectColor = color
        }
        // Content is dark-styled for any non-surface color, or for the surface color while an open
        // push has slide coloring enabled.
        setToolbarBackgroundColor(
            color,
            color != R.color.ui_surface.toColor(requireContext())
                || isPulledDown && style != null && style.isSlideBackgroundColorEnable
        )
    }

    /**
     * All five background views take the same color so the status bar, toolbar, tab strip, header
     * and content read as one surface; night mode always uses the light-on-dark icon set.
     */
    private fun setToolbarBackgroundColor(color: Int, isDark: Boolean) {
        binding.toolbarBgView.setBackgroundColor(color)
        binding.statusBarBackground.setBackgroundColor(color)
        binding.tabBgView.setBackgroundColor(color)
        binding.headerBgView.setBackgroundColor(color)
        binding.contentBgView.setBackgroundColor(color)
        updateToolbarIconStyle(nightMode || isDark)
    }

    /**
     * The header's pull-down is enabled or disabled from the new tab's stored flag, and an open
     * push is closed.
     */
    override fun changeItem(position: Int) {
        super.changeItem(position)
        getCurrentTabNav()?.let { onPullDownVisibilityChanged(it.isShowPullDownPush) }
        if (isPulledDown) {
            onActionRequested("跳转收起")
        }
    }

    /**
     * Builds the UI on first visibility; pushViewModel and elapsedHelper are set before initChain
     * and setupHeaderRefresh, which rely on them.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        val factory = MainWrapperViewModel.MainWrapperViewModelFactory(HaloApp.getInstance())
        pushViewModel = ViewModelProviders.of(requireActivity(), factory).get(MainWrapperViewModel::class.java)
        elapsedHelper = CountdownTimer()
        setupToolbarViews()
        initChain()

        // The absolute app bar offset is cached so onFinishRequested knows whether to expand it
        // first.
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            pageCacheVm.appBarOffset = abs(verticalOffset)
        })
        binding.searchIv.setOnClickListener(this)
        // When the collapsing toolbar's scrim changes, the search icon follows it and the
        // indicator is re-laid out on the next frame.
        binding.collapsingToolbar.scrimShownAction = { shown ->
            if (binding.searchIv.isVisible != shown) {
                binding.searchIv.isVisible = shown
                binding.indicatorView.post {
                    binding.indicatorView.onPageScrolled(binding.viewPager.currentItem, 0F, 0)
                }
            }
        }

        setupHeaderRefresh()

        // NO_TAB mode builds its single page here, with collapsing disabled.
        if (tabMode == TabMode.NO_TAB) {
            (binding.collapsingToolbar.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = 0
            setupTabPager()
        }

        // Each tab-select event is consumed once; an index of -1 is ignored and the switch waits
        // for the pager's layout.
        pageCacheVm.tabSelectLiveData.observe(viewLifecycleOwner) { event ->
            val target = event.getContentIfNotHandled()
            if (target != null && target.topTabIndex != -1) {
                viewPager?.doOnLayout {
                    viewPager?.setCurrentItem(target.topTabIndex, false)
                }
            }
        }
    }

    private fun updateIndicatorDrawable(view: TabIndicatorView?) {
        if (isLight) {
            view?.setIndicatorDrawable(R.drawable.ic_home_tab_indicator_white.toDrawable(requireContext()))
        } else {
            view?.setIndicatorDrawable(R.drawable.ic_commodity_selected.toDrawable(requireContext()))
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        pauseVideoAndCache()
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
        superiorChain?.onItemDeleted(mainChain)
    }

    private fun refreshDownloadState() {
        binding.run {
            pullDownPush?.game?.let { entity ->
                downloadHelper?.let { GameDownloadHelper.bindGameHolder(requireContext(), entity, it) }
                // The reserve and re-appointment callbacks re-enter this method so the button
                // reflects the new state; the re-appointment path also reports a click with the
                // current pullState.
                GameDownloadHelper.bindDownloadClick(
                    requireContext(),
                    downloadBtn,
                    entity,
                    0,
                    null,
                    "自定义页面-下拉推送",
                    location = "",
                    exposureEvent = exposureEvent,
                    reAppointmentCallback = {
                        refreshDownloadState()
                        val currentTabEntity = getCurrentTabNav()
                        Analytics.trackEventWithJson("DropDownPushClick", json {
                            "action" to pullState
                            "drop_down_push_id" to pullDownPush?.id
                            "game_name" to entity.name
                            "game_id" to entity.id
                            "bottom_tab" to bottomTabName
                            "several_tab_page_name" to multiTabNavName
                            "several_tab_page_id" to multiTabNavId
                            "position" to getCurrentPosition()
                            "tab_content" to currentTabEntity?.name
                            "custom_page_name" to currentTabEntity?.link?.text
                            "custom_page_id" to currentTabEntity?.link?.link
                        })
                    },
                    reserveCallback = {
                        refreshDownloadState()
                    },
                    reDownloadCallback = null
                )
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.downloadContainer, R.id.actionbar_rl_download -> {
                TrackingEvents.reportItemClick(activity, "下载图标", "主页")
                GameNavigator.directToDownloadManager(
                    requireContext(),
                    "底部tab",
                    bottomTabName,
                    multiTabNavId = multiTabNavId,
                    multiTabNavName = multiTabNavName
                )
            }

            R.id.searchContainer,
            R.id.searchIv,
            R.id.actionbar_search_input,
            R.id.actionbar_search_right,
            R.id.actionbar_search_rl -> {
                // searchIv reports a different location label than the search bar views.
                val location = if (v.id == R.id.searchIv) "靠右" else "置顶且展开"
                GameNavigator.directToSearch(
                    requireContext(),
                    searchStyle?.type ?: "halo_game",
                    searchHintView?.hint.toString(),
                    "搜索栏",
                    "多tab导航页",
                    bottomTabName,
                    multiTabNavId,
                    multiTabNavName,
                    location = location
                )
            }

            R.id.actionbar_notification -> {
                TrackingEvents.reportItemClick(activity, "消息图标", "主页")
                checkLogin(requireContext(), "(工具栏)") {
                    EventTracker2.trackMessageInformBellClick(badgeView?.visibility == View.VISIBLE, "首页")
                    TrackHelper.trackMessageIconClick()
                    val unreadMessage = searchVm.getUnreadMessageLiveData().value
                    val inviteState = searchVm.getInviteLiveData().value
                    // Opens message page 0 when there are no unread messages (null or total below
                    // 1) and the invite flag is true, otherwise page 1.
                    GameNavigator.directToMessage(
                        if ((unreadMessage == null || unreadMessage.total < 1) && inviteState == true) 0 else 1
                    )
                }
            }

            R.id.actionbar_teenager_model -> {
                startActivity(TeenagerModeActivity.createIntent(requireContext()))
            }

            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        linkEntity = arguments?.getParcelable(LinkEntity::class.java.simpleName)
        searchStyle = arguments?.getParcelable(BottomTab.SearchStyle::class.java.simpleName)
            ?: BottomTab.SearchStyle()
        if (searchStyle?.layout == "apposition") {
            // An "apposition" search layout selects the single-line toolbar; a wrapper without a
            // nav id but with a link shows one page with no tabs; everything else keeps two lines.
            tabMode = TabMode.SINGLE_LINE_TAB
        } else if (multiTabNavId.isEmpty() && linkEntity != null) {
            tabMode = TabMode.NO_TAB
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If inflation throws, the error is reported to SentryReporter and inflation is tried once
        // more; a second failure propagates.
        binding = try {
            FragmentSearchToolbarTabWrapperBinding.inflateWithoutParent(layoutInflater)
        } catch (e: Exception) {
            SentryReporter.sendSentryEvent(
                "VIEW_BINDING_BIND_ERROR",
                "digest",
                e.localizedMessage,
                "gid",
                HaloApp.getInstance().gameId
            )
            FragmentSearchToolbarTabWrapperBinding.inflateWithoutParent(layoutInflater)
        }

        // rootView is handed to the base class, since getLayoutId returns 0.
        rootView = binding.root
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending close messages are dropped so no callback runs after the view is gone.
        messageHandler?.removeCallbacksAndMessages(null)
        videoView?.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Any download status change recomputes the badge from the current update list; a deleted
        // pushed game also rebinds its button.
        updateVm.updateLiveData.value?.let { updateDownloadCount(it) }
        if ("delete" == status.status && status.gameId == pullDownPush?.game?.id) {
            refreshDownloadState()
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Forced because the status bar belongs to the activity and statusBarDark only tracks this
        // fragment's last write.
        updateStatusBar(true)
        resumeVideoIfReady()
        // Watching resumes and the button is rebound at once, since events during invisibility
        // were missed.
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
        refreshDownloadState()
        pushViewModel?.refresh()
        updateToolbarIconStyle(nightMode || isLight || isPulledDown, true)
        if (LoginGuard.isLoggedIn()) {
            searchVm.retrieveUnreadCount()
        }
        // mainChain is offered to the parent in a posted runnable, after the current work
        // finishes.
        handler.post {
            superiorChain?.onItemInserted(mainChain)
        }
    }

    override fun onActionRequested(action: String) {
        // No-op when the card is closed; action is the close reason sent to analytics.
        if (isPulledDown) {
            messageHandler?.removeMessages(MSG_HIDE_PUSH)
            // The pending close message is removed first so the parked callback cannot run twice.
            binding.twoLevelHeader.finishTwoLevel()
            // Runs a parked finish callback from the no-condition case of onFinishRequested exactly
            // once.
            pendingFinishCallback?.invoke()
            pendingFinishCallback = null
            elapsedHelper.stop()

            // The reported duration comes from the stopped timer.
            pullDownPush?.let { push ->
                val currentTabEntity = getCurrentTabNav()
                Analytics.trackEventWithJson("DropDownPushClick", json {
                    "action" to pullState
                    "button_name" to "关闭推送"
                    "drop_down_push_id" to push.id
                    "game_name" to push.game?.name
                    "game_id" to push.game?.id
                    "bottom_tab" to bottomTabName
                    "several_tab_page_name" to multiTabNavName
                    "several_tab_page_id" to multiTabNavId
                    "position" to getCurrentPosition()
                    "tab_content" to currentTabEntity?.name
                    "custom_page_name" to currentTabEntity?.link?.text
                    "custom_page_id" to currentTabEntity?.link?.link
                })
                AnalyticsEvents.trackHomePushClose(
                    push.id,
                    action,
                    pushSequence,
                    push.game?.id ?: "",
                    push.game?.name ?: "",
                    elapsedHelper.tickCount
                )
            }
        }
    }

    private fun updateRefreshHeaderColor(force: Boolean = false) {
        // Skips when the light flag is unchanged unless forced.
        if (toolbarDark == isLight && !force) return

        toolbarDark = isLight
        val header = binding.classicsHeader
        val arrowColor = if (isLight) R.color.text_aw_primary else R.color.text_tertiary
        val backgroundColor = if (isLight) R.color.white else R.color.ui_surface
        val textColor = if (isLight) R.color.white else R.color.text_tertiary
        header.setArrowColorFilter(arrowColor.toColor(requireContext()))
        header.setPrimaryColor(backgroundColor.toColor(requireContext()))
        header.setAccentColor(textColor.toColor(requireContext()))
    }

    fun onTabPageSelected(color: Int, pageId: String) {
        val currentTabEntity = getCurrentTabNav()
        val style = getCurrentTabStyle()

        if (tabMode != TabMode.NO_TAB) {
            // In tabbed modes a color from a page that is not the current tab is stored only in
            // that page's style, so a background page cannot recolor the toolbar.
            if (currentTabEntity?.link?.type != "custom_page" || currentTabEntity.link.link != pageId) {
                val tabStyle = pageCacheVm.findNavByPageId(pageId)?.style
                tabStyle?.primaryColor = color
                if (tabStyle != null && tabStyle.isSlideBackgroundColorShow) {
                    tabStyle.currentSelectColor =
                        ColorUtils.blendARGB(
                            color,
                            R.color.ui_surface.toColor(requireContext()),
                            tabStyle.offsetRatio
                        )
                }
                return
            }
        }

        // The current tab's color is stored and, while slide coloring is showing, blended toward
        // the surface by its offsetRatio: a ratio of 0.3 keeps 70% of the page color.
        style?.primaryColor = color
        if (style != null && style.isSlideBackgroundColorShow) {
            val blendedColor = ColorUtils.blendARGB(
                color,
                R.color.ui_surface.toColor(requireContext()),
                style.offsetRatio
            )
            style.currentSelectColor = blendedColor
            setToolbarBackgroundColor(blendedColor, blendedColor != R.color.ui_surface.toColor(requireContext()))
        }
    }

    private fun updateToolbarIconStyle(isDark: Boolean, force: Boolean = false) {
        // Both toolbars' icons are updated whatever the mode; the views of the hidden toolbar just
        // keep the new images.
        if (searchDark == isDark && !force) return

        searchDark = isDark
        binding.searchToolbar.actionbarSearchIcon.setImageResource(
            if (isDark) R.drawable.toolbar_search_icon_light else R.drawable.toolbar_search_icon
        )
        binding.searchToolbar.actionbarDownloadIcon.setImageResource(
            if (isDark) R.drawable.toolbar_download_light else R.drawable.toolbar_download
        )
        binding.searchToolbar.actionbarMessageIcon.setImageResource(
            if (isDark) R.drawable.toolbar_message_light else R.drawable.toolbar_message
        )
        binding.searchToolbar.actionbarTeenagerModelIcon.setImageResource(
            if (isDark) R.drawable.toolbar_teenager_light else R.drawable.toolbar_teenager
        )
        binding.searchToolbar.actionbarTeenagerModelText.setTextColor(
            if (isDark) Color.WHITE else R.color.text_secondary.toColor(requireContext())
        )
        binding.tabSearchToolbar.searchIv.setImageResource(
            if (isDark) R.drawable.toolbar_search_icon_light else R.drawable.toolbar_search_icon
        )
        binding.tabSearchToolbar.menuDownloadIv.setImageResource(
            if (isDark) R.drawable.toolbar_download_light else R.drawable.toolbar_download
        )
        searchIconView?.setImageResource(
            if (isDark) R.drawable.toolbar_search_light else R.drawable.toolbar_search
        )
        searchRoundBg?.setBackgroundResource(
            if (isDark) R.drawable.button_round_black_alpha_10 else R.drawable.button_round_f2f4f7
        )
        searchHintView?.setHintTextColor(
            (if (isDark) R.color.search_text_color_light else R.color.search_text_color_default)
                .toColor(requireContext())
        )
        searchBgView?.background =
            (if (isDark) R.drawable.home_search_bg_light else R.drawable.home_search_bg)
                .toDrawable(requireContext())
    }

    override fun onSingleTab() {
        binding.tabContainer.visibility = View.GONE
        (binding.collapsingToolbar.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = 0
    }

    override fun showTabGuide(show: Boolean, guide: BottomTab.Guide?, position: Int) {
        // NO_TAB has no tab strip to point at.
        if (tabMode == TabMode.NO_TAB) return

        // With another tab page selected the guide goes on this page's own chain; with a plain
        // custom page selected it is added to the parent chain through onChainIntercept.
        if (!isViewPagerFragmentPlain()) {
            // A guide for a non-plain selected page goes on mainChain.
            mainChain.addHandler(guideHandler)
        }

        // The tab view is looked up in a posted runnable after layout; a missing tab view hides
        // the guide.
        if (show && guide != null && position != -1) {
            tabLayout?.post {
                val tabView = tabLayout?.getTabAt(position)?.view
                if (tabView != null) {
                    guideHandler.update(
                        true,
                        requireActivity(),
                        handler,
                        guide,
                        tabLayout,
                        tabView,
                        tabMode == TabMode.SINGLE_LINE_TAB,
                        parentFragment as? MainWrapperFragment,
                        this
                    )
                } else {
                    guideHandler.update(false)
                }
            }
        } else {
            guideHandler.update(false)
        }
    }

    override fun updateSearchStyle(searchStyle: BottomTab.SearchStyle) {
        this.searchStyle = searchStyle
    }

    private fun initChain() {
        // 21 is passed to the handler unchanged; its meaning is defined by
        // AccelerateNotificationTask.
        val accelerateNotificationHandler = AccelerateNotificationTask(21)
        // Added first, so it is at the head of mainChain's queue.
        mainChain.addHandler(accelerateNotificationHandler)

        // Once mainChain has run through, a new list shows its first item directly, at most once
        // per messageId recorded in the stored set; before that the list is handed to the chain
        // handler.
        pushViewModel?.gameList?.observe(this) { list ->
            if (mainChain.isQueueEmpty()) {
                if (list == null) return@observe

                val popupSet = HashSet(SettingsStore.getStringSet("accelerate_notification_popup"))
                if (list.isNotEmpty() && !popupSet.contains(list[0].messageId)) {
                    AccelerateNotificationTask.showPopup(
                        requireActivity(),
                        pushViewModel,
                        handler,
                        list[0],
                        null
                    )
                    popupSet.add(list[0].messageId)
                    SettingsStore.putStringSet("accelerate_notification_popup", popupSet)
                }
            } else {
                accelerateNotificationHandler.setup(requireActivity(), handler, list, pushViewModel!!)
            }
        }

        // With a parent the chain waits for the parent to run it; otherwise it starts at once.
        if (superiorChain != null) {
            superiorChain?.onItemInserted(mainChain)
        } else {
            mainChain.startNext()
        }
    }

    private fun updateToolbarAlpha(offset: Int) {
        if (context == null) return

        binding.run {
            // Worked fade: floor 300, collapse 1784 and offset 1042 give 1 - 742 / 1484 = 0.5.
            if (offset >= floorHeight) {
                val alpha = 1 - (offset - floorHeight).toFloat() / (collapseOffset - floorHeight)
                headerBackground.alpha = alpha
                contentBgView.alpha = alpha
                pageCacheVm.setAlpha(alpha)
                // Custom tabs also switch status bar, icons and refresh header to the pulled-down
                // look.
                if (pageCacheVm.isCustomTab(getCurrentPosition())) {
                    updateStatusBar()
                    updateToolbarIconStyle(true)
                    updateRefreshHeaderColor()
                    val style = getCurrentTabStyle()
                    if (style != null && style.isSlideBackgroundColorEnable) {
                        if (tabMode == TabMode.SINGLE_LINE_TAB) {
                            val lightColor = R.color.white.toColor(requireContext())
                            updateTabTextColors(
                                lightColor,
                                R.color.white.toColor(requireContext()),
                                R.drawable.ic_home_tab_indicator_white
                            )
                        }
                    } else {
                        // White text when the tab is light and alpha is still at least 0.5, or
                        // always in single-line mode.
                        val useLight = isLight && alpha >= PULL_THRESHOLD || tabMode == TabMode.SINGLE_LINE_TAB
                        val colorA = if (useLight) {
                            R.color.white.toColor(requireContext())
                        } else {
                            MultiTabPageFragment.primaryTextColor.toColor(requireContext())
                        }
                        val colorB = if (useLight) {
                            R.color.white.toColor(requireContext())
                        } else {
                            MultiTabPageFragment.secondaryTextColor.toColor(requireContext())
                        }
                        updateTabTextColors(
                            colorA,
                            colorB,
                            if (useLight) R.drawable.ic_home_tab_indicator_white else R.drawable.ic_commodity_selected
                        )
                    }
                }
            } else {
                // Below the floor height the header stays fully opaque.
                headerBackground.alpha = 1F
                contentBgView.alpha = 1F
                pageCacheVm.setAlpha(1F)
                if (pageCacheVm.isCustomTab(getCurrentPosition())) {
                    updateStatusBar()
                    updateToolbarIconStyle(nightMode || isLight)
                    updateRefreshHeaderColor()
                    val style = getCurrentTabStyle()
                    if (style != null && style.isSlideBackgroundColorEnable && tabMode == TabMode.SINGLE_LINE_TAB) {
                        val defaultColor = MultiTabPageFragment.primaryTextColor.toColor(requireContext())
                        updateTabTextColors(
                            defaultColor,
                            MultiTabPageFragment.secondaryTextColor.toColor(requireContext()),
                            R.drawable.ic_commodity_selected
                        )
                    }
                }
            }

            // While open or closing, the card fades as it moves: offset 892 of 1784 gives alpha
            // 0.5.
            if (refreshLayout.state == RefreshState.TwoLevelFinish || refreshLayout.state == RefreshState.TwoLevel) {
                twoLevelContentView.alpha = 1 - offset.toFloat() / collapseOffset
            }
        }
    }

    override fun onPullDownVisibilityChanged(enabled: Boolean) {
        // The header's pull and the child's own refresh are set opposite to each other, so one
        // pull gesture has one handler.
        binding.refreshLayout.setEnableRefresh(enabled)
        getFragmentCallback()?.setRefreshEnabled(!enabled)
        getCurrentTabNav()?.isShowPullDownPush = enabled
    }

    private fun refreshTabStyles() {
        pageCacheVm.tabListLiveData.value?.forEach { tab ->
            if (tab.link?.type != "top_game_comment") {
                // Comment tabs keep their own selected color; every other tab is reset to the
                // surface color.
                tab.style.currentSelectColor = R.color.ui_surface.toColor(requireContext())
            }
        }

        val currentTabEntity = getCurrentTabNav()
        // The reset scroll pass is skipped for comment and custom tabs.
        if (currentTabEntity?.link?.type != "top_game_comment"
            && currentTabEntity?.link?.type != "custom_page"
        ) {
            onTabPageScroll(0, 0, true)
        }

        binding.run {
            contentContainer.setCardBackgroundColor(R.color.ui_surface.toColor(requireContext()))
            viewPager.setBackgroundColor(R.color.ui_surface.toColor(requireContext()))
            // An open card is re-faded with the last header offset.
            if (isPulledDown) {
                updateToolbarAlpha(scrollOffset)
            }
            val style = getCurrentTabStyle()
            if (style != null && style.isSlideBackgroundColorEnable) {
                toolbarBackground.setBackgroundColor(R.color.ui_surface.toColor(requireContext()))
            }
        }
    }

    private fun getCurrentTabStyle(): MultiTabNav.LinkMultiTabNav.TabStyle? {
        return if (tabMode == TabMode.NO_TAB) {
            pageCacheVm.tabStyle
        } else {
            getCurrentTabNav()?.style
        }
    }

    private fun updateTabTextColors(colorA: Int, colorB: Int, indicatorRes: Int) {
        // The tab colors are repainted only when a color actually changes.
        if (indicatorColorA != colorA || indicatorColorB != colorB) {
            indicatorColorA = colorA
            indicatorColorB = colorB
            updateTabColors(getCurrentPosition(), 0F, indicatorColorB, indicatorColorA)
        }
        // The drawable is swapped only when the resource id changes.
        if (indicatorIconRes != indicatorRes) {
            indicatorIconRes = indicatorRes
            getIndicatorView()?.setIndicatorDrawable(indicatorRes.toDrawable(requireContext()))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        if (busFour.isInstalledOrUninstalled()) {
            refreshDownloadState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        if ("Refresh" == reuse.type) {
            updateSearchHint()
            tabSearchView?.visibility = if (ApiConfig.shouldShowDownloadMenu()) View.VISIBLE else View.GONE
        }

        if (reuse.type == "home_game_collection_square") {
            fragments.forEachIndexed { index, fragment ->
                if (fragment is GameCollectionSquareFragment) {
                    // Every match sets the page in turn, so the last matching index wins.
                    binding.viewPager.currentItem = index
                }
            }
        }

        if (reuse.type == "finish_pull_down_push") {
            // Unless the card was just clicked, it closes after LONG_DELAY, with video resume
            // blocked meanwhile; the click flag is cleared either way.
            if (!skipNextAutoClose) {
                autoCloseSuppressed = true
                handler.postDelayed({
                    onActionRequested("跳转收起")
                    autoCloseSuppressed = false
                }, LONG_DELAY)
            }
            skipNextAutoClose = false
        }
    }

    fun getToolbarBackground(): Int = 0

    override fun getLayoutId() = 0

    /**
     * NO_TAB shows one custom page with no tab strip, SINGLE_LINE_TAB puts the tabs in the search
     * toolbar row, and TWO_LINES_TAB shows the search toolbar above a separate tab container.
     */
    enum class TabMode {
        NO_TAB,
        SINGLE_LINE_TAB,
        TWO_LINES_TAB
    }

    companion object {
        /**
         * Delay before video resume or restart.
         */
        const val SHORT_DELAY = 100L
        const val ANIMATION_DURATION = 1000L
        /**
         * Both the per-unit scale of putAwaySwitch and the delay before an auto close from a
         * finish event.
         */
        const val LONG_DELAY = 1000L
        /**
         * Minimum header alpha at which light tab text is kept in updateToolbarAlpha.
         */
        const val PULL_THRESHOLD = 0.5F
        /**
         * Message code that closes the push; also the code removed when it closes by other means.
         */
        const val MSG_HIDE_PUSH = 123
    }
}
