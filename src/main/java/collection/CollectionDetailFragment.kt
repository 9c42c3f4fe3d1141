/*
 * Shows the paged contents of one collection, with the screen title, layout and item spacing taken
 * from the collection record that the view model publishes when page 1 loads. createViewModel
 * builds the view model from the "collectionId" argument, onCreate reads the block and tab
 * arguments, and createAdapter builds one adapter from them and then keeps returning it.
 * onLazyLoad wires the record observer, a 404 toast and two scroll listeners, one for exposure and
 * one that logs a block view when scrolling stops. binding is set in onStubInflated and read in
 * onViewInflated, so the stub must be inflated first.
 */
package collection

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics3.EventTracker2
import app.download.exposure.ExposureScrollListener
import app.download.exposure.ExposureProvider
import app.paging.ListAdapter
import app.ui.IntervalItemDecoration
import app.ui.SpacingItemDecoration
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.entity.CommonCollectionContentEntity
import com.gh.gamecenter.common.view.FixGridLayoutManager
import com.gh.gamecenter.databinding.FragmentListBaseSkeletonBinding
import com.ethanhua.skeleton.Skeleton
import androidx.lifecycle.ViewModelProviders

class CollectionDetailFragment : ListFragment<CommonCollectionContentEntity, CollectionDetailViewModel>() {
    /**
     * Assigned in createViewModel; as a lateinit, reading it before that call throws.
     */
    lateinit var viewModel: CollectionDetailViewModel
    var exposureHelper: ExposureScrollListener? = null
    lateinit var binding: FragmentListBaseSkeletonBinding
    /**
     * Starts at 0, but onCreate overwrites it with -1 when the "tab_index" argument is missing.
     */
    private var tabIndex: Int = 0

    /**
     * Empty until the collection record arrives, so the first decoration is always the interval
     * one.
     */
    private var layoutType = ""
    private var blockId = ""
    private var blockName = ""
    private var location = ""

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // The 2 here matches the two-column grid that onLazyLoad switches to for the same "1-2"
        // style.
        return if (layoutType == "1-2") {
            SpacingItemDecoration(2, dpToPx(8F), false, dpToPx(16F))
        } else {
            IntervalItemDecoration(requireContext(), 16F, true, R.color.ui_surface)
        }
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Rebuilds the first decoration so its colours are read again for the new mode, and only
        // when one exists, so removeItemDecorationAt(0) has something to remove.
        if ((mListRv?.itemDecorationCount ?: 0) > 0) {
            mListRv?.removeItemDecorationAt(0)
            mListRv?.addItemDecoration(itemDecoration)
        }
    }

    var adapter: CollectionAdapter? = null
    override fun createAdapter(): ListAdapter<CommonCollectionContentEntity> {
        // Built once and cached, so the exposure helper and the base list share one instance;
        // later style changes reach it through collectionStyle.
        if (adapter == null) {
            adapter = CollectionAdapter(requireContext(), layoutType, viewModel, blockId, blockName, location, tabIndex, entrance, requireArguments().getParcelableArrayList("exposure_source_list"))
        }
        return adapter!!
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        // The cast needs the adapter to implement ExposureProvider.
        exposureHelper = ExposureScrollListener(this, createAdapter() as ExposureProvider)
        viewModel.collectionLiveData.observe(viewLifecycleOwner) {
            (activity as? ToolBarActivity)?.setNavigationTitle(it.name)
            // Stores the style so that getItemDecoration picks the matching decoration below.
            layoutType = it.style
            adapter?.collectionStyle = layoutType

            // The layout manager switches only to the grid for "1-2"; no branch switches back.
            if (layoutType == "1-2") {
                mLayoutManager = FixGridLayoutManager(requireContext(), 2)
                mListRv?.layoutManager = mLayoutManager
            }

            // Replaces the decoration that was added before the style was known with one matching
            // the new style.
            mListRv?.removeItemDecorationAt(0)
            mListRv?.addItemDecoration(itemDecoration)
        }

        mListViewModel.errorLiveData.observe(viewLifecycleOwner) {
            // Only a 404 produces the toast; other errors are left to the base list.
            if (it != null && it.code() == 404) {
                showToast("内容可能已被删除")
            }
        }

        mListRv?.addOnScrollListener(exposureHelper!!)
        mListRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Tracks one view each time scrolling comes to rest, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val collectionEntity = viewModel.collectionLiveData.value
                    // Example: first visible -1 and last visible 5 give position 4; if both are
                    // -1, position becomes -2 and fails the range check below.
                    var position = mLayoutManager!!.findFirstVisibleItemPosition()
                    if (position < 0) {
                        // 如果没有获取到第一个item的postion，就获取最后一个的position -1
                        position = mLayoutManager!!.findLastVisibleItemPosition() - 1
                    }
                    var commonCollectionContentEntity: LinkEntity? = null
                    // The bound is the size of the list held in the page-1 record, so items that
                    // later pages load are never tracked.
                    if (position >= 0 && position < (collectionEntity?.collectionList?.size
                            ?: 0)) {
                        val collectionListEntity = collectionEntity?.collectionList?.get(position)
                        commonCollectionContentEntity = collectionListEntity?.exposureLink
                        EventTracker2.trackCollectionBlockView(
                                collectionEntity?.id ?: "",
                                collectionEntity?.name ?: "",
                                blockId,
                                blockName,
                                entrance,
                                "合集详情",
                                commonCollectionContentEntity?.title ?: "",
                                collectionListEntity?.firstAddedContent ?: "",
                                collectionListEntity?.secondAddedContent ?: "",
                                position + 1
                        )
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        blockId = requireArguments().getString("block_id", "")
        blockName = requireArguments().getString("block_name", "")
        location = requireArguments().getString("location", "")
        tabIndex = requireArguments().getInt("tab_index", -1)
    }
    override fun createViewModel(): CollectionDetailViewModel {
        // Scoped to this fragment through the factory; a missing id becomes an empty string.
        viewModel = ViewModelProviders.of(
                this, CollectionDetailViewModel.CollectionViewModelFactory(arguments?.getString("collectionId") ?: ""))
                .get(CollectionDetailViewModel::class.java)
        return viewModel
    }

    override fun onViewInflated() {
        super.onViewInflated()

        rootView.setPadding(dpToPx(16F), 0, dpToPx(16F), 0)
        mReuseNoData?.findViewById<TextView>(R.id.reuse_none_data_tv)?.text = "内容不见了~"
        mReuseNoData?.findViewById<TextView>(R.id.reuse_none_data_desc_tv)?.text = "先去看看其它的内容吧"
        mReuseNoData?.findViewById<TextView>(R.id.reuse_reset_load_tv)?.visibility = View.GONE
        mReuseNoData?.findViewById<ImageView>(R.id.reuse_none_data_iv)?.setImageResource(R.drawable.ic_data_load_exception)
        // Shows a shimmering skeleton over binding.listSkeleton using the collection detail
        // skeleton layout.
        skeletonScreen = Skeleton.bind(binding.listSkeleton)
                .shimmer(true)
                .angle(18)
                .color(R.color.ui_skeleton_highlight)
                .duration(1200)
                .maskWidth(0.8f)
                .gradientCenterColorWidth(0.1f).load(R.layout.common_collection_detail_skeleton).show()
    }

    override fun onStubInflated(inflatedView: View) {
        super.onStubInflated(inflatedView)

        binding = FragmentListBaseSkeletonBinding.bind(inflatedView)
    }

    override fun getRealLayoutId(): Int {
        return R.layout.fragment_list_base_skeleton
    }
}
