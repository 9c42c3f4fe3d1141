/*
 * Shows a hot-list screen where each tab is a game collection and each tab opens its own page in a
 * ViewPager2, using one of two layouts picked once in onCreate. onStubInflated binds whichever
 * layout was chosen, and onViewInflated then wires the toolbar, app bar and reload button for it.
 * After lazy loading, the view model's collection list fills entities, and setupViewPager and
 * configureTabLayout are then called in that order to build the pages and tabs from it. The
 * collapsed flag is set by the collapsing toolbar's scrim callback and read when styling the
 * toolbar and the status bar. Tab selections, screen entry and time spent on the screen are sent
 * to analytics.
 */
package gamecollection

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getOrNullSafe
import app.analytics3.AnalyticsEvents
import androidx.core.os.bundleOf
import app.json2.jsonObject
import app.ui3.LazyStubFragment
import app.util2.ScreenUtil
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.FragmentGameCollectionHotListWrapperAlBinding
import com.gh.gamecenter.databinding.FragmentGameCollectionHotListWrapperBinding
import com.gh.gamecenter.entity.GameCollectionListEntity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.math.abs

class GameCollectionHotListWrapperFragment : LazyStubFragment() {

    /**
     * Bound only when the standard layout is used; mAlternativeBinding is bound only for the
     * alternative one, so every access first checks useAlternativeLayout.
     */
    private lateinit var mBinding: FragmentGameCollectionHotListWrapperBinding
    private lateinit var mAlternativeBinding: FragmentGameCollectionHotListWrapperAlBinding
    private lateinit var mViewModel: GameCollectionListViewModel
    private var pagerAdapter: FragmentStateAdapter? = null
    private var useAlternativeLayout: Boolean = false
    /**
     * True while the collapsing toolbar's scrim is shown; drives toolbar colours and whether
     * status bar icons are dark.
     */
    private var collapsed = false
    /**
     * Tab and page source: index 0 is always the local player-created entry, and indices 1 and up
     * follow the view model's list in order, so 2 loaded collections give 3 tabs.
     */
    private val entities = ArrayList<GameCollectionListEntity>()

    companion object {
        const val PLAYER_CREATED_TAB_TITLE = "#玩家创作榜"
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Returns early if the lazy stub has not been inflated yet, because neither binding exists
        // before then.
        if (!::mBinding.isInitialized && !::mAlternativeBinding.isInitialized) return

        // Only the standard layout has a toolbar and a status bar to restyle; both layouts have
        // tabs that need restyling.
        if (!useAlternativeLayout) {
            updateStatusBar()
            setToolbarStyle(collapsed)
        }
        val tabLayout = if (useAlternativeLayout) mAlternativeBinding.tabLayout else mBinding.tabLayout
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            tab?.let { updateTabViewStyle(it, tab.isSelected) }
        }

    }

    private fun setToolbarStyle(collapsed: Boolean) {
        // Collapsed means a light surface sits behind the toolbar, so it uses the dark back icon,
        // a visible title and surface-coloured scrim and tab strip; expanded uses the light icon
        // and hides the title.
        if (collapsed) {
            if (!isFromMainWrapper) {
                mBinding.toolbar.setNavigationIcon(R.drawable.ic_bar_back)
            }
            mBinding.titleTv.alpha = 1.0f
            mBinding.titleTv.visibility = View.VISIBLE
            mBinding.titleTv.setTextColor(getColor(R.color.text_black, requireContext()))
            mBinding.collapsingToolbar.setContentScrimColor(getColor(R.color.ui_surface, requireContext()))
            mBinding.tabContainer.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        } else {
            if (!isFromMainWrapper) {
                mBinding.toolbar.setNavigationIcon(R.drawable.ic_bar_back_light)
            }
            mBinding.titleTv.visibility = View.GONE
            mBinding.collapsingToolbar.setContentScrimColor(getColor(R.color.ui_background, requireContext()))
            mBinding.tabContainer.background = null
        }
    }

    private fun configureTabLayout() {
        val tabLayout = if (useAlternativeLayout) mAlternativeBinding.tabLayout else mBinding.tabLayout
        val viewPager = if (useAlternativeLayout) mAlternativeBinding.viewPager else mBinding.viewPager
        // The mediator builds one custom tab view per page position and names it after the entity
        // at that position; the initial style depends on whether that position is the current
        // page.
        TabLayoutMediator(tabLayout, viewPager) { tab, pos ->
            val entity = entities.getOrNullSafe(pos)
            val view: View = LayoutInflater.from(tabLayout.context).inflate(R.layout.game_collection_hot_list_tab_item, null)
            val textView = view.findViewById<TextView>(R.id.tab_title)
            textView?.text = entity?.name
            tab.customView = view
            updateTabViewStyle(tab, pos == viewPager.currentItem)
        }.attach()

        // Child 0 of the TabLayout is treated as the row that holds the tab views, giving the
        // first tab a 16dp start margin and the last tab an 8dp end margin; entities always holds
        // at least the player-created entry, so both indices exist.
        val firstTabView = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(0)
        val layoutParams = firstTabView.layoutParams as LinearLayout.LayoutParams
        layoutParams.leftMargin = 16F.dpToPx()
        firstTabView.layoutParams = layoutParams

        val lastTabView = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(entities.size - 1)
        val lastParams = lastTabView.layoutParams as LinearLayout.LayoutParams
        lastParams.rightMargin = 8F.dpToPx()
        lastTabView.layoutParams = lastParams

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                updateTabViewStyle(tab, true)
                // Missing entities are reported with empty strings in the event and null values in
                // the JSON.
                val entity = entities.getOrNullSafe(tab.position)
                AnalyticsEvents.trackGameHotRankTabClick(entity?.name ?: "", entity?.id ?: "", entity?.name ?: "")
                Analytics.logEventWithJson("GameCollectHotRankTabSelect", jsonObject {
                    put("position", tab.position)
                    put("tab_content", entity?.name)
                    put("game_list_collection_name", entity?.name)
                    put("game_list_collection_id", entity?.id)
                })
            }
            override fun onTabUnselected(tab: Tab) {
                updateTabViewStyle(tab, false)
            }
            override fun onTabReselected(tab: Tab) {
                updateTabViewStyle(tab, true)
            }
        })
    }

    private fun setupViewPager() {
        // Each page is given its own ArrayList copy of this list, so no two pages share one list
        // instance.
        val exposureSourceList = arguments?.getParcelableArrayList<Parcelable>("exposure_source_list") ?: arrayListOf()
        pagerAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = entities.size
            override fun createFragment(position: Int): Fragment {
                val entity = entities.getOrNullSafe(position)
                // Position 0 is the player-created entry, so it gets a different fragment with no
                // entity; other positions pass their entity and index.
                return if (position == 0) {
                    GameCollectHotRankFragment().withArguments(
                        bundleOf(
                            "entrance" to entrance,
                            "path" to "游戏单热榜",
                            "exposure_source_list" to ArrayList(exposureSourceList),
                        )
                    )
                } else {
                    GameCollectionHotRankFragment().withArguments(
                        bundleOf(
                            GameCollectionListEntity::class.java.simpleName to entity,
                            "position" to position,
                            "entrance" to entrance,
                            "path" to "游戏单热榜",
                            "exposure_source_list" to ArrayList(exposureSourceList),
                        )
                    )
                }
            }
        }
        if (useAlternativeLayout) {
            mAlternativeBinding.viewPager.adapter = pagerAdapter
            // Swiping is turned off, so pages change only through the tabs; up to 3 pages on each
            // side of the current one are kept alive.
            mAlternativeBinding.viewPager.isUserInputEnabled = false
            mAlternativeBinding.viewPager.offscreenPageLimit = 3
        } else {
            mBinding.viewPager.adapter = pagerAdapter
            mBinding.viewPager.isUserInputEnabled = false
            mBinding.viewPager.offscreenPageLimit = 3
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fixed before any view is created, so getRealLayoutId and onStubInflated both pick the
        // same layout.
        useAlternativeLayout = isFromTabWrapper
    }

    override fun onVisible() {
        super.onVisible()
        updateStatusBar()
    }

    private fun updateStatusBar() {
        // Skipped when this fragment is shown through the tab wrapper; status bar icons go dark
        // only in day mode with the toolbar collapsed.
        if (!isFromTabWrapper && isVisibleNow()) {
            ScreenUtil.setTranslucentStatusBar(requireActivity())
            ScreenUtil.setStatusBarDarkMode(requireActivity(), !nightMode && collapsed)
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        mViewModel = ViewModelProviders.of(this, null).get(GameCollectionListViewModel::class.java)
        // A non-null list rebuilds the entities, the adapter and the tab mediator; null shows the
        // no-connection view of the active layout.
        mViewModel.collectionListLiveData.observe(this) {
            if (it != null) {
                entities.clear()
                entities.add(GameCollectionListEntity(name = PLAYER_CREATED_TAB_TITLE))
                entities.addAll(it)
                setupViewPager()
                configureTabLayout()
            } else {
                if (useAlternativeLayout) {
                     mAlternativeBinding.reuseNoConnection.root.visibility = View.VISIBLE
                } else {
                    mBinding.reuseNoConnection.root.visibility = View.VISIBLE
                }
            }
        }
        AnalyticsEvents.trackGameListHotRankEnter(entrance)
        Analytics.logEvent("GameCollectHotRankEnter")
    }

    override fun onInvisible() {
        super.onInvisible()
        // Whole seconds by integer division: 2999 ms gives 2 and is not reported, while 3000 ms
        // gives 3 and is.
        val stayLength = (System.currentTimeMillis() - lastResumeTime) / 1000
        if (entities.isNotEmpty() && stayLength >= 3) {
            val viewPager = if (useAlternativeLayout) mAlternativeBinding.viewPager else mBinding.viewPager
            val entity = entities.getOrNullSafe(viewPager.currentItem)
            AnalyticsEvents.trackGameListHotRankExit(stayLength, entity?.name ?: "")
            Analytics.logEventWithValue("ViewGameCollectHotRank", "stay_length", stayLength.toString())
        }
    }

    private fun updateTabViewStyle(tab: Tab, isSelected: Boolean) {
        // Selected tabs get the selected background and theme text colour; unselected tabs get the
        // other background and tertiary text.
        tab.customView?.run { setBackground(getDrawable(if (isSelected) R.drawable.bg_game_collection_hot_list_tab_selected else R.drawable.bg_game_collection_hot_list_tab_unselected, requireContext())) }
        tab.customView?.findViewById<TextView>(R.id.tab_title)?.run {
            setTextColor(getColor(if (isSelected) R.color.text_theme else R.color.text_tertiary, requireContext()))
        }
    }

    override fun getRealLayoutId(): Int =
        if (useAlternativeLayout) R.layout.fragment_game_collection_hot_list_wrapper_al else R.layout.fragment_game_collection_hot_list_wrapper

    /**
     * Uses the binding set in onStubInflated, so the stub must already be inflated when this runs.
     */
    override fun onViewInflated() {
        super.onViewInflated()
        if (useAlternativeLayout) {
            mAlternativeBinding.root.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
            mAlternativeBinding.reuseNoConnection.connectionReloadTv.setOnClickListener {
                mAlternativeBinding.reuseNoConnection.root.visibility = View.GONE
                // Hides the error view first so it stays hidden until the view model emits again.
                mViewModel.loadCollections()
            }
        } else {
            updateStatusBar()
            setToolbarStyle(collapsed)
            val statusBarHeight = ScreenUtil.getStatusBarHeight(requireContext().resources)
            if (!isFromTabWrapper) {
                // Pushes the toolbar below the system bars by using the top inset as its top
                // margin, and consumes the insets so the app bar's children do not receive them
                // too.
                ViewCompat.setOnApplyWindowInsetsListener(mBinding.appbar) { v: View, windowInsets: WindowInsetsCompat ->
                    val params = mBinding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                    WindowInsetsCompat.CONSUMED
                }
            }

            if (isFromMainWrapper) {
                val params = mBinding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = statusBarHeight
            }

            // The scrim appears once the visible app bar height drops below the status bar height
            // plus 66dp; for example a 72 px status bar at density 3 gives 72 + 198 = 270 px.
            val scrimVisibleTrigger = statusBarHeight + 66F.dpToPx()
            mBinding.toolbar.run {
                if (isFromMainWrapper) {
                    navigationIcon = null
                } else {
                    setNavigationIcon(R.drawable.ic_bar_back_light)
                }
                setNavigationOnClickListener{ requireActivity().finish() }
            }
            mBinding.collapsingToolbar.run {
                setScrimVisibleHeightTrigger(scrimVisibleTrigger)
                scrimShownAction = {
                     if (collapsed != it) {
                         collapsed = it
                         updateStatusBar()
                         setToolbarStyle(it)
                     }
                }
            }

            // The verticalOffset is zero or negative, so its absolute value is how far the app bar
            // has collapsed.
            mBinding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
                val offset = abs(i)
                // FragmentStateAdapter tags its pages "f" + item id
                val fragment = childFragmentManager.findFragmentByTag("f${mBinding.viewPager.currentItem}")
                // Pull-to-refresh on the current page is enabled only while the app bar is within
                // 2 px of fully expanded; an offset of -3 gives 3 and disables it.
                if (fragment is GameCollectHotRankFragment) {
                    fragment.setRefreshEnabled(offset <= 2)
                } else if (fragment is GameCollectionHotRankFragment) {
                    fragment.setRefreshEnabled(offset <= 2)
                }
            })

            mBinding.reuseNoConnection.connectionReloadTv.setOnClickListener {
                mBinding.reuseNoConnection.root.visibility = View.GONE
                mViewModel.loadCollections()
            }
        }
    }

    override fun onStubInflated(inflatedView: View) {
        super.onStubInflated(inflatedView)
        // Binds only the layout chosen in onCreate; the other binding stays uninitialized.
        if (useAlternativeLayout) {
            mAlternativeBinding = FragmentGameCollectionHotListWrapperAlBinding.bind(inflatedView)
        } else {
            mBinding = FragmentGameCollectionHotListWrapperBinding.bind(inflatedView)
        }
    }
}
