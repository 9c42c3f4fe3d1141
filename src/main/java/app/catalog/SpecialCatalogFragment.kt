/*
 * Hosts the special catalog list on top of BaseListFragment. It builds its view model from the
 * fragment arguments and creates a single CatalogAdapter with an exposure scroll listener bound to
 * it. onCreate reads the arguments; onViewCreated shows a shimmer skeleton and the loading state
 * and attaches the exposure listener; loading is not started on creation. Pause and resume toggle
 * the adapter's auto-scroll flag and rebind the first row. A night-mode change re-colours the
 * background and rebinds every row.
 */
package app.catalog

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProviders
import app.analytics.getColor
import app.download.exposure.ExposureScrollListener
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.databinding.FragmentListBaseSkeletonBinding
import com.ethanhua.skeleton.Skeleton

class SpecialCatalogFragment : BaseListFragment<CatalogItemData, SpecialCatalogViewModel>() {
    private var listAdapter: CatalogAdapter? = null
    private var isCategoryV2 = false
    private var lastPageDataMap: HashMap<String, String>? = null
    /**
     * Lazy, so the layout is inflated on first use and getContentView hands back its root as the
     * content.
     */
    private val mBinding by lazy { FragmentListBaseSkeletonBinding.inflate(layoutInflater, null, false) }
    /**
     * Assigned only in provideListAdapter, so that method must have run before onViewCreated adds
     * the listener.
     */
    private lateinit var mExposureListener: ExposureScrollListener

    private var catalogId = ""
    private var catalogTitle = ""

    override fun getContentView(): RelativeLayout {
        return mBinding.root
    }

    /**
     * 0, because the content view comes from getContentView instead.
     */
    override fun getLayoutId(): Int = 0

    override fun provideListAdapter(): CatalogAdapter {
        // Created once. Later calls return the same adapter, so the exposure listener stays bound
        // to the adapter the list uses.
        if (listAdapter == null) {
            listAdapter = CatalogAdapter(requireContext(), viewModel as SpecialCatalogViewModel, lastPageDataMap)
            mExposureListener = ExposureScrollListener(this, listAdapter!!)
        }
        return listAdapter!!
    }

    override fun createViewModel(): SpecialCatalogViewModel {
        // The factory gets the id, title, version flag and any exposure sources from the
        // arguments. ViewModelProviders keeps one instance per fragment.
        return ViewModelProviders.of(this, SpecialCatalogViewModel.SpecialCatalogViewModelFactory(
            catalogId,
            catalogTitle,
            isCategoryV2,
            arguments?.getParcelableArrayList("exposure_source_list")
        )).get(SpecialCatalogViewModel::class.java)
    }

    override fun createItemDecoration(): Nothing? = null

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        val context = requireContext()
        mBinding.root.setBackgroundColor(R.color.ui_surface.getColor(context))
        recyclerView.adapter?.let {
            // Clearing the pool stops recycled holders that still carry old-mode colours from
            // being reused before the rebind.
            recyclerView.recycledViewPool.clear()
            it.notifyItemRangeChanged(0, it.itemCount)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so these fields are already set if the base class builds the
        // view model during that call.
        isCategoryV2 = arguments?.getBoolean("is_category_v2") ?: false
        catalogId = arguments?.getString("catalogId") ?: ""
        catalogTitle = arguments?.getString("catalog_title") ?: ""
        lastPageDataMap = arguments?.getSerializable("last_page_data") as? HashMap<String, String>
        super.onCreate(savedInstanceState)
        // Set after super.onCreate because it needs the view model. The value depends on whether
        // entrance contains the first literal.
        viewModel?.trackingPage =
            if (entrance.contains("首页")) "首页"
            else "板块"
    }

    override fun onPause() {
        super.onPause()
        // Guarded so that item 0 is rebound only when the flag actually changes; onResume mirrors
        // this check.
        if (listAdapter != null && listAdapter!!.autoScrollEnabled) {
            listAdapter?.autoScrollEnabled = false
            listAdapter?.notifyItemChanged(0)
        }
    }

    override fun onResume() {
        super.onResume()
        if (listAdapter != null && !listAdapter!!.autoScrollEnabled) {
            listAdapter?.autoScrollEnabled = true
            listAdapter?.notifyItemChanged(0)
        }
    }

    override fun shouldLoadOnCreate(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Version 2 catalogs get the second skeleton layout; all others get the first.
        val layout = if (isCategoryV2) {
            R.layout.fragment_special_catalog_second_skeleton
        } else R.layout.fragment_special_catalog_first_skeleton
        skeleton = Skeleton.bind(mBinding.listSkeleton)
            .shimmer(true)
            .angle(18)
            .color(R.color.ui_skeleton_highlight)
            .duration(1200)
            .maskWidth(0.8f)
            .gradientCenterColorWidth(0.1f)
            .load(layout)
            .show()
        showLoading()
        recyclerView.addOnScrollListener(mExposureListener)
    }
}
