/*
 * Builds a help-and-feedback screen with a collapsing header, an auto-scrolling horizontal video
 * carousel, a horizontal category strip with an all-tabs popup, and a list of help entries, all
 * fed by HelpViewModel. Setup runs once in onLazyLoad, which wires the toolbar and scrim callbacks
 * and the three RecyclerViews with their adapters. It then subscribes to the view model's video,
 * category and help LiveData, whose observers switch between loading, empty and no-connection
 * views. The scrimShown flag is shared by the collapsing toolbar callback, updateToolbarStyle and
 * updateStatusBarInset, so toolbar and status bar styling follow the collapse state. Visibility
 * callbacks start and stop the carousel's auto scroll, and a category picked in the popup is
 * pushed to the view model and shown in the strip.
 */
package app.feedback

import com.google.android.material.appbar.AppBarLayout
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.Analytics
import app.analytics.SnapToCenterHelper
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.observeNonNull
import app.analytics.setGone
import app.analytics.setVisibilityGone
import app.analytics2.QaAnalytics
import app.feedback2.HelpQaAdapter2
import app.paging.LoadState
import app.ui.PagerScrollListener
import app.ui2.PageTracker
import app.ui3.LazyFragment
import app.util.ClipboardUtils
import app.util2.ScreenUtil
import com.gh.gamecenter.common.databinding.ItemIconTabBinding
import com.gh.gamecenter.common.databinding.PopupAllTabsBinding
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.feedback.databinding.FragmentHelpAndFeedbackBinding
import com.gh.gamecenter.feedback.entity.HelpCategoryEntity
import com.gh.gamecenter.feedback.entity.HelpEntity
import com.gh.gamecenter.feedback.entity.HelpVideo
import com.gh.gamecenter.feedback.view.help.HelpVideoAdapter
import com.gh.gamecenter.feedback.view.qa.QaActivity
import com.gh.gamecenter.feedback.view.qa.QaSearchActivity
import com.gh.gamecenter.feedback.view.suggest.SuggestionActivity
import kotlin.math.abs
import com.gh.gamecenter.R

/**
 * 帮助与反馈页面
 */
class HelpAndFeedbackFragment : LazyFragment() {

    /**
     * Set in onCreate, so onLazyLoad and every observer or click handler relies on onCreate having
     * run first.
     */
    private lateinit var viewModel: HelpViewModel
    /**
     * Assigned in getContentView; every method that touches views needs that to have happened.
     */
    private lateinit var binding: FragmentHelpAndFeedbackBinding
    /**
     * The three adapters are created in onLazyLoad; calls made through ?. before then do nothing.
     */
    private var helpVideoAdapter: HelpVideoAdapter? = null
    private var helpContentAdapter: HelpQaAdapter2? = null
    private var categoryAdapter: HelpCategoryAdapter? = null

    /**
     * Shared with the video adapter and attached to replyListView, so the carousel and its adapter
     * use the same snap helper.
     */
    private var snapHelper: SnapToCenterHelper? = null
    /**
     * True while the collapsing toolbar shows its content scrim, i.e. the header is collapsed past
     * triggerHeight; read by updateToolbarStyle and updateStatusBarInset.
     */
    private var scrimShown = false
    /**
     * Set each time the all-tabs popup is built and cleared by the popup's close actions.
     */
    private var allTabsPopup: PopupWindow? = null
    /**
     * Kept so the category observer can check, after layout, whether the last category fits on
     * screen.
     */
    private var categoryLayoutManager: LinearLayoutManager? = null

    /**
     * No layout resource id is given; the view comes from the binding in getContentView.
     */
    override fun getLayoutId(): Int = 0

    override fun getContentView(): View {
        binding = FragmentHelpAndFeedbackBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null factory makes ViewModelProviders fall back to its default factory; the view model
        // is scoped to this fragment.
        viewModel = ViewModelProviders.of(this, null).get(HelpViewModel::class.java)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        setupMenu()

        // scrimShown is still false here, so the first pass applies the expanded header style.
        updateToolbarStyle(scrimShown)

        val statusBarHeightTop = ScreenUtil.getStatusBarHeight(requireContext().resources)

        with(binding) {
            refreshLayout.setColorSchemeResources(R.color.refresh_indicator)
            // A pull reloads every section through loadAll, but the spinner is stopped after a
            // fixed 1000 ms, whether or not data has arrived.
            refreshLayout.setOnRefreshListener {
                viewModel.loadAll()
                refreshLayout.postDelayed({
                    refreshLayout.isRefreshing = false
                }, 1000)
            }
            // The spinner ends 118dp below the status bar so it appears under the header instead
            // of behind it.
            refreshLayout.setProgressViewOffset(false, 0, (118f.dpToPx() + statusBarHeightTop).toInt())

            replyLoadingView.root.gravity = Gravity.CENTER
            loadingView.root.gravity = Gravity.CENTER
            with(noConnectionView) {
                // Retry reloads only the help list and swaps the no-connection view for the
                // loading view; contentObserver hides the loading view again.
                connectionReloadTv.setOnClickListener {
                    viewModel.loadHelps()
                    root.isVisible = false
                    loadingView.root.isVisible = true
                }
            }

            if (!isFromTabWrapper) {
                // The toolbar's top margin follows the system bar inset; returning CONSUMED keeps
                // the inset from reaching the app bar's children.
                ViewCompat.setOnApplyWindowInsetsListener(appBar) { _, insets ->
                    (toolbar.layoutParams as MarginLayoutParams).topMargin = insets.getInsets(
                        WindowInsetsCompat.Type.systemBars()
                    ).top
                    WindowInsetsCompat.CONSUMED
                }
            }
            // In the main wrapper the margin is set straight from the status bar height; if the
            // inset listener above is also installed, it overwrites this value when insets are
            // dispatched.
            if (isFromMainWrapper) {
                (toolbar.layoutParams as MarginLayoutParams).topMargin = statusBarHeightTop
            }
            if (isFromTabWrapper) {
                statusBar.isGone = true
                // post runs after the banner has been measured, so the collapsing toolbar takes
                // the banner's real height.
                bannerImage.post {
                    collapsingToolbar.updateLayoutParams {
                        height = bannerImage.height
                    }
                }
            }

            // The scrim shows once the collapsing toolbar's visible height falls below status bar
            // plus 97dp; for example, a 72px status bar at density 3 gives 72 + 291 = 363px.
            val triggerHeight = statusBarHeightTop + 97f.dpToPx()
            if (isFromMainWrapper || isFromTabWrapper) {
                // Inside either wrapper there is no back icon, so the navigation click below has
                // nothing to tap.
                toolbar.navigationIcon = null
            } else {
                toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_expanded)
            }
            toolbar.setNavigationOnClickListener {
                requireActivity().finish()
            }
            collapsingToolbar.setScrimVisibleHeightTrigger(triggerHeight)
            collapsingToolbar.scrimShownAction = { isShown: Boolean ->
                // 标题栏展开/收起状态发生变化
                if (scrimShown != isShown) {
                    scrimShown = isShown
                    updateStatusBarInset()
                    updateToolbarStyle(isShown)
                }
            }

            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
                // 折叠进度 0 -> 1
                val alpha = abs(offset).toFloat() / if (!isFromTabWrapper) {
                    // Collapse progress is the offset divided by the scroll range, minus the 96dp
                    // that stays visible. For example, appBar 600px, status bar 60px and 96dp =
                    // 192px at density 2 give a range of 348; an offset of -174 gives alpha 0.5.
                    appBarLayout.height - statusBarHeightTop - 96f.dpToPx()
                } else {
                    appBarLayout.height - 96f.dpToPx()
                }
                // Bottom padding shrinks from 32dp when expanded to 8dp when collapsed; at alpha
                // 0.5 it is 8 + 12 = 20dp.
                val padding = 8f.dpToPx() + ((1 - alpha) * 24f.dpToPx())
                bottomBar.updatePadding(bottom = padding.toInt())
                // Pull-to-refresh works only while the app bar is within 2px of fully expanded, so
                // a refresh swipe cannot start mid-collapse.
                refreshLayout.isEnabled = abs(offset) <= 2

                // The banner follows the offset but lags behind it by up to 24dp; with the numbers
                // above at density 2 it moves to -174 + 0.5 * 48 = -150px.
                bannerImage.translationY = offset + alpha * 24f.dpToPx()
            })

            contentLayout.setOnClickListener {
                requireContext().startActivity(QaSearchActivity.createIntent(requireContext()))
            }
        }

        val linearLayoutManager = FixLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        snapHelper = SnapToCenterHelper()
        // The adapter also receives the snap helper, the layout manager and the list view itself,
        // which it uses for positions and auto scroll.
        helpVideoAdapter = HelpVideoAdapter(requireContext(), viewLifecycleOwner, snapHelper!!, linearLayoutManager, binding.replyListView)
        (binding.replyListView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        with(binding) {
            replyListView.layoutManager = linearLayoutManager
            replyListView.adapter = helpVideoAdapter
            // 离开窗口时停止自动滚动
            replyListView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                }

                // Auto scroll stops when the list leaves the window, so it does not keep scrolling
                // a detached list.
                override fun onViewDetachedFromWindow(v: View) {
                    helpVideoAdapter?.stopAutoScroll()
                }
            })
            // With nested scrolling off, horizontal carousel swipes do not drive the collapsing
            // app bar.
            replyListView.isNestedScrollingEnabled = false
            replyListView.onFlingListener = null;
            snapHelper?.attachToRecyclerView(replyListView)
            // PagerScrollListener turns list scrolling into ViewPager2-style page callbacks for
            // the indicator.
            val pagerHelper = PagerScrollListener(replyListView)
            pagerHelper.registerPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // The adapter position is translated by getRealPosition before reaching the
                    // indicator, whose pageSize is set to the data count in observeViewModel.
                    scaleIndicator.onPageScrolled(helpVideoAdapter!!.getRealPosition(position), positionOffset)
                }
            })
            replyListView.addOnScrollListener(pagerHelper)
            replyListView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {

                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Touch down or move pauses auto scroll, and any other action, such as up or
                    // cancel, resumes it; returning false leaves the touch to the list.
                    if (e.action == MotionEvent.ACTION_DOWN || e.action == MotionEvent.ACTION_MOVE) {
                        helpVideoAdapter?.stopAutoScroll()
                    } else {
                        helpVideoAdapter?.startAutoScroll()
                    }
                    return false
                }

            })
        }

        categoryLayoutManager = FixLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        categoryAdapter = HelpCategoryAdapter(requireContext(), viewModel)
        binding.navScrollView.layoutManager = categoryLayoutManager
        binding.navScrollView.adapter = categoryAdapter
        (binding.navScrollView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // The category strip also keeps nested scrolling off so its swipes do not collapse the
        // header.
        binding.navScrollView.isNestedScrollingEnabled = false

        // 点击更多分类，展示全部标签弹窗
        binding.overlayView.setOnClickListener {
            // overlayView is only visible when the strip overflows; see the category observer.
            showAllTabsPopup()
        }

        helpContentAdapter = HelpQaAdapter2(requireContext(), false, viewModel)
        with(binding) {
            feedbackListView.layoutManager = FixLinearLayoutManager(requireContext())
            feedbackListView.adapter = helpContentAdapter
            subtitleText.setOnClickListener {
                // The "与我相关" category opens QaActivity with an empty sub-tab id and the flag set
                // to true; any other category passes its own id and false.
                val subTabId = if (viewModel.selectedCategory.name == "与我相关") {
                    ""
                } else {
                    viewModel.selectedCategory.id
                }
                requireContext().startActivity(QaActivity.createCategoryQaIntent(
                    requireContext(),
                    viewModel.selectedCategory.name,
                    subTabId,
                    viewModel.selectedCategory.name == "与我相关"
                ))
                QaAnalytics.trackClickTitleMore(
                    viewModel.selectedCategory.id,
                    viewModel.selectedCategory.name)
            }
        }

        // 从剪贴板拿到游戏信息
        loadGameInfoIfMissing()

        // Observing starts only after all adapters exist, so the observers' adapter calls are not
        // skipped.
        observeViewModel()

        with(binding) {
            // Missing arguments or keys give empty strings, so the event always carries both game
            // fields.
            val gameId = arguments?.getString("game_id", "") ?: ""
            val gameName = arguments?.getString("game_name", "") ?: ""
            Analytics.logEvent("QAEnter",
                "source_entrance", entrance,
                "game_id", gameId,
                "game_name", gameName,
                "last_page_name", PageTracker.getPreviousPage().pageName,
            )
        }
    }

    /**
     * updateStatusBarInset does nothing while the page is hidden, so the status bar is reapplied
     * each time the page becomes visible.
     */
    override fun onVisible() {
        super.onResume()
        updateStatusBarInset()

        // Auto scroll runs only while the page is visible; onInvisible stops it.
        helpVideoAdapter?.startAutoScroll()
    }

    override fun onInvisible() {
        super.onPause()

        helpVideoAdapter?.stopAutoScroll()
    }

    private fun setupMenu() {
        // 设置 Menu 点击事件
        requireActivity().menuInflater.inflate(R.menu.menu_help_and_feedback, binding.actionMenu.menu)
        binding.actionMenu.setOnMenuItemClickListener {
            // Arguments are forwarded as they are, including any clipboard content stored by
            // loadGameInfoIfMissing; returning false leaves the click unconsumed.
            startActivity(SuggestionActivity.createBundleIntent(requireContext(), arguments))
            false
        }
    }

    private fun observeViewModel() {
        val dataObserver = Observer<List<HelpVideo>?> {
            with(binding) {
                replyLoadingView.root.isGone = true

                // A null or empty video list hides the contact card and sets the card's top margin
                // to 0; otherwise the margin is 12dp.
                contactCard.setGone(it.isNullOrEmpty())
                (cardView.layoutParams as LinearLayout.LayoutParams).run {
                    topMargin = if (it.isNullOrEmpty()) 0 else 12f.dpToPx()
                    // Assigning the params back makes the view request a new layout with the
                    // changed margin.
                    cardView.layoutParams = this
                }

                it?.let {
                    helpVideoAdapter?.setData(it)
                    // The list jumps to the adapter's start position rather than position 0 after
                    // new data arrives.
                    replyListView.scrollToPosition(helpVideoAdapter!!.getStartPosition())
                    binding.scaleIndicator.run {
                        // The indicator is sized to the data count, matching the positions mapped
                        // through getRealPosition.
                        pageSize = it.size
                        refresh()
                    }
                }
            }
        }
        viewModel.videosLiveData.observe(viewLifecycleOwner, dataObserver)

        viewModel.categoriesLiveData.observeNonNull(this) {
            categoryAdapter?.setCategories(it)
            binding.navScrollView.scrollToPosition(0)
            // post waits for the strip's layout so the visible-position check sees the new items.
            binding.navScrollView.post {
                categoryLayoutManager?.let { layoutManager ->
                    val itemCount = layoutManager.getItemCount()
                    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    // The "more" icon and overlay show only when the last category is not fully
                    // visible. With 8 categories and position 5 the last fully visible one, both
                    // show. With an empty list both values are -1 and both stay hidden.
                    binding.iconImage.visibility = if (lastVisibleItemPosition != itemCount - 1) View.VISIBLE else View.GONE
                    binding.overlayView.visibility = if (lastVisibleItemPosition != itemCount - 1) View.VISIBLE else View.GONE
                }
                // An empty id means no category is selected, so the strip stays at the start.
                if (viewModel.selectedCategory.id.isNotEmpty()) {
                    val position = it.indexOfFirst { category ->
                        category.id == viewModel.selectedCategory.id
                    }
                    binding.navScrollView.scrollToPosition(position)
                }
            }
        }

        val contentObserver = Observer<List<HelpEntity>?> {
            with(binding) {
                loadingView.root.isGone = true
                // A null list means loading failed and shows the no-connection view; an empty list
                // shows the no-data view.
                if (it == null) {
                    noConnectionView.root.isVisible = true
                    noDataView.root.isGone = true
                } else {
                    noConnectionView.root.isGone = true
                    noDataView.root.setGone(it.isNotEmpty())
                    helpContentAdapter?.setData(it)
                    helpContentAdapter?.setLoadState(LoadState.INIT_OVER)
                    // The header and "more" subtitle show only for 10 or more entries; 9 entries
                    // hide them.
                    headerView.setGone(it.size < 10)
                    subtitleText.setGone(it.size < 10)
                }
            }
        }
        viewModel.helpsLiveData.observe(viewLifecycleOwner, contentObserver)
    }

    private fun updateToolbarStyle(scrimShown: Boolean) {
        if (scrimShown) {
            // The back icon is swapped only outside the wrappers, matching onLazyLoad, where
            // wrappers get no icon.
            if (!isFromMainWrapper && !isFromTabWrapper) {
                binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_collapsed)
            }
            // Collapsed: hint text shown, surface-coloured scrim, collapsed menu icon and search
            // background. Expanded: hint hidden, with the expanded variants.
            binding.hintText.alpha = 1f
            binding.hintText.isVisible = true
            binding.hintText.setTextColor(getColor(R.color.search_hint_text, requireContext()))
            binding.actionMenu.menu.findItem(R.id.menu_feedback)?.setIcon(R.drawable.ic_menu_collapsed)
            binding.collapsingToolbar.setContentScrimColor(getColor(R.color.ui_surface, requireContext()))
            binding.contentLayout.background = getDrawable(R.drawable.bg_search_collapsed, requireContext())
        } else {
            if (!isFromMainWrapper && !isFromTabWrapper) {
                binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_expanded)
            }
            binding.hintText.isGone = true
            binding.actionMenu.menu.findItem(R.id.menu_feedback)?.setIcon(R.drawable.ic_menu_expanded)
            binding.collapsingToolbar.setContentScrimColor(getColor(R.color.toolbar_scrim_expanded, requireContext()))
            binding.contentLayout.background = getDrawable(R.drawable.bg_search_expanded, requireContext())
        }
    }

    private fun updateStatusBarInset() {
        // Skipped inside the tab wrapper and while hidden; the dark-mode flag is true only in day
        // mode with the header collapsed.
        if (!isFromTabWrapper && isVisibleNow()) {
            ScreenUtil.setTranslucentStatusBar(requireActivity())
            ScreenUtil.setStatusBarDarkMode(requireActivity(), !nightMode && scrimShown)
        }
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        updateStatusBarInset()
        updateToolbarStyle(scrimShown)
        // Card colours are set in code, so they are reapplied here for the new theme.
        binding.contactCard.setCardBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        binding.cardView.setCardBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        // Every item of both adapters is rebound so it picks up the new theme colours.
        helpVideoAdapter?.run { notifyItemRangeChanged(0, getItemCount()) }
        categoryAdapter?.run { notifyItemRangeChanged(0, getItemCount()) }
    }

    private fun createCategoryTab(category: HelpCategoryEntity): View {
        // The tab is inflated without a parent, so it gets explicit LinearLayout params with a
        // 28dp height.
        val itemBinding = ItemIconTabBinding.bind(LayoutInflater.from(requireContext()).inflate(R.layout.item_icon_tab, null))
        with(itemBinding) {
            // The icon shows only for categories with a non-empty id, and uses the selected
            // drawable for the current category.
            iconIv.setVisibilityGone(category.id.isNotEmpty()) {
                iconIv.setImageResource(if (category.id == viewModel.selectedCategory.id) R.drawable.ic_tab_selected else R.drawable.ic_tab_unselected)
            }
            iconIv.updateLayoutParams<MarginLayoutParams> {
                this.rightMargin = 2f.dpToPx()
            }
            titleTv.text = category.name
            return root.apply {
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 28f.dpToPx())
            }
        }
    }

    private fun showAllTabsPopup() {
        // A new popup is built on every tap from the current categories value; if that value is
        // null the popup has no tabs.
        val popupBinding = PopupAllTabsBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        val popupWindow = PopupWindow(
            popupBinding.root,
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        allTabsPopup = popupWindow

        // 创建分割线
        popupBinding.flexbox.setDividerDrawable(getDrawable(R.drawable.divider_tab_flexbox, requireContext()))
        popupBinding.flexbox.setPadding(
            popupBinding.flexbox.paddingLeft,
            popupBinding.flexbox.paddingTop,
            popupBinding.flexbox.paddingRight,
            16f.dpToPx() // 底边
        )

        // 为每个分类创建标签
        viewModel.categoriesLiveData.value?.forEachIndexed { index, category ->
            val tabView = createCategoryTab(category)
            popupBinding.flexbox.addView(tabView)
            // Each tab is tagged with its category name.
            tabView.tag = category.name
            updateTabStyle(tabView, viewModel.selectedCategory.id == category.id)
            tabView.setOnClickListener {
                // The click delegates to the companion with the tab's index in the categories
                // list.
                onCategoryItemClick(this, tabView, category, index, popupWindow, it)
            }
        }

        // 设置标题
        popupBinding.titleContainer.updateLayoutParams {
            height = 40f.dpToPx()
        }
        popupBinding.titleTv.text = "全部标签"

        // 设置关闭事件
        val dismissAction: () -> Unit = {
            popupWindow.dismiss()
            allTabsPopup = null
        }
        // Tapping the background or the close icon runs dismissAction, which also clears
        // allTabsPopup.
        popupBinding.background.setOnClickListener { dismissAction() }
        popupBinding.closeIcon.updateLayoutParams<FrameLayout.LayoutParams> {
            width = 48f.dpToPx()
            height = 40f.dpToPx()
        }
        popupBinding.closeIcon.setPadding(16f.dpToPx(), 12f.dpToPx(), 16f.dpToPx(), 12f.dpToPx())
        popupBinding.closeIcon.setImageResource(R.drawable.ic_popup_close)
        popupBinding.closeIcon.setOnClickListener { dismissAction() }

        // 设置弹窗属性
        popupWindow.apply {
            // 宽度
            width = binding.titleText.width
            // 弹窗可接收触摸事件
            isTouchable = true
            // 弹窗可获取焦点
            isFocusable = true
            // An animation style of 0 shows and hides the popup without animation.
            animationStyle = 0
        }

        // Popup 从标题的下方展示
        popupWindow.showAsDropDown(binding.titleText, 0, 0)
    }

    private fun updateTabStyle(tabView: View, isSelected: Boolean) {
        // The lookup is null-safe, so a tab view without titleTv only gets its background changed.
        val titleTv = tabView.findViewById<TextView>(R.id.titleTv)
        if (isSelected) {
            tabView.background = getDrawable(R.drawable.bg_tab_selected, requireContext())
            titleTv?.setTextColor(getColor(R.color.tab_selected_text, requireContext()))
        } else {
            tabView.background = getDrawable(R.drawable.bg_tab_unselected, requireContext())
            titleTv?.setTextColor(getColor(R.color.tab_unselected_text, requireContext()))
        }
    }

    /**
     * 参数中没有有效的 content 时，在窗口获得焦点后从剪贴板读取游戏信息
     */
    private fun loadGameInfoIfMissing() {
        // True only when a "content" argument exists and does not contain "null". A missing
        // argument makes the comparison false, so the clipboard is read; content "null" is read as
        // well.
        val insertContent = arguments?.getString("content")?.contains("null") == false
        if (insertContent) return
        // 剪贴板内容包含游戏名、游戏ID和游戏包MD5时，写入参数
        val loadContentFromClipboard = {
            ClipboardUtils.getClipboardText(requireContext())?.let { content ->
                if (content.contains("游戏名") && content.contains("游戏ID") && content.contains("游戏包MD5")) {
                    arguments?.run {
                        putString("content", content)
                    }
                }
            }
        }
        // On API 18 and later the read waits until the window has focus, since newer Android
        // versions deny clipboard reads to unfocused apps; the listener removes itself after the
        // first gain of focus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val viewTreeObserver = rootView?.viewTreeObserver
            val onWindowFocusChangeListener = object: ViewTreeObserver.OnWindowFocusChangeListener {
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    if (hasFocus) {
                        loadContentFromClipboard()
                        binding.root.viewTreeObserver?.removeOnWindowFocusChangeListener(this)
                    }
                }
            }
            viewTreeObserver?.addOnWindowFocusChangeListener(onWindowFocusChangeListener)
        } else {
            // Older versions read the clipboard at once.
            loadContentFromClipboard()
        }
    }

    companion object {
        /**
         * A tab of the all-tabs popup was tapped: select its category and close the popup.
         */
        @JvmStatic
        fun onCategoryItemClick(host: HelpAndFeedbackFragment, tabView: View, category: HelpCategoryEntity, index: Int, popupWindow: PopupWindow, view: View) {
            // Only the tapped tab is restyled; the popup is closed right after, so the other tabs
            // keep their old look until the next popup.
            host.updateTabStyle(tabView, true)
            host.viewModel.selectCategory(category)
            // Every strip item is rebound so the highlight follows the newly selected category.
            host.categoryAdapter?.run {
                notifyItemRangeChanged(0, getItemCount())
            }
            // index is the category's position in the categoriesLiveData list used to build the
            // popup.
            host.binding.navScrollView.smoothScrollToPosition(index)
            popupWindow.dismiss()
        }
    }
}
