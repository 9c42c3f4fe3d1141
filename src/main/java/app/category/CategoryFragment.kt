/*
 * Hosts a category page where a sidebar list picks which child fragment fills gamesContainer, and
 * a start-side drawer lists directory categories for multi-selection. onLazyLoad reads the
 * arguments and creates the view models, onStubInflated binds the views, and onViewInflated sets
 * up the drawer and subscribes to the view model's live data. When sidebars arrive, the entries
 * "精选" and "全部" are inserted at the front. refreshSidebar then restores the selected index, builds
 * the sidebar adapter and shows either a SpecialCatalogFragment or a CategoryGameListFragment. The
 * view model's primaryIndex and location hold the selection state that the adapters, the drawer
 * and the child fragments' arguments all read.
 */
package app.category

import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getColorById
import app.analytics.observeNonNull
import app.analytics3.EventReporter
import app.catalog.SpecialCatalogFragment
import app.home.tab.SearchToolbarTabWrapperViewModel
import app.ui3.LazyStubFragment
import app.util2.PageParamHolder
import app.util2.SettingsStore
import com.gh.gamecenter.SearchActivity
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.databinding.FragmentCategoryBinding
import com.gh.gamecenter.entity.CategoryEntity
import com.gh.gamecenter.entity.SidebarsEntity

class CategoryFragment : LazyStubFragment() {

    /**
     * Latest sidebar payload. Its sidebars list is changed in place by the inserted entries, so
     * index 0 (and index 1 when hasSpecial) does not come from the server data.
     */
    private var sidebars: SidebarsEntity? = null
    /**
     * Null until onStubInflated binds the inflated stub. Every view access goes through binding?.,
     * so calls made before that do nothing.
     */
    private var binding: FragmentCategoryBinding? = null

    /**
     * Obtained from the activity's ViewModelProviders, so it outlives this fragment's view and is
     * handed to both the sidebar and directory adapters.
     */
    private var viewModel: CategoryViewModel? = null
    /**
     * Set only on a home tab with a non-empty multi_tab_nav_id. openDrawer reads its pageIndex
     * when padding the drawer content.
     */
    private var homeTabViewModel: SearchToolbarTabWrapperViewModel? = null
    /**
     * Before either child fragment is reused, it is looked up again by its class-name tag, so one
     * already held by the child FragmentManager is reused rather than duplicated.
     */
    private var categoryV2Fragment: SpecialCatalogFragment? = null
    private var subCategoryFragment: CategoryGameListFragment? = null

    /**
     * Taken once in onLazyLoad and passed to every child fragment under last_page_data.
     */
    private var lastPageData: HashMap<String, String>? = null

    private var categoryId: String = ""

    private var categoryTitle: String = ""

    /**
     * Sidebar index read back from saved state. -1 means nothing was restored, so restoreSelection
     * falls back to index 0.
     */
    private var lastSelectedPosition: Int = -1

    /**
     * Runs after each sidebar delivery. The order matters: setupSidebar's adapter and
     * selectDefaultTab both read primaryIndex, which restoreSelection sets first. Nothing happens
     * while the list is empty or the view model is missing.
     */
    fun refreshSidebar() {
        val sidebars = sidebars
        if (sidebars != null) {
            if (sidebars.sidebars.isNotEmpty() && viewModel != null) {
                restoreSelection()
                setupSidebar()
                selectDefaultTab()
            }
        }
    }

    /**
     * Reapplies theme-dependent resources: the search icon is set again and both lists are
     * rebound.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        findMenuItem(R.id.menu_search)?.setIcon(R.drawable.ic_column_search)
        binding?.run {
            categoryRv.run {
                adapter?.let { adapter ->
                    recycledViewPool.clear()
                    adapter.notifyItemRangeChanged(0, adapter.itemCount)
                }
            }
            directoryRv.run {
                adapter?.let { adapter ->
                    recycledViewPool.clear()
                    adapter.notifyItemRangeChanged(0, adapter.itemCount)
                }
            }
        }
    }

    /**
     * Example: if lastSelectedPosition was restored as 3, primaryIndex becomes 3 and location
     * becomes the name of sidebars[3]. Otherwise the first entry is chosen, which is 精选 when
     * hasSpecial and 全部 otherwise. lastSelectedPosition must be a valid index into the current
     * list.
     */
    private fun restoreSelection() {
        val viewModel = viewModel
        if (viewModel != null) {
            val sidebars = sidebars
            if (sidebars != null) {
                if (lastSelectedPosition != -1) {
                    viewModel.primaryIndex = lastSelectedPosition
                    viewModel.location = sidebars.sidebars[lastSelectedPosition].name
                } else {
                    viewModel.primaryIndex = 0
                    viewModel.location = sidebars.sidebars[0].name
                }
            }
        }
    }

    /**
     * Builds a new layout manager and adapter on every call, passing the adapter this fragment,
     * the shared view model and the list that already holds the inserted entries.
     */
    private fun setupSidebar() {
        val sidebars = sidebars
        if (sidebars != null) {
            val viewModel = viewModel
            if (viewModel != null) {
                binding?.run {
                    categoryRv.layoutManager = FixLinearLayoutManager(requireContext())
                    categoryRv.adapter = CategorySidebarAdapter(requireContext(), this@CategoryFragment, viewModel, sidebars.sidebars)
                }
            }
        }
    }

    /**
     * With hasSpecial, index 0 is the 精选 entry and shows the special catalog. Every other case
     * shows the game list for primaryIndex.
     */
    private fun selectDefaultTab() {
        val sidebars = sidebars
        if (sidebars != null) {
            val viewModel = viewModel
            if (viewModel != null) {
                if (sidebars.hasSpecial && viewModel.primaryIndex == 0) {
                    showCategoryV2Fragment()
                } else {
                    showSubCategoryFragment()
                    // On the first visit the directory drawer is opened once to introduce it
                    if (SettingsStore.getBoolean("first_enter_category_v2", true)) {
                        SettingsStore.putBoolean("first_enter_category_v2", false)
                        binding?.run {
                            // Opens the drawer 500 ms after posting. Any exception thrown at that
                            // point is swallowed.
                            drawerLayout.postDelayed({
                                try {
                                    openDrawer()
                                } catch (e: Throwable) {
                                }
                            }, 500)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reuses the tagged SpecialCatalogFragment or creates one, replaces its arguments with the
     * current catalog id, title and page data, then replaces gamesContainer with it.
     */
    private fun showCategoryV2Fragment() {
        val sidebars = sidebars
        if (sidebars != null) {
            val fragment = childFragmentManager.findFragmentByTag(SpecialCatalogFragment::class.java.name)
            categoryV2Fragment = (fragment as? SpecialCatalogFragment) ?: SpecialCatalogFragment()
            categoryV2Fragment?.arguments = bundleOf(
                "is_category_v2" to true,
                "catalogId" to sidebars.id,
                "catalog_title" to categoryTitle,
                "exposure_source_list" to arguments?.getParcelableArrayList<Parcelable>("exposure_source_list"),
                "last_page_data" to lastPageData
            )
            childFragmentManager.beginTransaction()
                .replace(R.id.gamesContainer, categoryV2Fragment!!, SpecialCatalogFragment::class.java.name)
                .commit()
        }
    }

    /**
     * Shows the game list for the sidebar entry at primaryIndex, passing that entry's categoryId
     * as sub_category_id.
     */
    private fun showSubCategoryFragment() {
        val sidebars = sidebars
        if (sidebars != null) {
            val viewModel = viewModel
            if (viewModel != null) {
                val fragment = childFragmentManager.findFragmentByTag(CategoryGameListFragment::class.java.name)
                subCategoryFragment = (fragment as? CategoryGameListFragment) ?: CategoryGameListFragment()
                subCategoryFragment?.arguments = bundleOf(
                    "category_id" to sidebars.id,
                    "sub_category_id" to sidebars.sidebars[viewModel.primaryIndex].categoryId,
                    "category_title" to categoryTitle,
                    "exposure_source_list" to arguments?.getParcelableArrayList<Parcelable>("exposure_source_list"),
                    "last_page_data" to lastPageData
                )
                childFragmentManager.beginTransaction()
                    .replace(R.id.gamesContainer, subCategoryFragment!!, CategoryGameListFragment::class.java.name)
                    .commit()
            }
        }
    }

    /**
     * Handles a sidebar tap and stores position into primaryIndex only at the end, so primaryIndex
     * inside still holds the previous selection. With hasSpecial there are three cases: leaving 精选
     * (old index 0) swaps in a game list, tapping 精选 (position 0) swaps in the catalog, and moving
     * between list entries reloads the existing list in place. Without hasSpecial, every tap
     * reloads the list.
     */
    fun selectSidebarItem(position: Int) {
        val sidebars = sidebars
        if (sidebars != null) {
            val viewModel = viewModel
            if (viewModel != null) {
                viewModel.resetSelection()
                if (sidebars.hasSpecial) {
                    // Example: with hasSpecial, previous primaryIndex 0 and a tap on position 2, a
                    // game list for sidebars[2].categoryId replaces the catalog fragment.
                    if (viewModel.primaryIndex == 0) {
                        val fragment = childFragmentManager.findFragmentByTag(CategoryGameListFragment::class.java.name)
                        subCategoryFragment = (fragment as? CategoryGameListFragment) ?: CategoryGameListFragment()
                        subCategoryFragment?.arguments = bundleOf(
                            "category_id" to sidebars.id,
                            "sub_category_id" to sidebars.sidebars[position].categoryId,
                            "catalog_title" to categoryTitle,
                            "exposure_source_list" to arguments?.getParcelableArrayList<Parcelable>("exposure_source_list"),
                            "last_page_data" to lastPageData
                        )
                        childFragmentManager.beginTransaction()
                            .replace(R.id.gamesContainer, subCategoryFragment!!, CategoryGameListFragment::class.java.name)
                            .commit()
                    } else if (position == 0) {
                        hideGuide()
                        val fragment = childFragmentManager.findFragmentByTag(SpecialCatalogFragment::class.java.name)
                        categoryV2Fragment = (fragment as? SpecialCatalogFragment) ?: SpecialCatalogFragment()
                        categoryV2Fragment?.arguments = bundleOf(
                            "is_category_v2" to true,
                            "catalogId" to sidebars.id,
                            "catalog_title" to categoryTitle,
                            "exposure_source_list" to arguments?.getParcelableArrayList<Parcelable>("exposure_source_list"),
                            "last_page_data" to lastPageData
                        )
                        childFragmentManager.beginTransaction()
                            .replace(R.id.gamesContainer, categoryV2Fragment!!, SpecialCatalogFragment::class.java.name)
                            .commit()
                    } else {
                        // Arguments are replaced only while the child's state is not saved,
                        // because Fragment.setArguments throws once an added fragment's state is
                        // saved. reloadList then switches the list already on screen to the new
                        // id.
                        if (subCategoryFragment?.isStateSaved == false) {
                            subCategoryFragment?.arguments = bundleOf(
                                "category_id" to sidebars.id,
                                "sub_category_id" to sidebars.sidebars[position].categoryId,
                                "catalog_title" to categoryTitle,
                                "exposure_source_list" to arguments?.getParcelableArrayList<Parcelable>("exposure_source_list"),
                                "last_page_data" to lastPageData
                            )
                        }
                        subCategoryFragment?.reloadList(sidebars.sidebars[position].categoryId)
                    }
                    // The first-visit drawer opening also fires when 全部 (position 1 under
                    // hasSpecial) is tapped, here after 200 ms. Because the flag is shared with
                    // selectDefaultTab, the drawer opens this way at most once overall.
                    if (position == 1 && SettingsStore.getBoolean("first_enter_category_v2", true)) {
                        SettingsStore.putBoolean("first_enter_category_v2", false)
                        binding?.run {
                            drawerLayout.postDelayed({
                                try {
                                    openDrawer()
                                } catch (e: Throwable) {
                                }
                            }, 200)
                        }
                    }
                } else {
                    if (subCategoryFragment?.isStateSaved == false) {
                        subCategoryFragment?.arguments = bundleOf(
                            "category_id" to sidebars.id,
                            "sub_category_id" to sidebars.sidebars[position].categoryId,
                            "catalog_title" to categoryTitle,
                            "exposure_source_list" to arguments?.getParcelableArrayList<Parcelable>("exposure_source_list"),
                            "last_page_data" to lastPageData
                        )
                    }
                    subCategoryFragment?.reloadList(sidebars.sidebars[position].categoryId)
                }
                viewModel.primaryIndex = position
            }
        }
    }

    /**
     * The local named sidebars is the view binding. The directory adapter is created on the first
     * delivery and afterwards only receives the new list. Both click listeners are set again on
     * every delivery, replacing the earlier ones.
     */
    private fun renderCategories(categories: List<CategoryEntity>) {
        val sidebars = binding
        if (sidebars != null) {
            val viewModel = viewModel
            if (viewModel != null) {
                if (sidebars.directoryRv.adapter != null) {
                    (sidebars.directoryRv.adapter as? CategoryDirectoryAdapter)?.setCategories(categories)
                } else {
                    sidebars.directoryRv.layoutManager = FixLinearLayoutManager(requireContext())
                    sidebars.directoryRv.adapter = CategoryDirectoryAdapter(requireContext(), viewModel, categories)
                }
            }
            // Reset reports a 全部类别 confirm, restores the plain confirm label, calls resetSelection
            // and then calls reloadList with no argument.
            sidebars.resetTv.setOnClickListener {
                viewModel?.trackConfirm("全部类别")
                sidebars.confirmTv.text = "确定"
                viewModel?.resetSelection()
                subCategoryFragment?.reloadList()
            }
            // Confirm reports the selected categories and closes the start drawer. It does not
            // reload the list itself.
            sidebars.confirmTv.setOnClickListener {
                viewModel?.trackSelectedCategories()
                sidebars.drawerLayout.closeDrawer(Gravity.START)
            }
        }
    }

    /**
     * Opens the directory drawer scrolled to the category that matches the current sidebar selection.
     */
    fun showCategoryDirectory() {
        binding?.run {
            val viewModel = viewModel
            val sidebars = this@CategoryFragment.sidebars
            // The position defaults to 0. A level_one entry matches the directory row whose id
            // equals its categoryId; other types match on parentId. For 全部, the position is the
            // primaryIndex of the first selected category. Example: an entry of another type with
            // parentId "7" and directory ids ["3", "7", "9"] gives position 1.
            var position = 0
            if (viewModel != null && sidebars != null) {
                val sidebar = sidebars.sidebars[viewModel.primaryIndex]
                if (sidebar.name != "全部") {
                    for ((index, category) in viewModel.categories.withIndex()) {
                        val matched = if (sidebar.type == "level_one") {
                            sidebar.categoryId == category.id
                        } else {
                            sidebar.parentId == category.id
                        }
                        if (matched) {
                            position = index
                            break
                        }
                    }
                } else if (viewModel.selectedCategories.isNotEmpty()) {
                    position = viewModel.selectedCategories[0].primaryIndex
                }
            }
            // scrollToPositionWithOffset with offset 0 puts the matched row at the top of the
            // directory list.
            openDrawer()
            (directoryRv.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * The drawer is locked closed in onViewInflated, so a swipe cannot open it. Calls to this
     * method are what open it, since a programmatic open still works under that lock mode.
     */
    fun openDrawer() {
        binding?.drawerLayout?.openDrawer(Gravity.START)
        val tabViewModel = homeTabViewModel
        if (tabViewModel != null) {
            // On a home tab, the drawer content gets bottom padding computed from the bottom tab
            // height dimension and the tab view model's pageIndex.
            val bottomNavHeight = requireContext().resources.getDimension(R.dimen.main_bottom_tab_height).toInt()
            binding?.directoryContainer?.setPadding(0, 0, 0, bottomNavHeight - tabViewModel.pageIndex)
        }
    }

    /**
     * Hides the guide and writes the show_category_guide key. showGuide only checks whether the
     * key exists, so once written the guide never shows again, whatever the stored value.
     */
    fun hideGuide() {
        binding?.run {
            guideContainer.isVisible = false
            SettingsStore.putBoolean("show_category_guide", true)
        }
    }

    /**
     * Called each time the drawer opens. It returns early when detached or once the key exists;
     * otherwise it shows the guide and hides it again after 3000 ms.
     */
    private fun showGuide() {
        if (!isAdded) {
            return
        }
        binding?.run {
            if (SettingsStore.contains("show_category_guide")) {
                return
            }
            val guideImgParams = guideContainer.layoutParams as ViewGroup.MarginLayoutParams
            // Scales a 66 dp offset laid out against a 360 dp width to the real screen width. For
            // example, with dpToPx(66f)=198, dpToPx(360f)=1080 and a 720 px screen, the margin is
            // 198*720/1080 = 132 px.
            guideImgParams.leftMargin = (dpToPx(66f) * resources.displayMetrics.widthPixels / dpToPx(360f))
            guideContainer.layoutParams = guideImgParams
            guideContainer.isVisible = true
            // Any exception thrown by the delayed hide is swallowed. If the hide runs, it also
            // stores the key.
            postDelayedTask({
                try {
                    guideContainer.isVisible = false
                    SettingsStore.putBoolean("show_category_guide", true)
                } catch (e: Throwable) {
                }
            }, 3000)
        }
    }

    /**
     * Only the search item is handled. It reports a search-access event with the category title
     * before starting SearchActivity.
     */
    override fun onMenuItemClick(item: MenuItem?) {
        if (item?.itemId == R.id.menu_search) {
            EventReporter.reportSearchDefault("access_to_search", categoryTitle, "", "")
            startActivity(SearchActivity.createIntent(requireContext(), false, "", "新分类2.0", "新分类2.0"))
        }
    }

    /**
     * Fills categoryId, categoryTitle and lastPageData and creates the view models.
     * super.onLazyLoad is called only after these are set.
     */
    override fun onLazyLoad() {
        categoryId = arguments?.getString("category_id") ?: ""
        categoryTitle = arguments?.getString("category_title") ?: ""
        lastPageData = PageParamHolder.takePendingParams()

        val viewModelFactory = CategoryViewModel.Factory(categoryId, categoryTitle)
        // An empty categoryId uses the default key. Otherwise the id is the key, so each category
        // in the same activity gets its own CategoryViewModel.
        viewModel = if (categoryId.isEmpty()) {
            ViewModelProviders.of(requireActivity(), viewModelFactory).get(CategoryViewModel::class.java)
        } else {
            ViewModelProviders.of(requireActivity(), viewModelFactory)[categoryId, CategoryViewModel::class.java]
        }
        // pageName is 首页 when entrance contains 首页, else 板块. The home-tab branch below overrides
        // it with 首页Tab栏.
        viewModel?.pageName = if (entrance.contains("首页")) "首页" else "板块"

        val navId = arguments?.getString("multi_tab_nav_id", "") ?: ""
        if (arguments?.getBoolean("isHome") == true && navId.isNotEmpty()) {
            val factory = SearchToolbarTabWrapperViewModel.ViewModelFactory(navId, "")
            // Keyed by navId, so fragments in the same activity with the same nav id share one tab
            // wrapper view model.
            homeTabViewModel = if (navId.isEmpty()) {
                ViewModelProviders.of(requireActivity(), factory).get(SearchToolbarTabWrapperViewModel::class.java)
            } else {
                ViewModelProviders.of(requireActivity(), factory)[navId, SearchToolbarTabWrapperViewModel::class.java]
            }
            viewModel?.pageName = "首页Tab栏"
        }

        viewModel?.trackPageView()

        super.onLazyLoad()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when the key is absent, which happens if viewModel was null at save
        // time. So any saved bundle yields at least index 0 rather than -1.
        savedInstanceState?.run { lastSelectedPosition = getInt("last_selected_position") }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only primaryIndex survives recreation. onCreate reads it back into lastSelectedPosition.
        viewModel?.run { outState.putInt("last_selected_position", primaryIndex) }
        super.onSaveInstanceState(outState)
    }

    /**
     * Sets up the menu, subtitle and drawer, then registers observers. Observers are registered
     * only if viewModel was already set.
     */
    @Suppress("DEPRECATION")
    override fun onViewInflated() {
        super.onViewInflated()
        inflateMenu(R.menu.menu_search)
        setSubtitle(categoryTitle)

        // The drawer is 260/360 of the screen width. For example, 1080 px gives 780 px for both
        // the container and the list.
        val sidebarWidth = resources.displayMetrics.widthPixels * 260 / 360
        binding?.run {
            drawerLayout.setScrimColor(getColorById(R.color.black_alpha_30))
            // Locked closed, so the drawer opens only through openDrawer.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) = Unit
                override fun onDrawerOpened(drawerView: View) {
                    showGuide()
                }

                override fun onDrawerClosed(drawerView: View) = Unit
                override fun onDrawerStateChanged(newState: Int) = Unit
            })
            directoryContainer.layoutParams.width = sidebarWidth
            directoryRv.layoutParams.width = sidebarWidth
            // Home-tab styling: surface background, 8 dp top padding, sidebar on the background
            // color, and no nested scrolling for the directory list.
            if (arguments?.getBoolean("isHome") == true) {
                binding?.root?.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
                root.setPadding(0, dpToPx(8f), 0, 0)
                directoryRv.isNestedScrollingEnabled = false
                categoryRv.setBackgroundColor(getColor(R.color.ui_background, requireContext()))
            }
        }

        viewModel?.run {
            categoriesLiveData?.observeNonNull(viewLifecycleOwner) { categories -> this@CategoryFragment.renderCategories(categories) }
            selectedCountLiveData?.observeNonNull(viewLifecycleOwner) { selectedCount ->
                binding?.run {
                    if (selectedCount == 0) {
                        confirmTv.text = "确定"
                    } else {
                        // Picking directory categories switches the sidebar back to "全部"
                        val viewModel = this@CategoryFragment.viewModel
                        // Example: with hasSpecial and 精选 shown, picking a directory category sets
                        // location to 全部 and primaryIndex to 1, redraws the whole sidebar and sets
                        // the child's sub category to "all". The location check prevents repeating
                        // this on every count change.
                        if (viewModel != null && viewModel.location != "全部") {
                            viewModel.location = "全部"
                            viewModel.primaryIndex = if (this@CategoryFragment.sidebars?.hasSpecial == true) 1 else 0
                            categoryRv.adapter?.notifyDataSetChanged()
                            subCategoryFragment?.setSubCategoryId("all")
                        }
                        confirmTv.text = "确定(已选${selectedCount})"
                    }
                }
            }
            // A null delivery is treated as a failed load and shows the no-connection view, whose
            // click retries both loads.
            sidebarsLiveData?.observe(viewLifecycleOwner) { data ->
                binding?.run {
                    reuseLoading.root.visibility = View.GONE
                    if (data != null) {
                        reuseNoConnection.root.visibility = View.GONE
                        categoryContainer.visibility = View.VISIBLE
                        reuseNoneData.root.visibility = View.GONE
                        this@CategoryFragment.sidebars = data
                        // The cast requires the delivered list to be an ArrayList. Entries are
                        // inserted into that same object, which is why a later delivery can
                        // already contain them.
                        val sidebars = data.sidebars as ArrayList<SidebarsEntity.SidebarEntity>
                        val all = SidebarsEntity.SidebarEntity(name = "全部", categoryId = "all")
                        val allIndex = if (this@CategoryFragment.sidebars!!.hasSpecial) 1 else 0
                        // LiveData delivers the current value again to each new observer. Checking
                        // for categoryId "all" at allIndex prevents inserting the entries twice.
                        if (sidebars.getOrNull(allIndex)?.categoryId == "all") {
                            // Entries were already inserted on an earlier delivery of this list
                        } else if (this@CategoryFragment.sidebars!!.hasSpecial) {
                            // 精选 has no categoryId and sits at index 0, mapping to the special
                            // catalog, so 全部 moves to index 1.
                            sidebars.add(0, SidebarsEntity.SidebarEntity(name = "精选"))
                            sidebars.add(1, all)
                        } else {
                            sidebars.add(0, all)
                        }
                        refreshSidebar()
                    } else {
                        categoryContainer.visibility = View.GONE
                        reuseNoneData.root.visibility = View.GONE
                        reuseNoConnection.root.visibility = View.VISIBLE
                        // Retry hides the error, shows loading and requests both sidebars and
                        // categories again. The observers above handle the results.
                        reuseNoConnection.root.setOnClickListener {
                            reuseNoConnection.root.visibility = View.GONE
                            reuseLoading.root.visibility = View.VISIBLE
                            viewModel?.loadSidebars()
                            viewModel?.loadCategories()
                        }
                    }
                }
            }
        }
    }

    override fun onStubInflated(inflatedView: View) {
        // After this, the binding?. calls elsewhere in the class reach real views.
        binding = FragmentCategoryBinding.bind(inflatedView)
    }

    override fun getRealLayoutId(): Int {
        // The layout inflated into the stub and bound in onStubInflated.
        return R.layout.fragment_category
    }
}
