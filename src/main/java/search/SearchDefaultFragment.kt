/*
 * Builds the default search screen shown before a query is typed. It has three parts: a
 * search-history tag cloud, a hot-tag cloud, and a paged set of rank lists with matching tabs.
 * Once the view exists, loadContent reads the search settings from ApiConfig, removes
 * region-filtered games from each rank list and attaches exposure events, then binds history, hot
 * tags, headers and rank tabs in that order. Each section's visibility flag lives on
 * SearchHistoryViewModel, and updateVisibility turns those flags into view visibility and top
 * margins. Clicks on history tags are broadcast as EBSearch events, and clicks on hot tags open
 * the tag's link.
 */
package search

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.PagerAdapter

import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics.HomeStatistics
import app.analytics.addOnPageSelectedListener
import app.analytics.dpToPx
import app.analytics.getOrNullSafe
import app.analytics.setCompoundDrawableStartRes
import app.analytics.setCompoundDrawableTop
import app.analytics.toColor
import app.analytics3.GameNavigator
import app.analytics3.AnalyticsEvents
import app.config.ApiConfig
import app.region.RegionFilter
import compat.DrawableUtils
import app.ui.DrawableFactory
import app.ui3.BaseSyncFragment
import app.util.KeyboardUtils
import app.util2.TextUtil
import app.util2.ScreenUtil
import app.util2.PageParamHolder
import app.download.exposure.ExposureManager
import history.LocalHistoryDao
import history.HistoryDao

import com.gh.gamecenter.SearchActivity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.FragmentSearchDefaultBinding
import com.gh.gamecenter.databinding.TabItemSearchDefaultRankBinding
import com.gh.gamecenter.eventbus.EBSearch
import com.gh.gamecenter.feature.entity.HotTagEntity
import com.gh.gamecenter.feature.entity.SettingsEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.resources.R
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayout

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * Several methods are open, so a subclass can replace the history, header, rank or storage part
 * while keeping the same call order from loadContent.
 */
open class SearchDefaultFragment : BaseSyncFragment<Any>() {
    /**
     * Created in onCreate; every read uses ?. and compares flags with true, so a missing view
     * model leaves sections hidden.
     */
    var viewModel: SearchHistoryViewModel? = null
        private set
    /**
     * Assigned in loadContent, so nothing that touches binding may run before onViewCreated has
     * called it.
     */
    lateinit var binding: FragmentSearchDefaultBinding
    /**
     * Set from settings in loadContent, then cut by setupRankTabs to at most six non-empty lists;
     * tab positions, pager pages and exposure reporting all index into the cut list.
     */
    var rankLists: List<SettingsEntity.Search.RankList>? = null
    /**
     * tagClickListener and createFlexTags look entries up here by the position of the tag drawn or
     * clicked.
     */
    private var hotTags: List<HotTagEntity>? = null
    /**
     * Read from arguments in onCreate; when true, a rank page switch also sends
     * trackSearchClickRank, and the flag is passed on to the rank adapter.
     */
    private var isGameSearch = false
    private var sourceEntrance = ""
    /**
     * Height cap handed to the hot-tag flex container in loadContent.
     */
    val limitHeight = ScreenUtil.dpToPx(57f)
    /**
     * For the hot tag at index, it reports the click through three analytics calls and stores page
     * parameters through PageParamHolder for the page about to open. It then builds a two-source
     * exposure event and opens the tag's link through GameNavigator. Missing entity fields fall
     * back to defaults, so the calls never receive null.
     */
    private val tagClickListener: (Int) -> Unit = { index ->
        val entity = hotTags!![index]
        val tagName = entity.name ?: ""
        val modId = entity.type ?: ""
        val subjectId = entity.link ?: ""
        val subjectName = entity.text ?: ""
        AnalyticsEvents.trackSearchClickHotTag(tagName, modId, subjectId, subjectName)
        HomeStatistics.trackTagClick(requireContext(), entity.name)
        PageParamHolder.savePendingParams(mapOf(
            "page_business_type" to "游戏搜索-热门标签",
            "page_business_id" to (entity.id ?: ""),
            "page_business_name" to (entity.name ?: " "),
        ))
        Analytics.trackEvent(
            "SearchLabelClick",
            "label_name", entity.name ?: "",
            "label_id", entity.id ?: ""
        )
        val event = ExposureEvent.build(
            null,
            listOf(
                ExposureSource("首页搜索", ""),
                ExposureSource("热门标签", entity.name ?: "")
            )
        )
        GameNavigator.openLink(
            requireContext(),
            entity,
            "(搜索-${entity.name})",
            "",
            event,
        )
    }
    /**
     * The HistoryDao is built on first access through getSearchHost, which createViewModel
     * triggers in onCreate; later reads return the same instance.
     */
    private val lazyAdapter = lazy { createSearchHost() }

    companion object {
        /**
         * Argument key read in onCreate; when it is absent, the fragment is not treated as a game
         * search.
         */
        const val KEY_IS_GAME_SEARCH = "key_is_game_search"
    }

    override fun getLayoutId() = R.layout.fragment_search_default

    /**
     * The view model is created before any view exists, because loadContent reads its flags and
     * observes its history LiveData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
        isGameSearch = arguments?.getBoolean(KEY_IS_GAME_SEARCH) ?: false
        sourceEntrance = arguments?.getString("source_entrance") ?: ""
    }

    /**
     * Setup happens here rather than in onCreate because loadContent observes history with
     * viewLifecycleOwner, which only exists once the view does.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadContent()
    }

    /**
     * Colors are resolved from resources when views are bound, so each styled part is rebound
     * here: headers, root background, hot list rows, history tags and hot tags.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        bindHeaders()
        binding.rootContainer.setBackgroundColor(R.color.ui_surface.toColor(requireContext()))
        binding.hotList.adapter?.let {
            it.notifyItemRangeChanged(0, it.itemCount)
        }
        // History is only rebound when the LiveData already holds a value; otherwise the history
        // section keeps its current state.
        viewModel?.historyLiveData?.value?.let {
            bindHistory(it)
        }
        createFlexTags(binding.hotTagFlex, getHotTagNames(), true, tagClickListener)
    }

    /**
     * Only the history header keeps its action button, which asks for confirmation before
     * clearing; the other two headers hide theirs.
     */
    open fun bindHeaders() {
        binding.historyHeadContainer.apply {
            headTitle.text = getString(R.string.search_history)
            headTitle.textSize = 16f
            headActionTv.text = "清空"
            headActionTv.setTextColor(R.color.text_tertiary.toColor(requireContext()))
            headActionTv.setCompoundDrawableTop(DrawableUtils.getDrawable(requireContext(), R.drawable.search_history_delete))
            headActionTv.setOnClickListener {
                onClearHistoryClicked(it)
            }
        }
        binding.hotHeadContainer.apply {
            headTitle.text = getString(R.string.search_hot)
            headTitle.textSize = 16f
            headActionTv.isVisible = false
        }
        binding.hotTagHeadContainer.apply {
            headTitle.text = getString(R.string.search_hot_tag)
            headTitle.textSize = 16f
            headActionTv.isVisible = false
        }
    }

    /**
     * Clearing runs only from the dialog's button callback, never directly from the tap.
     */
    private fun onClearHistoryClicked(view: View) {
        CommonDialogs.showSingleButtonDialog(
            requireContext(),
            "清空记录",
            "确定清空历史搜索记录？"
        ) {
            clearSearchHistory()
        }
    }

    /**
     * Hides the history card at once and relays out the sections, without depending on a later
     * LiveData update.
     */
    private fun clearSearchHistory() {
        viewModel?.clearHistory()
        viewModel?.isCardVisible = false
        updateVisibility()
    }

    /**
     * Keeps at most six lists that have content, sizes the indicator from screen width and links
     * tabs, indicator and pager together. It returns with nothing wired when no list survives the
     * filter.
     */
    open fun setupRankTabs() {
        rankLists = rankLists?.filter { it.content.isNotEmpty() }?.take(6)
        if (rankLists.isNullOrEmpty()) {
            return
        }
        val dm = resources.displayMetrics
        val indicatorHorizontalPadding = 20

        val pageMargin = dpToPx(12f)
        val startPagePadding = dpToPx(16f)
        val endPagePadding = dpToPx(16f)

        val indicatorWidth = dm.widthPixels - startPagePadding - endPagePadding
        val maxIndicatorWidth = dm.widthPixels - startPagePadding - dpToPx(48f + 16f)
        // Example: on a 360 px wide screen at density 1, this ratio is (360−80)/(360−32) = 280/328
        // ≈ 0.854.
        val indicatorStartRatio = maxIndicatorWidth / indicatorWidth.toFloat()

        val availableWithMargin = maxIndicatorWidth + pageMargin
        val contentWidth = maxIndicatorWidth - (dpToPx(48f + 16f) - pageMargin) + startPagePadding
        // With the same 360 px screen, contentWidth is 280−52+16 = 244 and availableWithMargin is
        // 292, so the ratio is about 0.836.
        val indicatorEndRatio = contentWidth / availableWithMargin.toFloat()

        binding.rankTabIndicator.apply {
            setupWithTabLayout(binding.rankTabLayout)
            setupWithViewPager(binding.rankViewPager)
            setIndicatorWidth(indicatorHorizontalPadding)
            setIndicatorLastPositionRatio(indicatorEndRatio)
        }

        binding.rankViewPager.apply {
            isVisible = true
            // Keeps every rank page alive, so switching pages never recreates a page's views.
            offscreenPageLimit = rankLists!!.size
            setPageMargin(pageMargin)
            adapter = createRankAdapter(indicatorStartRatio)
            // The first page is reported directly, because the page-selected listener added below
            // only reacts to later page changes.
            reportRankExposure(0)

            addOnPageSelectedListener { position ->
                reportRankExposure(position)
                val ranking = rankLists?.getOrNullSafe(position)?.title ?: ""
                val eventJson = JSONObject()
                try {
                    eventJson.put("list_name", ranking)
                    // Positions are sent 1-based; a JSON failure is only printed, and the event is
                    // still sent.
                    eventJson.put("position", position + 1)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                if (isGameSearch) {
                    AnalyticsEvents.trackSearchClickRank(ranking, (position + 1).toString())
                }
                Analytics.trackEventJson("GameListPageSelected", eventJson)
            }
        }

        binding.rankTabLayout.apply {
            // setupWithViewPager builds the tabs from the adapter's page titles, so custom tab
            // views can only be installed after this call.
            setupWithViewPager(binding.rankViewPager)

            // 设置自定义Tab样式
            repeat(tabCount) { index ->
                getTabAt(index)?.let { tab ->
                    tab.customView = createRankTabView(tab.text?.toString() ?: "")
                }
            }

            // Tab 0 is checked by hand because the selection listener is added afterwards and
            // never sees the initial selection.
            getTabAt(0)?.let { tab ->
                updateTabSelection(tab, true)
            }

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    updateTabSelection(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    updateTabSelection(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    updateTabSelection(tab, true)
                }
            })
        }

        // Runs after wiring so the posted measurement sees the custom tab views.
        adjustTabLayoutMargins()
    }

    /**
     * Toggles the checked state of the tab title; a null tab, or a tab without a custom view, is
     * ignored.
     */
    fun updateTabSelection(tab: TabLayout.Tab?, isSelected: Boolean) {
        tab?.customView?.findViewById<CheckedTextView>(R.id.tabTitle)?.let {
            it.isChecked = isSelected
        }
    }

    /**
     * Binds views from rootView, prepares rank lists, sets the section flags, and then binds
     * history, hot tags, headers and tabs.
     */
    open fun loadContent() {
        binding = FragmentSearchDefaultBinding.bind(rootView)

        val games = ApiConfig.getSettings()?.search?.rankList?.also { lists ->
            lists.forEachIndexed { listIndex, list ->
                val hasBlankIcon = list.content.any { it.icon.isBlank() }
                // A single blank icon turns icons off for the whole list, so a list shows icons
                // for all of its items or for none.
                list.isShowIcon = !hasBlankIcon

                // Uses an index loop so items can be removed while iterating. After a removal,
                // index steps back one, so the item that slid into this slot is checked next.
                // Example: in [A, B, C] with B filtered, B is removed at index 1, index goes to 0
                // and then 1, and C is checked.
                var index = 0
                while (index < list.content.size) {
                    val game = list.content[index].linkGame
                    if (RegionFilter.isFilteredGame(game?.id)) {
                        list.content.removeAt(index)
                        index -= 1
                    }
                    index += 1
                }
                // Exposure events are built after filtering, so a game's sequence matches its
                // place in the shown list, and its outerSequence is the list's index.
                list.content.forEachIndexed { position, item ->
                    val sources = listOf(
                        ExposureSource("首页搜索 -> 搜索榜单", "${list.title}-${item.name}")
                    )

                    if (item.link.type == "game") {
                        val gameEntity = item.linkGame?.toGameEntity()?.also { game ->
                            game.outerSequence = listIndex
                            game.sequence = position
                        }
                        item.exposureEvent = ExposureEvent.build(gameEntity, sources)
                    } else {
                        item.exposureEvent = ExposureEvent.build(null, sources)
                    }
                }
            }
        }
        rankLists = games
        viewModel?.isRankVisible = !(games.isNullOrEmpty())

        hotTags = ApiConfig.getSettings()?.search?.hotTag
        viewModel?.isBannerVisible = !(hotTags.isNullOrEmpty())

        // Hides the history card and applies all section visibility before the LiveData delivers
        // its first value.
        bindHistory(null)
        viewModel?.historyLiveData?.observe(viewLifecycleOwner) {
            bindHistory(it)
        }

        // Layout configuration for hot tags
        binding.hotTagFlexContainer.setLimitHeight(limitHeight)
        createFlexTags(binding.hotTagFlex, getHotTagNames(), true, tagClickListener)

        bindHeaders()
        setupRankTabs()
    }

    /**
     * 创建搜索历史 ViewModel
     */
    private fun createViewModel(): SearchHistoryViewModel {
        // Scoped to this fragment, and the factory receives the shared HistoryDao.
        return ViewModelProviders.of(
            this,
            SearchHistoryViewModel.Factory(getSearchHost())
        ).get(SearchHistoryViewModel::class.java)
    }

    /**
     * 绑定历史搜索，并更新可见性。
     *
     * @param list 历史搜索列表
     */
    open fun bindHistory(list: List<String>?) {
        // Null hides the card and leaves the tag views untouched; an empty list also hides it, and
        // createFlexTags then returns before removing old tags.
        viewModel?.isCardVisible = !list.isNullOrEmpty()
        updateVisibility()
        // 填充历史
        if (list != null) {
            binding.historyFlexContainer.setLimitHeight(ScreenUtil.dpToPx(88f))
            createFlexTags(binding.historyFlex, list) {
                // A clicked history entry is re-added to history and posted as an EBSearch
                // "history" event, and the soft keyboard is hidden.
                val entity = list[it]
                viewModel?.addHistory(entity)
                EventBus.getDefault().post(EBSearch("history", entity))
                // 收起软件盘
                KeyboardUtils.hideSoftInputFromToken(context, binding.historyFlex.windowToken)
            }
        }
    }

    /**
     * 更新可见性
     */
    protected fun updateVisibility() {
        // A section shows only when its flag is exactly true, so a null view model hides
        // everything.
        binding.historyHeadContainer.root.isVisible = viewModel?.isCardVisible == true
        binding.historyFlex.isVisible = viewModel?.isCardVisible == true

        binding.hotTagHeadContainer.root.layoutParams = (binding.hotTagHeadContainer.root.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The hot-tag header gets a 16dp top gap only when the history card sits above it.
            setMargins(0, if (viewModel?.isCardVisible == true) dpToPx(16f) else 0, 0, 0)
        }

        binding.hotHeadContainer.root.layoutParams = (binding.hotHeadContainer.root.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The hot list header gets the 16dp gap only when both history and hot tags are
            // hidden; with a null view model neither comparison holds, so the gap is 0.
            setMargins(0, if (viewModel?.isCardVisible == false && viewModel?.isBannerVisible == false) dpToPx(16f) else 0, 0, 0)
        }

        binding.hotTagHeadContainer.root.isVisible = viewModel?.isBannerVisible == true
        binding.hotTagFlex.isVisible = viewModel?.isBannerVisible == true

        binding.hotHeadContainer.root.isVisible = viewModel?.isHotVisible == true
        binding.hotList.isVisible = viewModel?.isHotVisible == true

        binding.rankTabLayout.isVisible = viewModel?.isRankVisible == true
        binding.rankTabIndicator.isVisible = viewModel?.isRankVisible == true
        binding.rankViewPager.isVisible = viewModel?.isRankVisible == true
    }

    /**
     * Null or empty tags return before removeAllViews, so existing tags stay in place. Otherwise
     * the row is rebuilt with one 24dp-high, 8dp-padded TextView per tag, text truncated through
     * TextUtil.truncate with 6. The listener receives the tag's position in tags.
     */
    protected fun createFlexTags(flexView: FlexboxLayout, tags: List<String>?, isHotTag: Boolean = false, listener: (index: Int) -> Unit) {
        if (tags.isNullOrEmpty()) return
        flexView.removeAllViews()
        repeat(tags.size) { index ->
            val tagView = TextView(context)
            flexView.addView(tagView)
            tagView.layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(24f))
            // The highlight style applies only to hot-tag rows, and it reads hotTags at the same
            // index as the name list.
            if (isHotTag && hotTags?.isNotEmpty() == true && hotTags!![index].isHighlight) {
                applyHotTagStyle(tagView, tags[index])
            } else {
                tagView.setSingleLine()
                tagView.ellipsize = TextUtils.TruncateAt.END
                tagView.gravity = Gravity.CENTER
                tagView.textSize = 12f
                tagView.text = TextUtil.truncate(tags[index], 6)
                tagView.setTextColor(R.color.text_secondary.toColor(requireContext()))
            }
            tagView.setPadding(dpToPx(8f), 0, dpToPx(8f), 0)
            // 统一的描边背景
            tagView.background = if (nightMode) {
                GradientDrawable().apply {
                    setStroke(dpToPx(0.5f), Color.parseColor("#21FFFFFF"))
                    // This radius exceeds half the 24dp tag height, which gives fully rounded
                    // ends.
                    cornerRadius = 999f // 大圆角效果
                }
            } else {
                DrawableFactory.createStrokedDrawable(R.color.text_dddddd, 0.5f)
            }
            tagView.setOnClickListener { listener.invoke(index) }
        }
    }

    /**
     * Paints the text with a horizontal two-color gradient whose length is estimated as text size
     * times character count; CLAMP holds the end color past it. Example: 12sp at scaled density 3
     * gives a textSize of 36 px, so a 4-character tag spans 144 px.
     */
    private fun applyHotTagStyle(tagView: TextView, tag: String) {
        tagView.setCompoundDrawableStartRes(R.drawable.ic_smart_search)
        tagView.compoundDrawablePadding = dpToPx(4f)
        tagView.gravity = Gravity.CENTER_VERTICAL
        tagView.typeface = Typeface.DEFAULT_BOLD
        tagView.textSize = 12f
        tagView.text = TextUtil.truncate(tag, 6)
        tagView.setTextColor(Color.WHITE)
        val colors = intArrayOf(
            R.color.text_FFB749.toColor(requireContext()),
            R.color.text_FF6D3C.toColor(requireContext())
        )
        val positions = floatArrayOf(0f, 1f)
        val gradient = LinearGradient(0f, 0f, tagView.paint.textSize * tagView.text.length,
            0f, colors, positions, Shader.TileMode.CLAMP)
        tagView.paint.shader = gradient
        tagView.invalidate()
    }

    private fun getSearchHost(): HistoryDao {
        return lazyAdapter.value
    }

    /**
     * Open so a subclass can supply another store; lazyAdapter ensures it runs at most once.
     */
    open fun createSearchHost(): HistoryDao {
        // This uses the hosting SearchActivity's presenter when there is one. Otherwise it falls
        // back to a LocalHistoryDao.
        return (activity as? SearchActivity)?.presenter ?: LocalHistoryDao(requireContext())
    }

    /**
     * Called only after setupRankTabs has confirmed rankLists is non-empty; startPositionRatio is
     * the start ratio computed there.
     */
    open fun createRankAdapter(startPositionRatio: Float): PagerAdapter {
        return RankPagerAdapter(
            requireContext(),
            viewModel!!,
            rankLists!!,
            startPositionRatio,
            isGameSearch,
            sourceEntrance
        )
    }

    /**
     * Reports only game items that carry an exposure event; when getOrNullSafe yields null,
     * nothing is reported.
     */
    private fun reportRankExposure(position: Int) {
        rankLists?.getOrNullSafe(position)?.let {
            it.content.forEach { content ->
                if (content.link.type == "game") {
                    content.exposureEvent?.also { ev -> ExposureManager.trackEvent(ev) }
                }
            }
        }
    }

    /**
     * Runs in post so tab widths are already measured. If the tabs plus 16dp fit the screen, the
     * sides keep 8dp margins. Otherwise offset is half the overflow: under 8dp, margins shrink and
     * padding grows by the same amount, and a larger overflow gets 8dp padding instead. Example at
     * density 3: tabs of 1070 px plus 48 give 1118 on a 1080 px screen, so the offset is 19,
     * margins become 5 and padding becomes 19.
     */
    private fun adjustTabLayoutMargins() {
        val tabLayout = binding.rankTabLayout
        tabLayout.post {
            val screenWidth = tabLayout.resources.displayMetrics.widthPixels
            val computedWidth = measureTagRowWidth()

            if (screenWidth >= computedWidth) {
                (tabLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = dpToPx(8f)
                    rightMargin = dpToPx(8f)
                }.let {
                    tabLayout.layoutParams = it
                    tabLayout.clipToPadding = true
                }
            } else {
                val horizontalScrollOffset = (computedWidth - screenWidth) / 2

                if (horizontalScrollOffset < dpToPx(8f)) {
                    (tabLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        leftMargin = dpToPx(8f) - horizontalScrollOffset
                        rightMargin = dpToPx(8f) - horizontalScrollOffset
                    }.let {
                        tabLayout.layoutParams = it
                        tabLayout.setPadding(
                            horizontalScrollOffset,
                            dpToPx(16f),
                            horizontalScrollOffset,
                            0
                        )
                    }
                } else {
                    tabLayout.setPadding(dpToPx(8f), dpToPx(16f), dpToPx(8f), 0)
                }

                // Lets scrolled tabs draw into the padding instead of being clipped at it.
                tabLayout.clipToPadding = false
            }

            // Re-syncs the indicator with the current page after the tab layout has moved.
            binding.rankTabIndicator.updateIndicator(binding.rankViewPager.currentItem, 0f)
        }
    }

    /**
     * Adds up the widths of the tabs inside the TabLayout's first child, the tab strip, plus 16dp
     * for the side margins; before layout, these widths are 0.
     */
    private fun measureTagRowWidth(): Int {
        var rowWidth = dpToPx(8f) + dpToPx(8f) // 添加左右边距计算
        if (binding.rankTabLayout.childCount > 0) {
            val row = binding.rankTabLayout.getChildAt(0) as ViewGroup
            for (i in 0 until row.childCount) {
                row.getChildAt(i)?.let {
                    rowWidth += it.width
                }
            }
        }
        return rowWidth
    }

    /**
     * The returned CheckedTextView is the view whose checked state updateTabSelection toggles
     * through R.id.tabTitle.
     */
    private fun createRankTabView(tabText: String): CheckedTextView {
        val tabBinding = TabItemSearchDefaultRankBinding.inflate(layoutInflater)
        tabBinding.tabTitle.text = tabText
        return tabBinding.root
    }

    /**
     * Tags with a null name are left out of the list.
     */
    private fun getHotTagNames(): List<String> {
        return mutableListOf<String>().apply {
            hotTags?.forEach {
                it.name?.let { name -> add(name) }
            }
        }
    }
}
