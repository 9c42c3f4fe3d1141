/*
 * Shows a paged list of games for one category, with a filter bar for size, sort type and
 * category, and a row of removable chips for the sub-categories the user picked. The picks live in
 * an activity-scoped CategoryViewModel that other screens share. Its selectionLiveData feeds
 * CategoryClickObserver, which adds or removes chips and rebuilds a dash-joined id string for
 * CategoryGameViewModel.updateFilter. The chip views in selectedViews stay index-aligned with
 * selectedCategories. Download changes reach the adapter only between onResume and onPause.
 */
package app.category

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProviders
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.observeNonNull
import app.analytics3.DialogHelper
import app.download.exposure.ExposureScrollListener
import app.download3.DownloadManager
import com.gh.common.view.CategoryFilterView
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.databinding.FragmentCategoryListBinding
import com.gh.gamecenter.databinding.LayoutSelectedCategoryBinding
import com.gh.gamecenter.entity.CategoryEntity
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import com.google.android.flexbox.FlexboxLayout
import download2.DownloadEntity
import download2.DownloadListener
import com.ethanhua.skeleton.Skeleton
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CategoryGameListFragment : BaseListFragment<GameEntity, CategoryGameViewModel>() {
    /**
     * Parallel to categoryViewModel.selectedCategories: element i is the chip for entity i,
     * because addCategory appends to both in the same order and removeCategoryView removes the
     * same index from both.
     */
    private val selectedViews = ArrayList<View>()
    private var binding: FragmentCategoryListBinding? = null
    private var gameAdapter: CategoryGameAdapter? = null
    private var categoryId = ""
    /**
     * Fallback filter used when no chip is selected, by reloadList, by the reset button and when
     * the last chip is removed.
     */
    private var subCategoryId = ""
    private var categoryTitle = ""
    private var categoryViewModel: CategoryViewModel? = null
    private var lastPageData : HashMap<String, String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        categoryId = arguments?.getString("category_id") ?: ""
        subCategoryId = arguments?.getString("sub_category_id") ?: ""
        categoryTitle = arguments?.getString("category_title") ?: ""
        lastPageData = arguments?.getSerializable("last_page_data") as? HashMap<String, String>
        // An empty categoryId gets the activity's default CategoryViewModel. Otherwise the id is
        // used as the key, so fragments showing the same category share one instance and different
        // categories keep separate selections.
        categoryViewModel = if (categoryId.isEmpty()) {
            ViewModelProviders.of(requireActivity(), CategoryViewModel.Factory(categoryId, categoryTitle)).get(CategoryViewModel::class.java)
        } else {
            ViewModelProviders.of(requireActivity(), CategoryViewModel.Factory(categoryId, categoryTitle)).get(categoryId, CategoryViewModel::class.java)
        }
        entrance = arguments?.getString("entrance") ?: "(unknown)"
        // The fields are filled before super.onCreate so that createViewModel and
        // provideListAdapter, which read them, see real values whenever the base class calls them.
        super.onCreate(savedInstanceState)

        // These lines only take effect if getContentView has already set binding; otherwise the
        // safe calls skip them.
        binding?.reuseNoneData?.reuseResetLoadTv?.visibility = View.VISIBLE
        binding?.reuseNoneData?.reuseNoneDataTv?.text = getString(R.string.game_empty_second)
        binding?.reuseNoneData?.reuseNoneDataDescTv?.visibility = View.VISIBLE
        binding?.reuseNoneData?.reuseNoneDataDescTv?.text = getString(R.string.game_empty_second_desc)
        binding?.reuseNoneData?.reuseResetLoadTv?.text = "重置"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFilterView()
        viewModel?.let {
            // Each needRefresh emission goes through onRefresh, which clears the adapter's key
            // positions before reloading.
            it.needRefresh?.observeNonNull(viewLifecycleOwner) {
                onRefresh()
            }
        }

        categoryViewModel?.let {
            // Each emitted pair is a group index and an item index into
            // categoryViewModel.categories, handled by CategoryClickObserver.
            it.selectionLiveData.observeNonNull(viewLifecycleOwner, CategoryClickObserver(it, this))
        }

        // provideListAdapter caches its adapter, so the exposure listener tracks the same adapter
        // the list shows.
        recyclerView.addOnScrollListener(ExposureScrollListener(this, provideListAdapter()))

        skeleton = Skeleton.bind(binding?.listSkeleton)
            .shimmer(true)
            .angle(18)
            .color(R.color.ui_skeleton_highlight)
            .duration(1200)
            .maskWidth(0.8F)
            .gradientCenterColorWidth(0.1F)
            .load(R.layout.fragment_category_game_list_skeleton)
            .show()

        // The reset button clears the shared selection, restores the default size filter, drops
        // all chips and reloads filtered by subCategoryId alone.
        binding?.reuseNoneData?.reuseResetLoadTv?.setOnClickListener {
            categoryViewModel?.let {
                it.trackConfirm("游戏列表")
                it.resetSelection()
            }

            resetFilter()
            reloadList()
        }
    }

    /**
     * No layout resource id is given here; the view hierarchy comes from
     * FragmentCategoryListBinding in getContentView.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Re-applies the theme colours to the filter bar and refreshes its open popups after a
        // night-mode switch.
        binding?.filterContainer?.run {
            setRootBackgroundColor(getColor(R.color.ui_surface, requireContext()))
            setItemTextColor(getColor(R.color.text_secondary, requireContext()))
            refreshPopups()
        }
    }

    /**
     * The chip is added before the entity is appended, so both lists grow at the same index. The
     * id filter is then rebuilt from the full selection.
     */
    private fun addCategory(categoryEntity: CategoryEntity) {
        addCategoryView(categoryEntity)
        categoryViewModel?.selectedCategories?.add(categoryEntity)
        refreshCategoryIds()
    }

    private fun addCategoryView(categoryEntity: CategoryEntity) {
        val categoryViewBinding = LayoutSelectedCategoryBinding.inflate(layoutInflater)
        val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Each chip gets 8dp top and right margins and a fixed height of 24dp inside the flexbox.
        params.setMargins(0, dpToPx(8f), dpToPx(8f), 0)
        params.height = dpToPx(24f)
        categoryViewBinding.root.layoutParams = params

        categoryViewBinding.name.text = categoryEntity.name
        categoryViewBinding.root.setOnClickListener {
            onCategoryDeselected(categoryEntity)
        }
        selectedViews.add(categoryViewBinding.root)
        binding?.selectedCategoryContainer?.addView(categoryViewBinding.root)
    }

    /**
     * A null argument keeps the current subCategoryId. For example, reloadList("12") stores "12"
     * and filters by it. In both cases every chip view is removed and the container is hidden.
     */
    fun reloadList(subCategoryId: String? = null) {
        selectedViews.clear()
        binding?.selectedCategoryContainer?.run {
            removeAllViews()
            visibility = View.GONE
        }
        subCategoryId?.run {
            this@CategoryGameListFragment.subCategoryId = this
        }
        // this.subCategoryId is the field; the parameter of the same name shadows it inside this
        // method.
        viewModel?.updateFilter(categoryIds = this.subCategoryId)
    }

    override fun getContentView(): RelativeLayout {
        binding = FragmentCategoryListBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onRefresh() {
        // Key positions are cleared first, so handleInstallFailure does not look up rows from the
        // previous load.
        gameAdapter?.clearKeyPositions()
        super.onRefresh()
    }

    private fun initFilterView() {
        binding?.filterContainer?.run {
            visibility = View.VISIBLE
            setOnConfigSetupListener(object : CategoryFilterView.OnCategoryFilterSetupListener {
                override fun onSizeSelected(sortSize: SubjectSettingEntity.Size) {
                    viewModel?.updateFilter(size = sortSize)
                }

                override fun onSizeReset() {
                    // A size reset opens the parent CategoryFragment's category directory; nothing
                    // happens if the parent is another type.
                    showParentFilter()
                }

                override fun onTypeSelected(sortType: CategoryFilterView.SortType) {
                    viewModel?.updateFilter(sortType = sortType)
                }
            })

            setOnFilterClickListener(object : CategoryFilterView.OnFilterClickListener {
                // Tapping any filter header only hides the parent's guide.
                override fun onCategoryClick() {
                    requestParentFilter()
                }

                override fun onSizeClick() {
                    requestParentFilter()
                }

                override fun onTypeClick() {
                    requestParentFilter()
                }
            })
        }
    }

    private fun showParentFilter() {
        (parentFragment as? CategoryFragment)?.showCategoryDirectory()
    }

    /**
     * Builds the adapter once and caches it. If the view models are not set yet, it creates them
     * with the same keying rule as onCreate, so it gets the same CategoryViewModel instance.
     */
    override fun provideListAdapter(): CategoryGameAdapter {
        var adapter = gameAdapter
        if (adapter == null) {
            adapter = CategoryGameAdapter(
                requireContext(),
                viewModel ?: createViewModel(),
                categoryViewModel ?: if (categoryId.isEmpty()) {
                    ViewModelProviders.of(requireActivity(), CategoryViewModel.Factory(categoryId, categoryTitle)).get(CategoryViewModel::class.java)
                } else {
                    ViewModelProviders.of(requireActivity(), CategoryViewModel.Factory(categoryId, categoryTitle)).get(categoryId, CategoryViewModel::class.java)
                },
                entrance,
                lastPageData
            )
            gameAdapter = adapter
        }
        return adapter
    }

    override fun createViewModel(): CategoryGameViewModel {
        // Scoped to this fragment, not the activity. The exposure source list comes straight from
        // the arguments.
        return ViewModelProviders.of(this,
                CategoryGameViewModel.Factory(
                        categoryId, subCategoryId, arguments?.getParcelableArrayList("exposure_source_list"))
        ).get(CategoryGameViewModel::class.java)
    }

    /**
     * An empty selection returns at once without touching any views. The chip is removed before
     * the entity because removeCategoryView looks up the chip's index in selectedCategories.
     * Removing the last chip hides the row and falls back to subCategoryId.
     */
    private fun removeCategory(categoryEntity: CategoryEntity) {
        categoryViewModel?.selectedCategories?.run {
            if (isEmpty()) return

            removeCategoryView(categoryEntity.name ?: "")
            remove(categoryEntity)

            if (size == 0) {
                binding?.selectedCategoryContainer?.visibility = View.GONE
                viewModel?.updateFilter(categoryIds = subCategoryId)
            } else {
                refreshCategoryIds()
            }
        }
    }

    private fun removeCategoryView(name: String) {
        val selectedCategories = categoryViewModel?.selectedCategories ?: return
        // Last matching position, first view if none matches
        var index = 0
        // For example, with selection [A, B, C] and name "B", index becomes 1, so selectedViews[1]
        // is removed. The size check skips removal when there are fewer views than entries.
        selectedCategories.forEachIndexed { i, categoryEntity ->
            if (name == categoryEntity.name) {
                index = i
            }
        }
        if (index < selectedViews.size) {
            binding?.selectedCategoryContainer?.removeView(selectedViews[index])
            selectedViews.removeAt(index)
        }
    }

    /**
     * This is the path for a chip tap. The shared count is decremented and re-posted only while it
     * is positive, so it never goes below zero. The categories are also re-posted, so other
     * observers of the shared model refresh.
     */
    private fun onCategoryDeselected(categoryEntity: CategoryEntity) {
        removeCategory(categoryEntity)
        categoryEntity.isSelected = false
        categoryViewModel?.let {
            if (it.selectedCount > 0) {
                it.selectedCount--
                it.postSelectedCount()
                it.postCategories()
                it.trackDeselect(categoryEntity.primaryIndex, categoryEntity.name ?: "", "游戏列表")
            }
        }
    }

    private fun requestParentFilter() {
        (parentFragment as? CategoryFragment)?.hideGuide()
    }

    fun resetFilter() {
        binding?.filterContainer?.resetSizeLabel()
        // Replaces the view model's size with a fixed default Size value after the label is reset.
        viewModel?.size = SubjectSettingEntity.Size(-1, -1, "全部大小")
    }

    fun handleInstallFailure(downloadEntity: DownloadEntity) {
        // Keys containing the package name mark rows for that game. The dialog appears only if
        // such a row is currently laid out. The return inside the inline forEach exits
        // handleInstallFailure, so at most one dialog shows.
        gameAdapter?.keyPositionMap?.entries?.forEach { item ->
            if (item.key.contains(downloadEntity.packageName)) {
                val targetView = layoutManager.findViewByPosition(item.value)
                if (targetView != null) {
                    DialogHelper.showUnzipFailureDialog(requireContext(), downloadEntity)
                    return
                }
            }
        }
    }

    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(entity: DownloadEntity) {
            gameAdapter?.onDownloadUpdated(entity)
            // Besides the normal adapter update, an unzip_status meta value of "FAILURE" triggers
            // the failure dialog check.
            if (entity.meta["unzip_status"] == "FAILURE") {
                handleInstallFailure(entity)
            }
        }

        override fun onDataInit(entity: DownloadEntity) {
            gameAdapter?.onDownloadUpdated(entity)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on resume and unregistered on pause, so download callbacks only reach the
        // adapter while the fragment is in the foreground.
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
    }

    override fun onPause() {
        super.onPause()
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    private fun refreshCategoryIds() {
        val selectedCategories = categoryViewModel?.selectedCategories ?: return
        val sb = StringBuilder()
        // Joins the ids with dashes, for example ids 3, 7 and 9 give "3-7-9". An empty selection
        // gives an empty string.
        selectedCategories.forEachIndexed { index, categoryEntity ->
            sb.append(categoryEntity.id)
            if (index != selectedCategories.size - 1) {
                sb.append("-")
            }
        }

        viewModel?.updateFilter(categoryIds = sb.toString())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        // Install and uninstall events redraw every row; events with fromInit set are ignored.
        if (!busFour.fromInit && busFour.isInstalledOrUninstalled()) {
            gameAdapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Only the "delete" status is forwarded to the adapter; other statuses are ignored here.
        if ("delete" == status.status) {
            gameAdapter?.onDownloadStatusChanged(status)
        }
    }

    /**
     * Only stores the id. It takes effect at the next reloadList with no argument, or when the
     * last chip is removed.
     */
    fun setSubCategoryId(id: String) {
        this.subCategoryId = id
    }

    private class CategoryClickObserver(
        private val categoryViewModel: CategoryViewModel,
        private val fragment: CategoryGameListFragment) : Function1<Pair<Int, Int>, Unit> {
        /**
         * The entity's isSelected flag decides between adding and removing. The chip row is made
         * visible first; removeCategory hides it again if the last chip goes.
         */
        override fun invoke(position: Pair<Int, Int>) {
            categoryViewModel.categories[position.first].data?.get(position.second)?.let { categoryEntity ->
                fragment.binding?.selectedCategoryContainer?.visibility = View.VISIBLE
                if (categoryEntity.isSelected) {
                    fragment.addCategory(categoryEntity)
                } else {
                    fragment.removeCategory(categoryEntity)
                }
            }
        }
    }
}
